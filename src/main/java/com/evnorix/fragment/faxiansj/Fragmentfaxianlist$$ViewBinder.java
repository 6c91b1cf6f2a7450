/*
 * Finds the refresh layout, the recycler list and the empty-state container in the list layout,
 * casts each one to the type of its field and stores it on the target. Unbind sets all three back
 * to null.
 */
package com.evnorix.fragment.faxiansj;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evnorix.cosmeticsmerchants.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragmentfaxianlist$$ViewBinder<T extends Fragmentfaxianlist> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, with the description text naming the field.
    view = finder.findRequiredView(source, R.id.smart, "field 'smart'");
    target.smart = finder.castView(view, R.id.smart, "field 'smart'");
    view = finder.findRequiredView(source, R.id.recycle_list, "field 'recycleList'");
    target.recycleList = finder.castView(view, R.id.recycle_list, "field 'recycleList'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    // Once unbound, smart is null, and the list fragment's response callbacks check exactly that.
    target.smart = null;
    target.recycleList = null;
    target.emptyView = null;
  }
}
