/*
 * ButterKnife binder for GangWeiAdapter.Hoder. bind assigns the tv_gangwei and tv_quanxian views
 * found in the item view, and unbind clears both holder fields.
 */
package com.evnorix.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evnorix.cosmeticsmerchants.R;

public class GangWeiAdapter$Hoder$$ViewBinder<T extends GangWeiAdapter.Hoder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_gangwei, "field 'tvGangwei'");
        target.tvGangwei = finder.castView(view, R.id.tv_gangwei, "field 'tvGangwei'");
        view = finder.findRequiredView(source, R.id.tv_quanxian, "field 'tvQuanxian'");
        target.tvQuanxian = finder.castView(view, R.id.tv_quanxian, "field 'tvQuanxian'");
	}

	@Override
	public void unbind(T target) {
        // Nulling both fields lets the holder drop its view references.
        target.tvGangwei = null;
        target.tvQuanxian = null;
	}
}
