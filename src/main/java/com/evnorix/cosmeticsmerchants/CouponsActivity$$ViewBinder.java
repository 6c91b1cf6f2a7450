/*
 * Connects the coupon screen's list, empty placeholder and refresh container to the activity's
 * fields, and sends taps on the add button to its no-argument click handler. Each lookup uses
 * findRequiredView, so a layout missing any of these ids fails at bind time.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CouponsActivity$$ViewBinder<T extends  CouponsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_list, "field 'recycleList'");
    target.recycleList = finder.castView(view, R.id.recycle_list, "field 'recycleList'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    // The add button is looked up only for its listener, so no field holds it and unbind leaves
    // that listener in place.
    view = finder.findRequiredView(source, R.id.bt_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View v
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.recycleList = null;
    target.emptyView = null;
    target.smartRefreshLayout = null;
  }
}
