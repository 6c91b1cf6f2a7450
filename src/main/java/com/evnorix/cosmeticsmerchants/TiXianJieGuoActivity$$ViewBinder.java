/*
 * Binds the withdrawal-result screen: three text views are found by id, cast and assigned into the
 * activity. The finish button gets a debounced listener. unbind nulls only the three fields.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class TiXianJieGuoActivity$$ViewBinder<T extends TiXianJieGuoActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_leixing, "field 'tvLeixing'");
    target.tvLeixing = finder.castView(view, R.id.tv_leixing, "field 'tvLeixing'");
    view = finder.findRequiredView(source, R.id.tv_jine, "field 'tvJine'");
    target.tvJine = finder.castView(view, R.id.tv_jine, "field 'tvJine'");
    view = finder.findRequiredView(source, R.id.tv_shouxufei, "field 'tvShouxufei'");
    target.tvShouxufei = finder.castView(view, R.id.tv_shouxufei, "field 'tvShouxufei'");
    // The target method takes no arguments, so the clicked view v is dropped.
    view = finder.findRequiredView(source, R.id.bt_wancheng, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvLeixing = null;
    target.tvJine = null;
    target.tvShouxufei = null;
  }
}
