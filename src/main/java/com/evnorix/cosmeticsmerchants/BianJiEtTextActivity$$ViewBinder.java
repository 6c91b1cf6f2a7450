/*
 * Wires a BianJiEtTextActivity to its views. bind looks up the title-right text view and the phone
 * field in the source, stores both on the target, and routes clicks on the title view to
 * onViewClicked. unbind sets both fields back to null.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BianJiEtTextActivity$$ViewBinder<T extends BianJiEtTextActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
        // DebouncingOnClickListener drops taps that come before the previous click has been
        // handled, so a quick double tap triggers one save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    }
    @Override
    public void unbind(T target) {
        target.tvTitleRight = null;
        target.tvPhone = null;
    }
}
