/*
 * Copies views from a layout into the matching fields of a GoodsmanageActivity and wires click
 * listeners that all forward to its single onViewClicked handler. bind looks up each view by id
 * through the ButterKnife Finder, casts it to the field's type, and attaches a debouncing listener
 * to each clickable id. unbind later clears the fields that bind assigned. bind must run after the
 * activity's content view is set, because every lookup is required.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

public class GoodsmanageActivity$$ViewBinder<T extends GoodsmanageActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that includes the quoted description when the id is
        // absent, so each of these ids must exist in the layout being bound.
        view = finder.findRequiredView(source, R.id.tablayout_mo, "field 'tablayoutMo'");
        target.tablayoutMo = finder.castView(view, R.id.tablayout_mo, "field 'tablayoutMo'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so rapid taps reach onViewClicked once; the handler tells the sources apart by
        // view id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_xiaoliang, "field 'tvXiaoliang' and method 'onViewClicked'");
        target.tvXiaoliang = finder.castView(view, R.id.tv_xiaoliang, "field 'tvXiaoliang'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_kucun, "field 'tvKucun' and method 'onViewClicked'");
        target.tvKucun = finder.castView(view, R.id.tv_kucun, "field 'tvKucun'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
        target.smartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_noData, "field 'llNoData'");
        target.llNoData = finder.castView(view, R.id.ll_noData, "field 'llNoData'");
        // ll_addgoods and ll_guanli get only a listener and no backing field, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.ll_addgoods, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_guanli, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the seven fields set in bind are nulled; the click listeners stay attached to their
        // views.
        target.tablayoutMo = null;
        target.tvTime = null;
        target.tvXiaoliang = null;
        target.tvKucun = null;
        target.recyclerview = null;
        target.smartRefreshLayout = null;
        target.llNoData = null;
    }
}
