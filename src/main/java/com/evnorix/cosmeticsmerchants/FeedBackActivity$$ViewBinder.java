/*
 * Binds the feedback screen: the text field and image grid are found by id and cast into the
 * activity's fields, and the submit button gets a click listener that calls onViewClicked.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.rv_fankui, "field 'rvFankui'");
    target.rvFankui = finder.castView(view, R.id.rv_fankui, "field 'rvFankui'");
    view = finder.findRequiredView(source, R.id.bt_tijiao, "method 'onViewClicked'");
    // ButterKnife's debouncing listener ignores a click that follows the previous one too closely,
    // so a quick double tap calls onViewClicked once. Unbind clears the fields but leaves this
    // listener on the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etContent = null;
    target.rvFankui = null;
  }
}
