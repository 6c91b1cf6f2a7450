/*
 * Binds YongHuAdapter.GuanZhuBody's avatar image and two text fields to views found in the source
 * view, and clears them on unbind.
 */
package com.evnorix.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnorix.MyView.CircleImageView;
import com.evnorix.cosmeticsmerchants.R;

public class YongHuAdapter$GuanZhuBody$$ViewBinder<T extends YongHuAdapter.GuanZhuBody> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView requires the view to be present; castView then assigns it to the matching
    // holder field.
    view = finder.findRequiredView(source, R.id.img_photo, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.img_photo, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_guanzhu, "field 'tvGuanzhu'");
    target.tvGuanzhu = finder.castView(view, R.id.tv_guanzhu, "field 'tvGuanzhu'");
  }

  /**
   * Nulls all three bound fields so the holder drops its view references.
   */
  @Override
  public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvGuanzhu = null;
  }
}
