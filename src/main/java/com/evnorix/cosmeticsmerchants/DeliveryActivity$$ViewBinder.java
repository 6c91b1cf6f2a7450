/*
 * Binds the views of DeliveryActivity's layout to its annotated fields and detaches them again.
 * bind looks up each required view by id in the source, casts it to the field's type and stores it
 * on the target. The quoted description names the field in the error raised when a view is absent
 * or of the wrong type. Only the ship button gets a click handler, and it forwards to
 * target.onViewClicked. unbind nulls the same fifteen fields so the activity stops referencing
 * those views.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DeliveryActivity$$ViewBinder<T extends DeliveryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each found view is assigned to its field
    // before the next lookup overwrites it.
    View view;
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
    view = finder.findRequiredView(source, R.id.xian_3, "field 'xian3'");
    target.xian3 = finder.castView(view, R.id.xian_3, "field 'xian3'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_peisongtype, "field 'tvPeisongtype'");
    target.tvPeisongtype = finder.castView(view, R.id.tv_peisongtype, "field 'tvPeisongtype'");
    view = finder.findRequiredView(source, R.id.tv_fsyName, "field 'tvFsyName'");
    target.tvFsyName = finder.castView(view, R.id.tv_fsyName, "field 'tvFsyName'");
    view = finder.findRequiredView(source, R.id.et_fsyName, "field 'etFsyName'");
    target.etFsyName = finder.castView(view, R.id.et_fsyName, "field 'etFsyName'");
    view = finder.findRequiredView(source, R.id.tv_phone_name, "field 'tvPhoneName'");
    target.tvPhoneName = finder.castView(view, R.id.tv_phone_name, "field 'tvPhoneName'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.rv_tupian, "field 'rvTupian'");
    target.rvTupian = finder.castView(view, R.id.rv_tupian, "field 'rvTupian'");
    // The description names both the field and the method because this view serves both; the
    // listener is attached to the same view right after the field is assigned.
    view = finder.findRequiredView(source, R.id.tv_fahuo, "field 'tvFahuo' and method 'onViewClicked'");
    target.tvFahuo = finder.castView(view, R.id.tv_fahuo, "field 'tvFahuo'");
    // The debouncing listener drops a repeated click that arrives in quick succession, so a double
    // tap does not start the shipping flow twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set; the click listener stays attached to the view itself.
    target.imgTitleBack = null;
    target.tvTitle = null;
    target.imgTitleRigth = null;
    target.tvTitleRight = null;
    target.mainTitle = null;
    target.xian3 = null;
    target.tvAdd = null;
    target.tvUsername = null;
    target.tvPeisongtype = null;
    target.tvFsyName = null;
    target.etFsyName = null;
    target.tvPhoneName = null;
    target.etPhoneNumber = null;
    target.rvTupian = null;
    target.tvFahuo = null;
  }
}
