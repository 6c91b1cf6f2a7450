/*
 * Binds the title text view of the chat screen and attaches a click handler to the back image that
 * calls the activity's onViewClicked; unbind clears only the title field.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyIMActivity$$ViewBinder<T extends MyIMActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_title_back, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
  }
}
