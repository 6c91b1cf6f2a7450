/*
 * Looks up each view of the statement detail screen by resource ID and stores it in the matching
 * field of the target activity, then clears those fields again on unbind. The activity calls
 * ButterKnife.bind(this) after setContentView, which routes here, so the views must already be
 * inflated. Every lookup is required and fails at bind time if its ID is absent from the layout.
 * The quoted field names serve only as descriptions in such failure messages.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Typed to the detail activity or a subclass so it can write the package-private view fields
 * directly.
 */
public class MingXiDetileActivity$$ViewBinder<T extends MingXiDetileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Title bar views come first; the six tv_N and tv_valueN pairs below form the label-and-value
    // rows that the activity fills.
    view = finder.findRequiredView(source, R.id.img_title_back, "field 'imgTitleBack'");
    target.imgTitleBack = finder.castView(view, R.id.img_title_back, "field 'imgTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_title_rigth, "field 'imgTitleRigth'");
    target.imgTitleRigth = finder.castView(view, R.id.img_title_rigth, "field 'imgTitleRigth'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.main_title, "field 'mainTitle'");
    target.mainTitle = finder.castView(view, R.id.main_title, "field 'mainTitle'");
    view = finder.findRequiredView(source, R.id.tv_jine, "field 'tvJine'");
    target.tvJine = finder.castView(view, R.id.tv_jine, "field 'tvJine'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv_value1, "field 'tvValue1'");
    target.tvValue1 = finder.castView(view, R.id.tv_value1, "field 'tvValue1'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv_2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv_value2, "field 'tvValue2'");
    target.tvValue2 = finder.castView(view, R.id.tv_value2, "field 'tvValue2'");
    view = finder.findRequiredView(source, R.id.tv_3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv_3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.tv_value3, "field 'tvValue3'");
    target.tvValue3 = finder.castView(view, R.id.tv_value3, "field 'tvValue3'");
    view = finder.findRequiredView(source, R.id.tv_4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.tv_4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.tv_value4, "field 'tvValue4'");
    target.tvValue4 = finder.castView(view, R.id.tv_value4, "field 'tvValue4'");
    view = finder.findRequiredView(source, R.id.tv_5, "field 'tv5'");
    target.tv5 = finder.castView(view, R.id.tv_5, "field 'tv5'");
    view = finder.findRequiredView(source, R.id.tv_value5, "field 'tvValue5'");
    target.tvValue5 = finder.castView(view, R.id.tv_value5, "field 'tvValue5'");
    view = finder.findRequiredView(source, R.id.tv_6, "field 'tv6'");
    target.tv6 = finder.castView(view, R.id.tv_6, "field 'tv6'");
    view = finder.findRequiredView(source, R.id.tv_value6, "field 'tvValue6'");
    target.tvValue6 = finder.castView(view, R.id.tv_value6, "field 'tvValue6'");
    view = finder.findRequiredView(source, R.id.tv_szflag, "field 'tvSzflag'");
    target.tvSzflag = finder.castView(view, R.id.tv_szflag, "field 'tvSzflag'");
  }

  @Override
  public void unbind(T target) {
    // Setting every bound field to null drops the activity's references to the view tree. The
    // fields cleared here match the fields bound above, so any field added to bind needs a line
    // here too.
    target.imgTitleBack = null;
    target.tvTitle = null;
    target.imgTitleRigth = null;
    target.tvTitleRight = null;
    target.mainTitle = null;
    target.tvJine = null;
    target.tv1 = null;
    target.tvValue1 = null;
    target.tv2 = null;
    target.tvValue2 = null;
    target.tv3 = null;
    target.tvValue3 = null;
    target.tv4 = null;
    target.tvValue4 = null;
    target.tv5 = null;
    target.tvValue5 = null;
    target.tv6 = null;
    target.tvValue6 = null;
    target.tvSzflag = null;
  }
}
