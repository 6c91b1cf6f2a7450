/*
 * Binds the row holder's tvTextView to the tv_textView view found in each inflated item, and
 * clears it on unbind.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

import butterknife.ButterKnife;

public class AddShopBiaoQianActivity$MyAdapter$Hoer$$ViewBinder<T extends com.evnorix.cosmeticsmerchants.AddShopBiaoQianActivity.MyAdapter.Hoer> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_textView, "field 'tvTextView'");
    target.tvTextView = finder.castView(view, R.id.tv_textView, "field 'tvTextView'");
  }

  @Override
  public void unbind(T target) {
    target.tvTextView = null;
  }
}
