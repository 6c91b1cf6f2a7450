/*
 * Binds the two password fields and the show-password toggle of ForgotpasswordnextActivity to
 * their fields, and routes debounced clicks on the submit button to the no-argument onViewClicked.
 * unbind clears the three fields.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class ForgotpasswordnextActivity$$ViewBinder<T extends ForgotpasswordnextActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_reg_psw, "field 'etRegPsw'");
    target.etRegPsw = finder.castView(view, R.id.et_reg_psw, "field 'etRegPsw'");
    view = finder.findRequiredView(source, R.id.img_reg_eye, "field 'imgRegEye'");
    target.imgRegEye = finder.castView(view, R.id.img_reg_eye, "field 'imgRegEye'");
    view = finder.findRequiredView(source, R.id.et_reg_psw2, "field 'etRegPsw2'");
    target.etRegPsw2 = finder.castView(view, R.id.et_reg_psw2, "field 'etRegPsw2'");
    // Found only to attach the listener; the clicked view is not passed on, because the target
    // method takes no arguments.
    view = finder.findRequiredView(source, R.id.bt_psdmima, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onViewClicked();
        }
      });
  }

  @Override public void unbind(T target) {
    target.etRegPsw = null;
    target.imgRegEye = null;
    target.etRegPsw2 = null;
  }
}
