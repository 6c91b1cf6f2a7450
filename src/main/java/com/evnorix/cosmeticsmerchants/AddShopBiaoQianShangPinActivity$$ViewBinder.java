/*
 * Binds the tag screen's three views: bind looks up each required id in the source view tree,
 * casts the view to its field's type and stores it on the activity, and unbind clears the same
 * fields so no view stays referenced after teardown.
 */
package com.evnorix.cosmeticsmerchants;

import butterknife.ButterKnife;

public class AddShopBiaoQianShangPinActivity$$ViewBinder<T extends AddShopBiaoQianShangPinActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitleRight = finder.castView(finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'"), R.id.tv_title_right, "field 'tvTitleRight'");
    target.rvAddBiaoQian = finder.castView(finder.findRequiredView(source, R.id.rv_addBiaoQian, "field 'rvAddBiaoQian'"), R.id.rv_addBiaoQian, "field 'rvAddBiaoQian'");
    target.tvBiaoqianNum = finder.castView(finder.findRequiredView(source, R.id.tv_biaoqianNum, "field 'tvBiaoqianNum'"), R.id.tv_biaoqianNum, "field 'tvBiaoqianNum'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitleRight = null;
    target.rvAddBiaoQian = null;
    target.tvBiaoqianNum = null;
  }
}
