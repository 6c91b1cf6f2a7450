/*
 * Attaches the password field, its show-password toggle and the nickname field to
 * RegisterednextActivity. Taps on the register button go to the no-argument onViewClicked through
 * a debouncing listener.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RegisterednextActivity$$ViewBinder<T extends com.evnorix.cosmeticsmerchants.RegisterednextActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_reg_psw, "field 'etRegPsw'");
    target.etRegPsw = (EditText) finder.castView(view, R.id.et_reg_psw, "field 'etRegPsw'");
    view = finder.findRequiredView(source, R.id.img_reg_eye, "field 'imgRegEye'");
    target.imgRegEye = (ToggleButton) finder.castView(view, R.id.img_reg_eye, "field 'imgRegEye'");
    // The nickname field is looked up under the et_login_phone id, so the layout must provide that
    // id for it.
    view = finder.findRequiredView(source, R.id.et_login_phone, "field 'etnicheng'");
    target.etnicheng = (EditText) finder.castView(view, R.id.et_login_phone, "field 'etnicheng'");
    view = finder.findRequiredView(source, R.id.bt_reg, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the three fields are cleared; the button was never stored.
   */
  @Override
  public void unbind(T target) {
    target.etRegPsw = null;
    target.imgRegEye = null;
    target.etnicheng = null;
  }
}
