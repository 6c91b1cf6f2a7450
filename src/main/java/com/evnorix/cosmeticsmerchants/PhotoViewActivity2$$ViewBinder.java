/*
 * Wires PhotoViewActivity2's pager and page counter to their views through ButterKnife's Finder.
 * It fails with the quoted field name if a required view is missing.
 */
package com.evnorix.cosmeticsmerchants;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PhotoViewActivity2$$ViewBinder<T extends com.evnorix.cosmeticsmerchants.PhotoViewActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.big_img_vp, "field 'bigImgVp'");
    target.bigImgVp = (ViewPager) finder.castView(view, R.id.big_img_vp, "field 'bigImgVp'");
    view = finder.findRequiredView(source, R.id.tv_p, "field 'tvP'");
    target.tvP = (TextView) finder.castView(view, R.id.tv_p, "field 'tvP'");
  }

  /**
   * Nulling both references stops the target from holding on to its views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.bigImgVp = null;
    target.tvP = null;
  }
}
