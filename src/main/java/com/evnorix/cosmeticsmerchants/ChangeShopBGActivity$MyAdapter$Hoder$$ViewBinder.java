/*
 * Binds the single image view of each background grid row to the holder's img field when the
 * holder is built, and clears that field on unbind.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

import butterknife.ButterKnife;

public class ChangeShopBGActivity$MyAdapter$Hoder$$ViewBinder<T extends  ChangeShopBGActivity.MyAdapter.Hoder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
  }

  @Override public void unbind(T target) {
    target.img = null;
  }
}
