/*
 * Stores the grid cell holder's image view, found by its required id in the item view, and nulls
 * it on unbind.
 */
package com.evnorix.cosmeticsmerchants;

import butterknife.ButterKnife;

public class AddShopImgActivity$MyAdapter$Hoder$$ViewBinder<T extends AddShopImgActivity.MyAdapter.Hoder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.img = finder.castView(finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
  }

  @Override
  public void unbind(T target) {
    target.img = null;
  }
}
