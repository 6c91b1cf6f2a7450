/*
 * Binds the registration screen's phone and code inputs, the code-request text, the agreement row
 * and the root layout to RegisteredActivity fields. It fails with the quoted name when a required
 * view is absent. Four views share the one handler onViewClicked: the code-request text, the
 * agreement row, the clear icon and the next button. They reach it through debouncing listeners
 * that drop rapid repeat taps.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RegisteredActivity$$ViewBinder<T extends com.evnorix.cosmeticsmerchants.RegisteredActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_reg_phone, "field 'etRegPhone'");
    target.etRegPhone = (EditText) finder.castView(view, R.id.et_reg_phone, "field 'etRegPhone'");
    view = finder.findRequiredView(source, R.id.et_reg_yzm, "field 'etRegYzm'");
    target.etRegYzm = (EditText) finder.castView(view, R.id.et_reg_yzm, "field 'etRegYzm'");
    // This view is both a field and a click source, so the same found view is cast and then given
    // a listener.
    view = finder.findRequiredView(source, R.id.tv_reg_yzm, "field 'tvRegYzm' and method 'onViewClicked'");
    target.tvRegYzm = (TextView) finder.castView(view, R.id.tv_reg_yzm, "field 'tvRegYzm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_xieyi, "field 'llXieyi' and method 'onViewClicked'");
    target.llXieyi = (LinearLayout) finder.castView(view, R.id.ll_xieyi, "field 'llXieyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_aboutus, "field 'activityAboutus'");
    target.activityAboutus = (LinearLayout) finder.castView(view, R.id.activity_aboutus, "field 'activityAboutus'");
    // The clear icon and the next button are click-only. They get a listener but no field, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.img_reg_del, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etRegPhone = null;
    target.etRegYzm = null;
    target.tvRegYzm = null;
    target.llXieyi = null;
    target.activityAboutus = null;
  }
}
