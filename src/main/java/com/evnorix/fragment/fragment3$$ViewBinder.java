/*
 * Binds fragment3's tab strip and pager by id into the target's fields in bind and nulls both in
 * unbind. findRequiredView fails with the quoted field name if either view is missing from the
 * layout.
 */
package com.evnorix.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.evnorix.cosmeticsmerchants.R;

public class fragment3$$ViewBinder<T extends com.evnorix.fragment.fragment3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tablayout_mo, "field 'tablayoutMo'");
    target.tablayoutMo = finder.castView(view, R.id.tablayout_mo, "field 'tablayoutMo'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    target.tablayoutMo = null;
    target.viewpager = null;
  }
}
