/*
 * Fills AddShopBiaoQianActivity's title-right text, label grid and count text from its layout by
 * id. It installs no listeners; the activity sets the title-right click itself. unbind clears the
 * three fields.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

import butterknife.ButterKnife;

public class AddShopBiaoQianActivity$$ViewBinder<T extends com.evnorix.cosmeticsmerchants.AddShopBiaoQianActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.rv_addBiaoQian, "field 'rvAddBiaoQian'");
    target.rvAddBiaoQian = finder.castView(view, R.id.rv_addBiaoQian, "field 'rvAddBiaoQian'");
    view = finder.findRequiredView(source, R.id.tv_biaoqianNum, "field 'tvBiaoqianNum'");
    target.tvBiaoqianNum = finder.castView(view, R.id.tv_biaoqianNum, "field 'tvBiaoqianNum'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the activity's references to its views.
    target.tvTitleRight = null;
    target.rvAddBiaoQian = null;
    target.tvBiaoqianNum = null;
  }
}
