/*
 * Connects SettingActivity's layout to its fields and clicks. Six views are cast into fields. Six
 * views, including the logout text and the cache row that have no field, send clicks to
 * onViewClicked through debouncing listeners. unbind clears the six fields and leaves the
 * listeners on the views.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_huancun and cbXiaoxi are bound as fields only; the activity itself sets their text,
    // checked state and change listener.
    target.tv_huancun = finder.castView(finder.findRequiredView(source, R.id.tv_huancun, "field 'tv_huancun'"), R.id.tv_huancun, "field 'tv_huancun'");
    target.cbXiaoxi = finder.castView(finder.findRequiredView(source, R.id.cb_xiaoxi, "field 'cbXiaoxi'"), R.id.cb_xiaoxi, "field 'cbXiaoxi'");
    // When a view is both a field and a click source, one lookup serves both uses, and the
    // description names both so a missing id reports each.
    view = finder.findRequiredView(source, R.id.ll_zfb, "field 'llZfb' and method 'onViewClicked'");
    target.llZfb = finder.castView(view, R.id.ll_zfb, "field 'llZfb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onViewClicked'");
    target.llWeixin = finder.castView(view, R.id.ll_weixin, "field 'llWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_guanli, "field 'tvGuanli' and method 'onViewClicked'");
    target.tvGuanli = finder.castView(view, R.id.tv_guanli, "field 'tvGuanli'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_changemima, "field 'tvChangemima' and method 'onViewClicked'");
    target.tvChangemima = finder.castView(view, R.id.tv_changemima, "field 'tvChangemima'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_tuichu and ll_huancun are click-only: a missing id still fails bind, but nothing is
    // stored on the target.
    view = finder.findRequiredView(source, R.id.tv_tuichu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_huancun, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_huancun = null;
    target.cbXiaoxi = null;
    target.llZfb = null;
    target.llWeixin = null;
    target.tvGuanli = null;
    target.tvChangemima = null;
  }
}
