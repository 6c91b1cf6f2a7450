/*
 * Connects LoginChildActivity's layout. bind stores the three text fields and sends clicks on
 * img_login_del and bt_login to onViewClicked through debouncing listeners. unbind nulls only the
 * three fields.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginChildActivity$$ViewBinder<T extends LoginChildActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its description string if the id is absent from activity_login_child.
    // That layout must therefore contain every id used here.
    target.etLoginPhone = finder.castView(finder.findRequiredView(source, R.id.et_login_phone, "field 'etLoginPhone'"), R.id.et_login_phone, "field 'etLoginPhone'");
    target.etLoginPhonechild = finder.castView(finder.findRequiredView(source, R.id.et_login_phonechild, "field 'etLoginPhonechild'"), R.id.et_login_phonechild, "field 'etLoginPhonechild'");
    target.etLoginPsw = finder.castView(finder.findRequiredView(source, R.id.et_login_psw, "field 'etLoginPsw'"), R.id.et_login_psw, "field 'etLoginPsw'");
    // These views only take clicks: the view variable is reused, no field keeps them, and unbind
    // ignores them.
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
  }

  @Override
  public void unbind(T target) {
    target.etLoginPhone = null;
    target.etLoginPhonechild = null;
    target.etLoginPsw = null;
  }
}
