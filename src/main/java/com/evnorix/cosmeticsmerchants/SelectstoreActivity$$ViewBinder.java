/*
 * Connects SelectstoreActivity's views to its fields and clicks. bind looks up each id in source
 * and casts the view into the matching field of target. Clicks on the title-right text and the
 * create button both go to the single onViewClicked handler. unbind clears the same five fields.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SelectstoreActivity$$ViewBinder<T extends SelectstoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field and method in that error. A layout without this id therefore fails at bind time
    // instead of later with a null field.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listStore = finder.castView(finder.findRequiredView(source, R.id.list_store, "field 'listStore'"), R.id.list_store, "field 'listStore'");
    target.llNostore = finder.castView(finder.findRequiredView(source, R.id.ll_nostore, "field 'llNostore'"), R.id.ll_nostore, "field 'llNostore'");
    target.iv_back = finder.castView(finder.findRequiredView(source, R.id.img_title_back, "field 'iv_back'"), R.id.img_title_back, "field 'iv_back'");
    target.smartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'"), R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    // bt_creat has no field: only its debouncing click listener is attached, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.bt_creat, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitleRight = null;
    target.listStore = null;
    target.llNostore = null;
    target.iv_back = null;
    target.smartRefreshLayout = null;
  }
}
