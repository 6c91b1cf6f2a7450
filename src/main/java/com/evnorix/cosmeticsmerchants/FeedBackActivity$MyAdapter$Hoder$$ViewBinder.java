/*
 * Fills one cell of the feedback image grid by looking up the picture view and its delete icon by
 * id in the cell's view and casting them into imageView and iv_delete. A missing id throws, and
 * unbind nulls both.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

import butterknife.ButterKnife;

public class FeedBackActivity$MyAdapter$Hoder$$ViewBinder<T extends FeedBackActivity.MyAdapter.Hoder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.iv_delete = null;
  }
}
