/*
 * Binds the home fragment's views. bind finds each required view by id in the source and casts it
 * into the target's matching field. findRequiredView fails at bind time if a view is missing, and
 * the quoted field name describes the error. On the shop-title view it also sets a debouncing
 * listener that calls onViewClicked. unbind sets every bound field back to null. The fragment's
 * network callbacks check for that null to tell that the view is gone.
 */
package com.evnorix.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evnorix.cosmeticsmerchants.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class fragment1$$ViewBinder<T extends com.evnorix.fragment.fragment1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_shouru, "field 'tvShouru'");
    target.tvShouru = finder.castView(view, R.id.tv_shouru, "field 'tvShouru'");
    view = finder.findRequiredView(source, R.id.tv_liulanliang, "field 'tvLiulanliang'");
    target.tvLiulanliang = finder.castView(view, R.id.tv_liulanliang, "field 'tvLiulanliang'");
    view = finder.findRequiredView(source, R.id.tv_fukuan, "field 'tvFukuan'");
    target.tvFukuan = finder.castView(view, R.id.tv_fukuan, "field 'tvFukuan'");
    view = finder.findRequiredView(source, R.id.tv_kefuzongshu, "field 'tvKefuzongshu'");
    target.tvKefuzongshu = finder.castView(view, R.id.tv_kefuzongshu, "field 'tvKefuzongshu'");
    view = finder.findRequiredView(source, R.id.rv_home, "field 'rvHome'");
    target.rvHome = finder.castView(view, R.id.rv_home, "field 'rvHome'");
    // The view variable is reused, so the listener below goes on the title view found here, before
    // the variable moves on to the refresh layout.
    view = finder.findRequiredView(source, R.id.tv_shoptitle, "field 'tvShoptitle' and method 'onViewClicked'");
    target.tvShoptitle = finder.castView(view, R.id.tv_shoptitle, "field 'tvShoptitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.SRL_f1, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.SRL_f1, "field 'smartRefreshLayout'");
  }

  /**
   * Must null every field that bind set. Any field left behind keeps its view alive after the
   * fragment's view is destroyed.
   */
  @Override
  public void unbind(T target) {
    target.tvShouru = null;
    target.tvLiulanliang = null;
    target.tvFukuan = null;
    target.tvKefuzongshu = null;
    target.rvHome = null;
    target.tvShoptitle = null;
    target.smartRefreshLayout = null;
  }
}
