/*
 * Finds GoodManageActivity's four views by id inside the bound source and stores them in its
 * fields, and sends clicks on bt_shangjia to onViewClicked. The activity's ButterKnife.bind(this)
 * call in onCreate runs bind, so the fields are set before initview reads them. unbind nulls the
 * same four fields, so the activity stops holding the views.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GoodManageActivity$$ViewBinder<T extends GoodManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the source, so each of these ids must
    // exist in activity_good_manage.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.bt_shangjia, "field 'btShangjia' and method 'onViewClicked'");
    target.btShangjia = finder.castView(view, R.id.bt_shangjia, "field 'btShangjia'");
    // The debouncing listener drops a second click that arrives while one is still being handled,
    // so a quick double tap starts one status update, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_noData, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_noData, "field 'llNoData'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerview = null;
    target.smartRefreshLayout = null;
    target.btShangjia = null;
    target.llNoData = null;
  }
}
