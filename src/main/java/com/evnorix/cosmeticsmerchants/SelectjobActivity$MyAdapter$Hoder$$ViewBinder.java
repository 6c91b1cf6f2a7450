/*
 * Binds one permission row holder: bind finds the selection icon and the title view in the row
 * view and stores them in the holder, and unbind clears both. The holder's constructor calls it
 * through ButterKnife.bind, so both fields are set before any row is drawn.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SelectjobActivity$MyAdapter$Hoder$$ViewBinder<T extends com.evnorix.cosmeticsmerchants.SelectjobActivity.MyAdapter.Hoder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_xz, "field 'imgXz'");
        target.imgXz = finder.castView(view, R.id.img_xz, "field 'imgXz'");
        view = finder.findRequiredView(source, R.id.tv_quanxianname, "field 'tvQuanxianname'");
        target.tvQuanxianname = finder.castView(view, R.id.tv_quanxianname, "field 'tvQuanxianname'");
    }

    @Override
    public void unbind(T target) {
        target.imgXz = null;
        target.tvQuanxianname = null;
    }
}
