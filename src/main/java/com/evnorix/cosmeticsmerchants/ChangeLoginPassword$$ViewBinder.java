/*
 * Binds a ChangeLoginPassword screen. The phone and code inputs and the get-code text view are
 * stored on the target. Both the get-code view and the next button forward clicks to the single
 * onViewClicked(View), which tells them apart by view id. unbind clears the three stored fields.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ChangeLoginPassword$$ViewBinder<T extends ChangeLoginPassword> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.etChamgenLoginphone = finder.castView(finder.findRequiredView(source, R.id.et_chamgen_login_phone, "field 'etChamgenLoginphone'"), R.id.et_chamgen_login_phone, "field 'etChamgenLoginphone'");
        target.etChamgenLoginYzm = finder.castView(finder.findRequiredView(source, R.id.et_chamgen_login_yzm, "field 'etChamgenLoginYzm'"), R.id.et_chamgen_login_yzm, "field 'etChamgenLoginYzm'");
        // The view variable is reused. First it holds the get-code view, which is both stored and
        // clickable; then it holds the next button, which only receives a listener.
        view = finder.findRequiredView(source, R.id.tv_chamgen_login_yzm, "field 'tvChamgenLoginYzm' and method 'onViewClicked'");
        target.tvChamgenLoginYzm = finder.castView(view, R.id.tv_chamgen_login_yzm, "field 'tvChamgenLoginYzm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_next, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }
    @Override
    public void unbind(T target) {
        target.etChamgenLoginphone = null;
        target.etChamgenLoginYzm = null;
        target.tvChamgenLoginYzm = null;
    }
}
