/*
 * Binds the account and name fields of the account-binding screen and routes taps on bt_tijiao to
 * onViewClicked.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ZhiFuHaoBangDingActivity$$ViewBinder<T extends ZhiFuHaoBangDingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.etZhanghao = ((EditText) (finder.castView((View) finder.findRequiredView(source, R.id.et_zhanghao, "field 'etZhanghao'"), R.id.et_zhanghao, "field 'etZhanghao'")));
        target.etName = ((EditText) (finder.castView((View) finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'")));
        ((View) finder.findRequiredView(source, R.id.bt_tijiao, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener drops a repeat tap that arrives before the previous click
            // has been handled, so a quick double tap does not send two requests.
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the two fields are nulled; the click listener stays set on the button.
        target.etZhanghao = null;
        target.etName = null;
    }
}
