/*
 * Connects GangWeiGuanliActivity's views through ButterKnife. bind stores the rv_gangwei list in
 * rvGangwei and gives bt_xinjian a debounced click listener that calls onViewClicked. unbind
 * clears only rvGangwei.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GangWeiGuanliActivity$$ViewBinder<T extends com.evnorix.cosmeticsmerchants.GangWeiGuanliActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with this id, so a layout without rv_gangwei
    // fails here; the text names the field in that error.
    view = finder.findRequiredView(source, R.id.rv_gangwei, "field 'rvGangwei'");
    target.rvGangwei = finder.castView(view, R.id.rv_gangwei, "field 'rvGangwei'");
    view = finder.findRequiredView(source, R.id.bt_xinjian, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rvGangwei = null;
  }
}
