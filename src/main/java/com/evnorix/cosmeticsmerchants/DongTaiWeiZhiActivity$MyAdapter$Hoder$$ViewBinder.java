/*
 * Fills one row holder of the place list by looking up the name and address text views by id
 * inside the row's view and casting them into tvName and tvAddr. A missing id throws, and unbind
 * nulls both references.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

import butterknife.ButterKnife;

public class DongTaiWeiZhiActivity$MyAdapter$Hoder$$ViewBinder<T extends DongTaiWeiZhiActivity.MyAdapter.Hoder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
    target.tvAddr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvAddr = null;
  }
}
