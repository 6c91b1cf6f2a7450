/*
 * Finds the tab strip and the pager in the inflated layout and stores them in the fragment's
 * fields, then sets both fields back to null on unbind.
 */
package com.evnorix.fragment.faxiansj;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.evnorix.cosmeticsmerchants.R;

public class Fragmentfaxian$$ViewBinder<T extends Fragmentfaxian> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.tablayout_mo, "field 'tablayoutMo'");
    target.tablayoutMo = finder.castView(view, R.id.tablayout_mo, "field 'tablayoutMo'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the fragment keeps no reference to the destroyed views.
    target.tablayoutMo = null;
    target.viewpager = null;
  }
}
