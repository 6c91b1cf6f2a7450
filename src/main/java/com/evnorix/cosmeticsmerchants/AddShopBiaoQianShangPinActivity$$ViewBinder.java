package com.evnorix.cosmeticsmerchants;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds the title-right text, the label grid and the counter. findRequiredView fails if the layout
 * lacks any of these ids.
 */
public class AddShopBiaoQianShangPinActivity$$ViewBinder<T extends AddShopBiaoQianShangPinActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitleRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'"), R.id.tv_title_right, "field 'tvTitleRight'");
    target.rvAddBiaoQian = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_addBiaoQian, "field 'rvAddBiaoQian'"), R.id.rv_addBiaoQian, "field 'rvAddBiaoQian'");
    target.tvBiaoqianNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_biaoqianNum, "field 'tvBiaoqianNum'"), R.id.tv_biaoqianNum, "field 'tvBiaoqianNum'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields so the activity no longer holds the views after unbinding.
    target.tvTitleRight = null;
    target.rvAddBiaoQian = null;
    target.tvBiaoqianNum = null;
  }
}
