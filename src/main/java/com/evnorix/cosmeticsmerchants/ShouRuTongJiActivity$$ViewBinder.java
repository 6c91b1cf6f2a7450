/*
 * Wires the activity's layout views into its fields and sends taps on the time row to its handler;
 * bind must run before the activity touches those fields, and unbind clears them again.
 */
package com.evnorix.cosmeticsmerchants;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShouRuTongJiActivity$$ViewBinder<T extends ShouRuTongJiActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up as required and cast to the field's type, so a missing or
        // mistyped view stops binding with an error naming that field.
        view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
        target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_jine, "field 'tvJine'");
        target.tvJine = finder.castView(view, R.id.tv_jine, "field 'tvJine'");
        view = finder.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
        // The debouncing listener ignores taps that follow too quickly after one already accepted,
        // so a burst of clicks calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tablayout = null;
        target.tvTime = null;
        target.tvJine = null;
    }
}
