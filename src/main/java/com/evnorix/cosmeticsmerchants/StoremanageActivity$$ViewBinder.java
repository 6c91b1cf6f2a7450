/*
 * Wires the shop-management screen's views to the activity. bind looks up four views by resource
 * id, casts them and stores them in the activity's package-visible fields. It then gives five
 * views debounced click listeners that all call the same onViewClicked(View), which tells them
 * apart by id. Each lookup goes through findRequiredView, so a layout without one of these ids
 * fails at bind time with the quoted field or method description.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class StoremanageActivity$$ViewBinder<T extends StoremanageActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_dianpu, "field 'imgDianpu'");
    target.imgDianpu = finder.castView(view, R.id.img_dianpu, "field 'imgDianpu'");
    view = finder.findRequiredView(source, R.id.tv_dpname, "field 'tvDpname'");
    target.tvDpname = finder.castView(view, R.id.tv_dpname, "field 'tvDpname'");
    view = finder.findRequiredView(source, R.id.tv_scnum, "field 'tvScnum'");
    target.tvScnum = finder.castView(view, R.id.tv_scnum, "field 'tvScnum'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    // The whole info row and the four text buttons below share one handler; each listener passes
    // its own view through, so the handler switches on v's id.
    view = finder.findRequiredView(source, R.id.ll_info, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dianpulook, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ziliao, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_biaoqian, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the four fields are nulled; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.imgDianpu = null;
    target.tvDpname = null;
    target.tvScnum = null;
    target.ivBg = null;
  }
}
