/*
 * Binds the status screen's image, status text, two panels and reason text, and routes bt_tijiao
 * taps to onViewClicked; unbind nulls the five fields.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class applyopenshopstatusActivity$$ViewBinder<T extends applyopenshopstatusActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView is generic, so no explicit cast is written here; the target type is inferred
        // from the field being assigned.
        target.img = finder.castView(finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
        target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
        target.llShenzhongzhong = finder.castView(finder.findRequiredView(source, R.id.ll_shenzhongzhong, "field 'llShenzhongzhong'"), R.id.ll_shenzhongzhong, "field 'llShenzhongzhong'");
        target.tvYuanyin = finder.castView(finder.findRequiredView(source, R.id.tv_yuanyin, "field 'tvYuanyin'"), R.id.tv_yuanyin, "field 'tvYuanyin'");
        target.llShibai = finder.castView(finder.findRequiredView(source, R.id.ll_shibai, "field 'llShibai'"), R.id.ll_shibai, "field 'llShibai'");
        ((View) finder.findRequiredView(source, R.id.bt_tijiao, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // Taps pass through DebouncingOnClickListener, which drops a repeat tap that comes
            // before the previous one is handled, and then reach onViewClicked.
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.img = null;
        target.tvStatus = null;
        target.llShenzhongzhong = null;
        target.tvYuanyin = null;
        target.llShibai = null;
    }
}
