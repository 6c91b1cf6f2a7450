/*
 * Wires the views of a StoredataActivity to its fields and click handler once its layout is set.
 * bind looks up each view by id, casts it to the field's type and stores it on the target. Five
 * views also get a listener that forwards clicks to onViewClicked, and three of those are not
 * stored in any field. unbind only clears the eight stored fields, so bind must run before the
 * target reads them.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StoredataActivity$$ViewBinder<T extends StoredataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from the
    // source, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.img_dianpu, "field 'imgDianpu'");
    target.imgDianpu = (ImageView) finder.castView(view, R.id.img_dianpu, "field 'imgDianpu'");
    view = finder.findRequiredView(source, R.id.tv_leimuname, "field 'tvLeimuname'");
    target.tvLeimuname = (TextView) finder.castView(view, R.id.tv_leimuname, "field 'tvLeimuname'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = (TextView) finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // dispatched, so rapid taps do not pile up calls to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qiyename, "field 'tvQiyename'");
    target.tvQiyename = (TextView) finder.castView(view, R.id.tv_qiyename, "field 'tvQiyename'");
    view = finder.findRequiredView(source, R.id.tv_creattime, "field 'tvCreattime'");
    target.tvCreattime = (TextView) finder.castView(view, R.id.tv_creattime, "field 'tvCreattime'");
    view = finder.findRequiredView(source, R.id.tv_baozhengjin, "field 'tvBaozhengjin'");
    target.tvBaozhengjin = (TextView) finder.castView(view, R.id.tv_baozhengjin, "field 'tvBaozhengjin'");
    view = finder.findRequiredView(source, R.id.ll_leimu, "field 'llLeimu' and method 'onViewClicked'");
    target.llLeimu = (LinearLayout) finder.castView(view, R.id.ll_leimu, "field 'llLeimu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_add, ll_zhengjian and ll_peichangxieyi are looked up only to attach listeners; no field
    // keeps them.
    view = finder.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zhengjian, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_peichangxieyi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Listeners set in bind stay attached to the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.imgDianpu = null;
    target.tvLeimuname = null;
    target.tvAdd = null;
    target.tvPhone = null;
    target.tvQiyename = null;
    target.tvCreattime = null;
    target.tvBaozhengjin = null;
    target.llLeimu = null;
  }
}
