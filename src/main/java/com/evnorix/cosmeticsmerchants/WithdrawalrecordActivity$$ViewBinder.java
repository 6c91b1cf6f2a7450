/*
 * Finds the three views the withdrawal-record screen uses in the given source and casts each into
 * the matching field of the target activity. findRequiredView raises an error rather than
 * returning null when an id is absent, so the layout must already be set before bind runs.
 */
package com.evnorix.cosmeticsmerchants;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithdrawalrecordActivity$$ViewBinder<T extends WithdrawalrecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_datanull, "field 'llDatanull'");
    target.llDatanull = finder.castView(view, R.id.ll_datanull, "field 'llDatanull'");
  }

  /**
   * Nulls each bound field so the activity stops holding the views; bind must run again before
   * they are used.
   */
  @Override
  public void unbind(T target) {
    target.recyclerview = null;
    target.smartRefreshLayout = null;
    target.llDatanull = null;
  }
}
