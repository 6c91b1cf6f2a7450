/*
 * Binds a row of the child category list. bind finds the title text and the check-mark image in
 * the item view and stores both in the holder, failing if either id is missing from the row
 * layout. unbind clears both references.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class applyopenshopActivity$RightAdapter$Hoder$$ViewBinder<T extends applyopenshopActivity.RightAdapter.Hoder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textview, "field 'textview'");
    target.textview = finder.castView(view, R.id.textview, "field 'textview'");
    view = finder.findRequiredView(source, R.id.iv_duihao, "field 'ivDuihao'");
    target.ivDuihao = finder.castView(view, R.id.iv_duihao, "field 'ivDuihao'");
  }

  @Override public void unbind(T target) {
    target.textview = null;
    target.ivDuihao = null;
  }
}
