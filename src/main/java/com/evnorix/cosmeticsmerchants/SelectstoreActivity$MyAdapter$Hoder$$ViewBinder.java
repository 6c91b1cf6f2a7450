/*
 * Binds the shop row holder. The image and name views are found by id inside the inflated row and
 * cast into ivShop and tvName, and unbind sets both fields back to null.
 */
package com.evnorix.cosmeticsmerchants;

import butterknife.ButterKnife;

public class SelectstoreActivity$MyAdapter$Hoder$$ViewBinder<T extends SelectstoreActivity.MyAdapter.Hoder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.ivShop = finder.castView(finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'"), R.id.iv_shop, "field 'ivShop'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.ivShop = null;
    target.tvName = null;
  }
}
