/*
 * Looks up the five views of one goods row inside that row's view and stores them on the Hoder.
 * The Hoder constructor calls ButterKnife.bind(this, itemView), which runs bind with the row as
 * the source. So the fields are set before onBindViewHolder fills them. unbind nulls the same five
 * fields.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

import butterknife.ButterKnife;

public class GoodManageActivity$GoodsBjAdapter$Hoder$$ViewBinder<T extends GoodManageActivity.GoodsBjAdapter.Hoder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so binding throws for a row layout that lacks any of these ids.
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
    view = finder.findRequiredView(source, R.id.img_goods, "field 'imgGoods'");
    target.imgGoods = finder.castView(view, R.id.img_goods, "field 'imgGoods'");
    view = finder.findRequiredView(source, R.id.tv_goodstitle, "field 'tvGoodstitle'");
    target.tvGoodstitle = finder.castView(view, R.id.tv_goodstitle, "field 'tvGoodstitle'");
    view = finder.findRequiredView(source, R.id.tv_xiaoliang, "field 'tvXiaoliang'");
    target.tvXiaoliang = finder.castView(view, R.id.tv_xiaoliang, "field 'tvXiaoliang'");
    view = finder.findRequiredView(source, R.id.tv_kucun, "field 'tvKucun'");
    target.tvKucun = finder.castView(view, R.id.tv_kucun, "field 'tvKucun'");
  }

  @Override
  public void unbind(T target) {
    target.ivSelect = null;
    target.imgGoods = null;
    target.tvGoodstitle = null;
    target.tvXiaoliang = null;
    target.tvKucun = null;
  }
}
