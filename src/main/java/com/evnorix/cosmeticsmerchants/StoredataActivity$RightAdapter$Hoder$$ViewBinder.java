/*
 * Binds both views of a right-list row holder: the title text, and the ivDuihao image that
 * onBindViewHolder shows or hides by selection. Both ids are required, so the row layout must
 * contain both, and unbind clears both fields.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class StoredataActivity$RightAdapter$Hoder$$ViewBinder<T extends StoredataActivity.RightAdapter.Hoder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textview, "field 'textview'");
    target.textview = (TextView) finder.castView(view, R.id.textview, "field 'textview'");
    view = finder.findRequiredView(source, R.id.iv_duihao, "field 'ivDuihao'");
    target.ivDuihao = (ImageView) finder.castView(view, R.id.iv_duihao, "field 'ivDuihao'");
  }

  @Override public void unbind(T target) {
    target.textview = null;
    target.ivDuihao = null;
  }
}
