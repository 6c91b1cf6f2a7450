/*
 * Connects a BindingaccountActivity to its layout. The account and name fields are looked up, cast
 * and stored on the target. The submit button is held only in a local and gets a debounced
 * listener that calls onViewClicked. unbind nulls the two fields.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BindingaccountActivity$$ViewBinder<T extends BindingaccountActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.etZhanghao = finder.castView(finder.findRequiredView(source, R.id.et_zhanghao, "field 'etZhanghao'"), R.id.et_zhanghao, "field 'etZhanghao'");
        target.etXingming = finder.castView(finder.findRequiredView(source, R.id.et_xingming, "field 'etXingming'"), R.id.et_xingming, "field 'etXingming'");
        view = finder.findRequiredView(source, R.id.bt_tijiao, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }
    @Override
    public void unbind(T target) {
        target.etZhanghao = null;
        target.etXingming = null;
    }
}
