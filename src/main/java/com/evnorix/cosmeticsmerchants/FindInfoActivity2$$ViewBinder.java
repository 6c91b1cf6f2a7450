/*
 * Binds and releases the two views of FindInfoActivity2. bind looks up the views with ids smart
 * and recycle_list in the source through the finder, casts them and stores them in the target's
 * fields; unbind sets both fields back to null.
 */
package com.evnorix.cosmeticsmerchants;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindInfoActivity2$$ViewBinder<T extends com.evnorix.cosmeticsmerchants.FindInfoActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.smart, "field 'smart'");
    target.smart = finder.castView(view, R.id.smart, "field 'smart'");
    view = finder.findRequiredView(source, R.id.recycle_list, "field 'recycleLisst'");
    target.recycleLisst = finder.castView(view, R.id.recycle_list, "field 'recycleLisst'");
  }

  @Override
  public void unbind(T target) {
    target.smart = null;
    target.recycleLisst = null;
  }
}
