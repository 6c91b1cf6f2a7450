/*
 * Connects the background-change screen's views: it looks up the grid and two tappable views in
 * the inflated layout and stores the grid on the activity. Taps on both tappable views go to the
 * activity's one click handler, which branches on the view id. unbind clears only the grid
 * reference.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ChangeShopBGActivity$$ViewBinder<T extends  ChangeShopBGActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, so layout and binder must keep
    // the same ids.
    view = finder.findRequiredView(source, R.id.rv_bg, "field 'rvBg'");
    target.rvBg = finder.castView(view, R.id.rv_bg, "field 'rvBg'");
    view = finder.findRequiredView(source, R.id.tv_xiance, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_paizhao, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rvBg = null;
  }
}
