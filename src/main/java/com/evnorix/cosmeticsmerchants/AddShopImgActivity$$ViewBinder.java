/*
 * Binds the image screen's four views onto the activity and wires the title-right view to call
 * onViewClicked through a debouncing listener, which ignores a click that comes right after
 * another. unbind nulls the four fields but leaves the listener set on the view.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddShopImgActivity$$ViewBinder<T extends AddShopImgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPage_add, "field 'viewPager'"), R.id.viewPage_add, "field 'viewPager'");
    target.rvImg = finder.castView(finder.findRequiredView(source, R.id.rv_img, "field 'rvImg'"), R.id.rv_img, "field 'rvImg'");
    target.tvCount = finder.castView(finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
    View view;
    // One lookup serves both the field and the click method, so this id is required for both.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.rvImg = null;
    target.tvCount = null;
    target.tvTitleRight = null;
  }
}
