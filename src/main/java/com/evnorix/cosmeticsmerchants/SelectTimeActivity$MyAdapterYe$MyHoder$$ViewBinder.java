/*
 * Fills and clears the header label and nested list fields of a MyAdapterYe row holder, using the
 * same two ids as the MyAdapter holder binder because both adapters inflate the same row layout.
 */
package com.evnorix.cosmeticsmerchants;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SelectTimeActivity$MyAdapterYe$MyHoder$$ViewBinder<T extends SelectTimeActivity.MyAdapterYe.MyHoder> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are required, so binding fails when the row view lacks either id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_timeDay, "field 'tvTimeDay'");
    target.tvTimeDay = finder.castView(view, R.id.tv_timeDay, "field 'tvTimeDay'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
  }

  /**
   * Clears both fields that bind set.
   */
  @Override public void unbind(T target) {
    target.tvTimeDay = null;
    target.rv = null;
  }
}
