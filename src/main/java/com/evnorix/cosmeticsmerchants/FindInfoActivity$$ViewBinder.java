/*
 * Binds FindInfoActivity's two injected views: bind looks up recycle_list and smartRefreshLayout
 * in the source, casts them and assigns them to recycleLisst and smartRefreshLayout.
 * findRequiredView fails with the quoted field description when a view is absent; unbind clears
 * both fields.
 */
package com.evnorix.cosmeticsmerchants;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindInfoActivity$$ViewBinder<T extends FindInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_list, "field 'recycleLisst'");
    target.recycleLisst = finder.castView(view, R.id.recycle_list, "field 'recycleLisst'");
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
  }

  /**
   * Clears both references so the views are no longer held once the binding ends.
   */
  @Override
  public void unbind(T target) {
    target.recycleLisst = null;
    target.smartRefreshLayout = null;
  }
}
