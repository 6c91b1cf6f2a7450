/*
 * Binds the text field of the edit screen into target.etText and sends clicks on bt_wc to
 * target.onViewClicked through a DebouncingOnClickListener, which ignores rapid repeat clicks.
 * unbind clears only etText; the click listener stays on the view.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class XiuGaiZiZhangHaoXinXiActivity$$ViewBinder<T extends XiuGaiZiZhangHaoXinXiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_text, "field 'etText'");
    target.etText = finder.castView(view, R.id.et_text, "field 'etText'");
    view = finder.findRequiredView(source, R.id.bt_wc, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etText = null;
  }
}
