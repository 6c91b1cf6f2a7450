/*
 * Connects the login layout's views to LoginActivity. bind looks up each required view in source
 * and stores four of them in the activity's fields. It routes clicks on four views into the single
 * onViewClicked handler, which tells them apart by view id. unbind clears the stored fields but
 * leaves the click listeners attached to their views.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity$$ViewBinder<T extends com.evnorix.cosmeticsmerchants.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view is both a field and a click target, so it is looked up once and reused for both.
    // The description string is what findRequiredView reports if the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    // The debouncing listener drops clicks that follow one another too quickly, so a double tap
    // cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // castView checks the found view against the field's declared type. A layout change that swaps
    // the widget type therefore fails during binding, not at first use.
    target.etLoginPhone = finder.castView(finder.findRequiredView(source, R.id.et_login_phone, "field 'etLoginPhone'"), R.id.et_login_phone, "field 'etLoginPhone'");
    target.etLoginPsw = finder.castView(finder.findRequiredView(source, R.id.et_login_psw, "field 'etLoginPsw'"), R.id.et_login_psw, "field 'etLoginPsw'");
    target.imgLoginEye = finder.castView(finder.findRequiredView(source, R.id.img_login_eye, "field 'imgLoginEye'"), R.id.img_login_eye, "field 'imgLoginEye'");
    // img_login_del, bt_login and tv_wangjimima only take clicks and no field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.img_login_del, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wangjimima, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four fields are nulled. The listeners set in bind stay on their views.
    target.tvTitleRight = null;
    target.etLoginPhone = null;
    target.etLoginPsw = null;
    target.imgLoginEye = null;
  }
}
