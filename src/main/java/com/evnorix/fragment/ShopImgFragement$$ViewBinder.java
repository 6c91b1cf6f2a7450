/*
 * Wires the image fragment's two views from its layout. bind finds each required view by id, casts
 * it into the target's field and puts a click listener on the delete view that calls
 * onViewClicked. unbind nulls both fields so the fragment stops holding the views.
 */
package com.evnorix.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evnorix.cosmeticsmerchants.R;

public class ShopImgFragement$$ViewBinder<T extends com.evnorix.fragment.ShopImgFragement> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'imgview'");
    target.imgview = finder.castView(view, R.id.img, "field 'imgview'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    // The view variable still holds the delete view, so this debouncing listener goes on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imgview = null;
    target.ivDelete = null;
  }
}
