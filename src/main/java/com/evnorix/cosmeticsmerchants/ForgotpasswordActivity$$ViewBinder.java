/*
 * Binds ForgotpasswordActivity's phone field, code field and code-request text view to their
 * fields. It also gives that text view, the delete image and the next button each a debounced
 * click listener that passes the clicked view to onViewClicked, which tells them apart by id.
 * unbind clears only the three fields.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class ForgotpasswordActivity$$ViewBinder<T extends ForgotpasswordActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_psd_phone, "field 'etPsdPhone'");
    target.etPsdPhone = finder.castView(view, R.id.et_psd_phone, "field 'etPsdPhone'");
    view = finder.findRequiredView(source, R.id.et_psd_yzm, "field 'etPsdYzm'");
    target.etPsdYzm = finder.castView(view, R.id.et_psd_yzm, "field 'etPsdYzm'");
    // This view is both stored in tvPsdYzm and given a listener, so its description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.tv_psd_yzm, "field 'tvPsdYzm' and method 'onViewClicked'");
    target.tvPsdYzm = finder.castView(view, R.id.tv_psd_yzm, "field 'tvPsdYzm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    // No field is kept for the delete image or the next button; they are looked up only to receive
    // listeners.
    view = finder.findRequiredView(source, R.id.img_psd_del, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_psdnext, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
  }

  @Override public void unbind(T target) {
    target.etPsdPhone = null;
    target.etPsdYzm = null;
    target.tvPsdYzm = null;
  }
}
