/*
 * Finds the recycler view and search box of DongTaiWeiZhiActivity by id in the given source and
 * casts them into the target's fields. ButterKnife's findRequiredView throws if either id is
 * absent, and unbind sets both fields back to null.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

import butterknife.ButterKnife;

public class DongTaiWeiZhiActivity$$ViewBinder<T extends DongTaiWeiZhiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.etSearch = null;
  }
}
