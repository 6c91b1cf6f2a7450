/*
 * Binds the trade-settings screen. Three delivery checkboxes and four freight input fields are
 * found by id and assigned into the activity, and the done button gets a debounced listener that
 * calls the no-argument onViewClicked. unbind nulls all seven fields but leaves the button's
 * listener attached.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class TradesettingActivity$$ViewBinder<T extends TradesettingActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_kd1, "field 'cbKd1'");
    target.cbKd1 = finder.castView(view, R.id.cb_kd1, "field 'cbKd1'");
    view = finder.findRequiredView(source, R.id.cb_kd2, "field 'cbKd2'");
    target.cbKd2 = finder.castView(view, R.id.cb_kd2, "field 'cbKd2'");
    view = finder.findRequiredView(source, R.id.cb_kd3, "field 'cbKd3'");
    target.cbKd3 = finder.castView(view, R.id.cb_kd3, "field 'cbKd3'");
    view = finder.findRequiredView(source, R.id.et_onejianshu, "field 'etOnejianshu'");
    target.etOnejianshu = finder.castView(view, R.id.et_onejianshu, "field 'etOnejianshu'");
    view = finder.findRequiredView(source, R.id.et_onemoney, "field 'etOnemoney'");
    target.etOnemoney = finder.castView(view, R.id.et_onemoney, "field 'etOnemoney'");
    view = finder.findRequiredView(source, R.id.et_twojianshu, "field 'etTwojianshu'");
    target.etTwojianshu = finder.castView(view, R.id.et_twojianshu, "field 'etTwojianshu'");
    view = finder.findRequiredView(source, R.id.et_twomoney, "field 'etTwomoney'");
    target.etTwomoney = finder.castView(view, R.id.et_twomoney, "field 'etTwomoney'");
    // Debouncing drops rapid repeat taps, which limits duplicate save requests from a double tap.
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
    target.cbKd1 = null;
    target.cbKd2 = null;
    target.cbKd3 = null;
    target.etOnejianshu = null;
    target.etOnemoney = null;
    target.etTwojianshu = null;
    target.etTwomoney = null;
  }
}
