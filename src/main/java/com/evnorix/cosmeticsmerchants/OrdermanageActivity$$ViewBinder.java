/*
 * Wires OrdermanageActivity's views for ButterKnife. bind() finds each view by id in source, casts
 * it and stores it in the matching activity field. It also gives the three radio buttons and the
 * three ll_ panels a click listener that forwards to onViewClicked. unbind() clears every field
 * that bind() set, so the two methods must stay in step whenever a view is added or removed. The
 * quoted descriptions are what ButterKnife puts in its error when a required view cannot be found
 * or cast.
 */
package com.evnorix.cosmeticsmerchants;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T is bounded by OrdermanageActivity, so the binder can write the activity's package-private
 * fields directly; this works only while both classes share a package.
 */
public class OrdermanageActivity$$ViewBinder<T extends OrdermanageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.etSearch = finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
    // Reused for each view that needs both a typed field and a click listener, so the lookup
    // happens once per id.
    View view;
    view = (View) finder.findRequiredView(source, R.id.rb_1, "field 'rb1' and method 'onViewClicked'");
    target.rb1 = finder.castView(view, R.id.rb_1, "field 'rb1'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a double tap does not start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views call the same method, which tells them apart by view id.
        target.onViewClicked(v);
      }
    });
    // The three count and name pairs are plain fields with no listener; the activity recolours
    // them to mark the selected panel.
    target.tvNum1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_num1, "field 'tvNum1'"), R.id.tv_num1, "field 'tvNum1'");
    target.tvName1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_name1, "field 'tvName1'"), R.id.tv_name1, "field 'tvName1'");
    target.tvNum2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_num2, "field 'tvNum2'"), R.id.tv_num2, "field 'tvNum2'");
    target.tvName2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_name2, "field 'tvName2'"), R.id.tv_name2, "field 'tvName2'");
    target.tvNum3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_num3, "field 'tvNum3'"), R.id.tv_num3, "field 'tvNum3'");
    target.tvName3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_name3, "field 'tvName3'"), R.id.tv_name3, "field 'tvName3'");
    target.llZhuangtai = finder.castView((View) finder.findRequiredView(source, R.id.ll_zhuangtai, "field 'llZhuangtai'"), R.id.ll_zhuangtai, "field 'llZhuangtai'");
    target.imgTitleBack = finder.castView((View) finder.findRequiredView(source, R.id.img_title_back, "field 'imgTitleBack'"), R.id.img_title_back, "field 'imgTitleBack'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.imgTitleRigth = finder.castView((View) finder.findRequiredView(source, R.id.img_title_rigth, "field 'imgTitleRigth'"), R.id.img_title_rigth, "field 'imgTitleRigth'");
    target.tvTitleRight = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'"), R.id.tv_title_right, "field 'tvTitleRight'");
    // rb_2 and rb_3 are wired the same way as rb_1; where they fall in the sequence has no effect
    // on the result.
    view = (View) finder.findRequiredView(source, R.id.rb_2, "field 'rb2' and method 'onViewClicked'");
    target.rb2 = finder.castView(view, R.id.rb_2, "field 'rb2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rb_3, "field 'rb3' and method 'onViewClicked'");
    target.rb3 = finder.castView(view, R.id.rb_3, "field 'rb3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three ll_ panels are clickable containers; they share onViewClicked with the radio
    // buttons.
    view = (View) finder.findRequiredView(source, R.id.ll_1, "field 'll1' and method 'onViewClicked'");
    target.ll1 = finder.castView(view, R.id.ll_1, "field 'll1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_2, "field 'll2' and method 'onViewClicked'");
    target.ll2 = finder.castView(view, R.id.ll_2, "field 'll2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_3, "field 'll3' and method 'onViewClicked'");
    target.ll3 = finder.castView(view, R.id.ll_3, "field 'll3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list, the refresh layout and the empty-state view are only stored here; the activity
    // attaches their adapter and listeners itself after binding.
    target.recyclerview = finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    target.smartRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'"), R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.llNoData = finder.castView((View) finder.findRequiredView(source, R.id.ll_noData, "field 'llNoData'"), R.id.ll_noData, "field 'llNoData'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind() stay attached to the views.
    target.etSearch = null;
    target.rb1 = null;
    target.tvNum1 = null;
    target.tvName1 = null;
    target.tvNum2 = null;
    target.tvName2 = null;
    target.tvNum3 = null;
    target.tvName3 = null;
    target.llZhuangtai = null;
    target.imgTitleBack = null;
    target.tvTitle = null;
    target.imgTitleRigth = null;
    target.tvTitleRight = null;
    target.rb2 = null;
    target.rb3 = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.recyclerview = null;
    target.smartRefreshLayout = null;
    target.llNoData = null;
  }
}
