/*
 * Binds the single textview field of a left-list row holder from the row's inflated view, and
 * unbind nulls it again; the holder's constructor triggers this through ButterKnife.bind.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class StoredataActivity$LiftAdapter$Hoder$$ViewBinder<T extends StoredataActivity.LiftAdapter.Hoder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textview, "field 'textview'");
    target.textview = (TextView) finder.castView(view, R.id.textview, "field 'textview'");
  }

  @Override public void unbind(T target) {
    target.textview = null;
  }
}
