/*
 * Binds the category row holder: bind finds the title text view and the divider layout by id
 * inside the row view and stores them on the holder, and unbind sets both references back to null.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

import butterknife.ButterKnife;

public class FaBuDongTaiActivity$FenLeiAdapter$Hoder$$ViewBinder<T extends FaBuDongTaiActivity.FenLeiAdapter.Hoder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_textView, "field 'tvTextView'");
		target.tvTextView = finder.castView(view, R.id.tv_textView, "field 'tvTextView'");
		view = finder.findRequiredView(source, R.id.xian_2, "field 'xian2'");
		target.xian2 = finder.castView(view, R.id.xian_2, "field 'xian2'");
	}

	@Override
	public void unbind(T target) {
		target.tvTextView = null;
		target.xian2 = null;
	}
}
