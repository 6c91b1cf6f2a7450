/*
 * Fills the tag cell holder's one text field from its item view by its required id, and clears it
 * again on unbind.
 */
package com.evnorix.cosmeticsmerchants;

import butterknife.ButterKnife;

public class AddShopBiaoQianShangPinActivity$MyAdapter$Hoer$$ViewBinder<T extends AddShopBiaoQianShangPinActivity.MyAdapter.Hoer> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTextView = finder.castView(finder.findRequiredView(source, R.id.tv_textView, "field 'tvTextView'"), R.id.tv_textView, "field 'tvTextView'");
  }

  @Override
  public void unbind(T target) {
    target.tvTextView = null;
  }
}
