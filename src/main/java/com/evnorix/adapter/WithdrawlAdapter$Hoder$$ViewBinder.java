/*
 * Binds WithdrawlAdapter.Hoder's four TextView fields to views found in the source view, and
 * clears them again on unbind.
 */
package com.evnorix.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.rong.imkit.R;

public class WithdrawlAdapter$Hoder$$ViewBinder<T extends WithdrawlAdapter.Hoder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_title is resolved through the imported io.rong.imkit R class, while the other three ids
    // come from the app's own R class.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView assigns the found view to the field; each field name string labels the field in the
    // finder's messages.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.evnorix.cosmeticsmerchants.R.id.tv_monqy, "field 'tvMonqy'");
    target.tvMonqy = finder.castView(view, com.evnorix.cosmeticsmerchants.R.id.tv_monqy, "field 'tvMonqy'");
    view = finder.findRequiredView(source, com.evnorix.cosmeticsmerchants.R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, com.evnorix.cosmeticsmerchants.R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, com.evnorix.cosmeticsmerchants.R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, com.evnorix.cosmeticsmerchants.R.id.tv_status, "field 'tvStatus'");
  }

  /**
   * Nulls each bound field so the holder no longer references its views.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvMonqy = null;
    target.tvTime = null;
    target.tvStatus = null;
  }
}
