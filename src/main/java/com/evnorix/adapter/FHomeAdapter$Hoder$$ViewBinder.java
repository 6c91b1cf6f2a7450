/*
 * ButterKnife binder for FHomeAdapter.Hoder. bind finds the four required views in the item view
 * and assigns them to the holder's fields. unbind sets those same fields back to null.
 */
package com.evnorix.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evnorix.cosmeticsmerchants.R;

public class FHomeAdapter$Hoder$$ViewBinder<T extends FHomeAdapter.Hoder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name if the layout lacks this id.
        view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
        target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
        view = finder.findRequiredView(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, io.rong.imkit.R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.ll_bg, "field 'llBg'");
        target.llBg = finder.castView(view, R.id.ll_bg, "field 'llBg'");
        view = finder.findRequiredView(source, R.id.ll_mg, "field 'llMg'");
        target.llMg = finder.castView(view, R.id.ll_mg, "field 'llMg'");
	}

	@Override
	public void unbind(T target) {
        // Nulling every field lets the holder drop its references to the item views.
        target.ivImg = null;
        target.tvTitle = null;
        target.llBg = null;
        target.llMg = null;
	}
}
