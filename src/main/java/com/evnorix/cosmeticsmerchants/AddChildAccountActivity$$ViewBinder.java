/*
 * Looks up the three text fields of AddChildAccountActivity's layout by id, stores them in the
 * activity's fields, and wires the bt_select view to the activity's onViewClicked; unbind then
 * drops the stored field references.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddChildAccountActivity$$ViewBinder<T extends com.evnorix.cosmeticsmerchants.AddChildAccountActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the field when an id is absent, so a layout
   * missing any of these views stops binding at that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_mima, "field 'etMima'");
    target.etMima = finder.castView(view, R.id.et_mima, "field 'etMima'");
    view = finder.findRequiredView(source, R.id.et_nicheng, "field 'etNicheng'");
    target.etNicheng = finder.castView(view, R.id.et_nicheng, "field 'etNicheng'");
    view = finder.findRequiredView(source, R.id.bt_select, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etName = null;
    target.etMima = null;
    target.etNicheng = null;
  }
}
