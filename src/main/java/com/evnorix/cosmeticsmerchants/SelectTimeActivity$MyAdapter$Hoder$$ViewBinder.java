/*
 * Fills and clears the header label and nested list fields of a MyAdapter row holder; the holder's
 * constructor binds them from its inflated row view.
 */
package com.evnorix.cosmeticsmerchants;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SelectTimeActivity$MyAdapter$Hoder$$ViewBinder<T extends SelectTimeActivity.MyAdapter.Hoder> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are required, so a row view that lacks either id makes binding fail.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_timeDay, "field 'tvTimeDay'");
    target.tvTimeDay = finder.castView(view, R.id.tv_timeDay, "field 'tvTimeDay'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
  }

  @Override public void unbind(T target) {
    target.tvTimeDay = null;
    target.rv = null;
  }
}
