/*
 * Binds a row of the parent category list: bind finds the row's required text view in the item
 * view and stores it in the holder, and unbind clears that reference.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class applyopenshopActivity$LiftAdapter$Hoder$$ViewBinder<T extends applyopenshopActivity.LiftAdapter.Hoder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textview, "field 'textview'");
    target.textview = finder.castView(view, R.id.textview, "field 'textview'");
  }

  @Override public void unbind(T target) {
    target.textview = null;
  }
}
