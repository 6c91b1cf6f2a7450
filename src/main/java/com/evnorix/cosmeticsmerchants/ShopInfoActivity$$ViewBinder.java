/*
 * Connects the fields of ShopInfoActivity to views found by resource id, and clears them again on
 * unbind. bind looks up each id as a required view and casts it to the field's declared type. For
 * tv_beijing and rl_logo it also attaches a click listener that forwards to target.onViewClicked.
 * unbind nulls the same seventeen fields that bind assigned.
 */
package com.evnorix.cosmeticsmerchants;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by ShopInfoActivity so the binder can assign the activity's package-private view
 * fields directly.
 */
public class ShopInfoActivity$$ViewBinder<T extends com.evnorix.cosmeticsmerchants.ShopInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each value only lives from its find call to its cast
    // or listener call.
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted description
    // names the field in that failure. castView then checks the view against the field's type and
    // reports a mismatch with the same description.
    view = finder.findRequiredView(source, R.id.img_title_back, "field 'imgTitleBack'");
    target.imgTitleBack = finder.castView(view, R.id.img_title_back, "field 'imgTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_title_rigth, "field 'imgTitleRigth'");
    target.imgTitleRigth = finder.castView(view, R.id.img_title_rigth, "field 'imgTitleRigth'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.img_dianpu, "field 'imgDianpu'");
    target.imgDianpu = finder.castView(view, R.id.img_dianpu, "field 'imgDianpu'");
    view = finder.findRequiredView(source, R.id.tv_dpname, "field 'tvDpname'");
    target.tvDpname = finder.castView(view, R.id.tv_dpname, "field 'tvDpname'");
    view = finder.findRequiredView(source, R.id.tv_scnum, "field 'tvScnum'");
    target.tvScnum = finder.castView(view, R.id.tv_scnum, "field 'tvScnum'");
    view = finder.findRequiredView(source, R.id.ll_info, "field 'llInfo'");
    target.llInfo = finder.castView(view, R.id.ll_info, "field 'llInfo'");
    view = finder.findRequiredView(source, R.id.tablelayout, "field 'tablelayout'");
    target.tablelayout = finder.castView(view, R.id.tablelayout, "field 'tablelayout'");
    view = finder.findRequiredView(source, R.id.tv_dianpulook, "field 'tvDianpulook'");
    target.tvDianpulook = finder.castView(view, R.id.tv_dianpulook, "field 'tvDianpulook'");
    view = finder.findRequiredView(source, R.id.tv_ziliao, "field 'tvZiliao'");
    target.tvZiliao = finder.castView(view, R.id.tv_ziliao, "field 'tvZiliao'");
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting'");
    target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'");
    // The description mentions the method as well as the field, because a failure here breaks both
    // the binding and the click handler.
    view = finder.findRequiredView(source, R.id.tv_beijing, "field 'tvBeijing' and method 'onViewClicked'");
    target.tvBeijing = finder.castView(view, R.id.tv_beijing, "field 'tvBeijing'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself. A fast double tap
    // therefore calls onViewClicked once instead of opening two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        // The clicked view is passed through unchanged, so onViewClicked can tell tv_beijing from
        // rl_logo by its id.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tv_shopName, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shopName, "field 'tvShopName'");
    // Same pattern as tv_beijing: the field is bound and the shared onViewClicked handler is
    // attached.
    view = finder.findRequiredView(source, R.id.rl_logo, "field 'rlLogo' and method 'onViewClicked'");
    target.rlLogo = finder.castView(view, R.id.rl_logo, "field 'rlLogo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
  }

  @Override
  public void unbind(T target) {
    target.imgTitleBack = null;
    target.tvTitle = null;
    target.imgTitleRigth = null;
    target.tvTitleRight = null;
    target.imgDianpu = null;
    target.tvDpname = null;
    target.tvScnum = null;
    target.llInfo = null;
    target.tablelayout = null;
    target.tvDianpulook = null;
    target.tvZiliao = null;
    target.tvSetting = null;
    target.tvBeijing = null;
    target.ivLogo = null;
    target.tvShopName = null;
    target.rlLogo = null;
    target.ivBg = null;
  }
}
