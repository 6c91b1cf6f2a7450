/*
 * Looks up the list, the refresh layout and the empty-state container of the order message screen
 * and assigns them to the activity's fields during ButterKnife.bind. It throws if any is missing
 * or of the wrong type, and unbind nulls all three.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

import butterknife.ButterKnife;

public class OrderMessageActivity$$ViewBinder<T extends OrderMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_noData, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_noData, "field 'llNoData'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerview = null;
    target.smartRefreshLayout = null;
    target.llNoData = null;
  }
}
