/*
 * Binds the photo tile's image and delete icon from an item view to the holder's fields when
 * Hoder's constructor calls ButterKnife, and clears both fields on unbind; a missing id raises an
 * error naming the field.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

import butterknife.ButterKnife;

public class DeliveryActivity$MyAdapter$Hoder$$ViewBinder<T extends DeliveryActivity.MyAdapter.Hoder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
    target.ivDelete = null;
  }
}
