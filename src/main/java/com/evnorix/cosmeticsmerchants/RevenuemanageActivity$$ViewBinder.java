/*
 * Binds the views of RevenuemanageActivity's layout to its fields and sends their clicks to its
 * single handler. bind looks up each id in source, casts the view into the matching field, and
 * gives seven clickable views a debouncing listener that calls target.onViewClicked. unbind later
 * clears the seven bound fields.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RevenuemanageActivity$$ViewBinder<T extends RevenuemanageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is only needed until its field and
    // listener are set.
    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field or method
    // in that error, so every id used here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_daijiesuan, "field 'tvDaijiesuan'");
    // castView casts the found view to the declared type of the target field, such as TextView or
    // Button.
    target.tvDaijiesuan = finder.castView(view, R.id.tv_daijiesuan, "field 'tvDaijiesuan'");
    view = finder.findRequiredView(source, R.id.tv_yitixian, "field 'tvYitixian'");
    target.tvYitixian = finder.castView(view, R.id.tv_yitixian, "field 'tvYitixian'");
    view = finder.findRequiredView(source, R.id.tv_shoru, "field 'tvShoru'");
    target.tvShoru = finder.castView(view, R.id.tv_shoru, "field 'tvShoru'");
    view = finder.findRequiredView(source, R.id.tv_yuetish, "field 'tvYuetish' and method 'onViewClicked'");
    target.tvYuetish = finder.castView(view, R.id.tv_yuetish, "field 'tvYuetish'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_tixian, "field 'btTixian' and method 'onViewClicked'");
    target.btTixian = finder.castView(view, R.id.bt_tixian, "field 'btTixian'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_daijiesuan, "field 'llDaijiesuan' and method 'onViewClicked'");
    target.llDaijiesuan = finder.castView(view, R.id.ll_daijiesuan, "field 'llDaijiesuan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_yitixian, "field 'llYitixian' and method 'onViewClicked'");
    target.llYitixian = finder.castView(view, R.id.ll_yitixian, "field 'llYitixian'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    // These ids have only a click method and no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.imgle_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tiright, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_jieshuantishi, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Only the fields are set to null; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.tvDaijiesuan = null;
    target.tvYitixian = null;
    target.tvShoru = null;
    target.tvYuetish = null;
    target.btTixian = null;
    target.llDaijiesuan = null;
    target.llYitixian = null;
  }
}
