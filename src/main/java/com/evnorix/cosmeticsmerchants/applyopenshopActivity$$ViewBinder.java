/*
 * Connects the shop application screen's layout to its activity. bind looks up each required view
 * by id and stores the cast view in the matching activity field. It also routes taps on five views
 * to the activity's single onViewClicked handler, which tells them apart by view id. unbind clears
 * the same eight fields so the activity no longer holds the views; the click listeners stay on the
 * views.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class applyopenshopActivity$$ViewBinder<T extends applyopenshopActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the root the finder searches. Each lookup fails with the quoted field or method
   * description if its id is absent from the layout, so a layout change that drops one of these
   * ids breaks the screen as soon as bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tv_zhuyingleimu, "field 'tvZhuyingleimu'");
    target.tvZhuyingleimu = finder.castView(view, R.id.tv_zhuyingleimu, "field 'tvZhuyingleimu'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.tv_mapadd, "field 'tvMapadd'");
    target.tvMapadd = finder.castView(view, R.id.tv_mapadd, "field 'tvMapadd'");
    view = finder.findRequiredView(source, R.id.et_companyname, "field 'etCompanyname'");
    target.etCompanyname = finder.castView(view, R.id.et_companyname, "field 'etCompanyname'");
    // The licence image is both a field and a click target, so one lookup serves both the cast and
    // the listener.
    view = finder.findRequiredView(source, R.id.img_yingyezhizhao, "field 'imgYingyezhizhao' and method 'onViewClicked'");
    target.imgYingyezhizhao = finder.castView(view, R.id.img_yingyezhizhao, "field 'imgYingyezhizhao'");
    // Each listener is a debouncing one, so a rapid double tap reaches onViewClicked once rather
    // than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_lianxiren, "field 'etLianxiren'");
    target.etLianxiren = finder.castView(view, R.id.et_lianxiren, "field 'etLianxiren'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    // These four rows only have click handlers, so the found view is used for the listener and
    // never stored in the activity.
    view = finder.findRequiredView(source, R.id.ll_leimu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mapadd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etName = null;
    target.tvZhuyingleimu = null;
    target.tvAdd = null;
    target.tvMapadd = null;
    target.etCompanyname = null;
    target.imgYingyezhizhao = null;
    target.etLianxiren = null;
    target.etPhone = null;
  }
}
