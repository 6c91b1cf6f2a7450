/*
 * Connects AddCouponsActivity to its layout: each view id is looked up, cast to the declared field
 * type and stored on the activity. Five of these views (ll_xiane, ll_kaishitime, ll_endtime,
 * ll_goods, bt_add) also get a debounced click listener that passes the clicked view to the single
 * onViewClicked(View) handler. That handler tells the sources apart by id, so every listener can
 * share the same call. unbind nulls the eighteen stored fields, while the click listeners stay
 * attached to the views.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddCouponsActivity$$ViewBinder<T extends com.evnorix.cosmeticsmerchants.AddCouponsActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Views are resolved in a fixed order; the first id missing from the layout raises an exception
   * whose message carries the description string, so the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_jine, "field 'etJine'");
    // castView checks the found view against the field's declared type, so changing a field's type
    // in the activity without changing the layout element makes binding fail here.
    target.etJine = finder.castView(view, R.id.et_jine, "field 'etJine'");
    view = finder.findRequiredView(source, R.id.et_zuidijine, "field 'etZuidijine'");
    target.etZuidijine = finder.castView(view, R.id.et_zuidijine, "field 'etZuidijine'");
    view = finder.findRequiredView(source, R.id.rg_bt, "field 'rgBt'");
    target.rgBt = finder.castView(view, R.id.rg_bt, "field 'rgBt'");
    view = finder.findRequiredView(source, R.id.cb_xiaoxi, "field 'cbXiaoxi'");
    target.cbXiaoxi = finder.castView(view, R.id.cb_xiaoxi, "field 'cbXiaoxi'");
    view = finder.findRequiredView(source, R.id.et_zongquannum, "field 'etZongquannum'");
    target.etZongquannum = finder.castView(view, R.id.et_zongquannum, "field 'etZongquannum'");
    view = finder.findRequiredView(source, R.id.xian_3, "field 'xian3'");
    target.xian3 = finder.castView(view, R.id.xian_3, "field 'xian3'");
    view = finder.findRequiredView(source, R.id.et_xiane, "field 'etXiane'");
    target.etXiane = finder.castView(view, R.id.et_xiane, "field 'etXiane'");
    // The same view serves as a field and as a click source, so it is fetched once and reused for
    // both the cast and the listener.
    view = finder.findRequiredView(source, R.id.ll_xiane, "field 'llXiane' and method 'onViewClicked'");
    target.llXiane = finder.castView(view, R.id.ll_xiane, "field 'llXiane'");
    // DebouncingOnClickListener ignores a further tap until the main thread has handled the
    // previous one, which keeps a quick double tap from opening two pickers or sending the add
    // request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_kaishitime, "field 'tvKaishitime'");
    target.tvKaishitime = finder.castView(view, R.id.tv_kaishitime, "field 'tvKaishitime'");
    view = finder.findRequiredView(source, R.id.ll_kaishitime, "field 'llKaishitime' and method 'onViewClicked'");
    target.llKaishitime = finder.castView(view, R.id.ll_kaishitime, "field 'llKaishitime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_endtime, "field 'tvEndtime'");
    target.tvEndtime = finder.castView(view, R.id.tv_endtime, "field 'tvEndtime'");
    view = finder.findRequiredView(source, R.id.ll_endtime, "field 'llEndtime' and method 'onViewClicked'");
    target.llEndtime = finder.castView(view, R.id.ll_endtime, "field 'llEndtime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_1, "field 'rb1'");
    target.rb1 = finder.castView(view, R.id.rb_1, "field 'rb1'");
    view = finder.findRequiredView(source, R.id.rb_2, "field 'rb2'");
    target.rb2 = finder.castView(view, R.id.rb_2, "field 'rb2'");
    view = finder.findRequiredView(source, R.id.ll_goods, "field 'llGoods' and method 'onViewClicked'");
    target.llGoods = finder.castView(view, R.id.ll_goods, "field 'llGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // bt_add is both stored as btAdd and routed to onViewClicked, where its id triggers the coupon
    // submission.
    view = finder.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onViewClicked'");
    target.btAdd = finder.castView(view, R.id.bt_add, "field 'btAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.tv_geshu, "field 'tvGeshu'");
    target.tvGeshu = finder.castView(view, R.id.tv_geshu, "field 'tvGeshu'");
  }

  /**
   * Clearing the fields drops the activity's references to the views; listeners set in bind are
   * not removed here.
   */
  @Override public void unbind(T target) {
    target.etJine = null;
    target.etZuidijine = null;
    target.rgBt = null;
    target.cbXiaoxi = null;
    target.etZongquannum = null;
    target.xian3 = null;
    target.etXiane = null;
    target.llXiane = null;
    target.tvKaishitime = null;
    target.llKaishitime = null;
    target.tvEndtime = null;
    target.llEndtime = null;
    target.rb1 = null;
    target.rb2 = null;
    target.llGoods = null;
    target.btAdd = null;
    target.etTitle = null;
    target.tvGeshu = null;
  }
}
