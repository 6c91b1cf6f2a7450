/*
 * Binds AccountmanagementActivity's views and click handlers. bind looks up each required view by
 * id in source and casts it into the target's field. Clicks on the title's right text and on the
 * add row go to onViewClicked through debouncing listeners. unbind clears the four view fields but
 * leaves the listeners attached to the views.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AccountmanagementActivity$$ViewBinder<T extends AccountmanagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_noData, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_noData, "field 'llNoData'");
    // ll_add has no field; it is looked up only to attach the click listener, but it is still
    // looked up as a required view.
    view = finder.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitleRight = null;
    target.recyclerview = null;
    target.smartRefreshLayout = null;
    target.llNoData = null;
  }
}
