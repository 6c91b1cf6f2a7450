/*
 * Binds PhotoViewActivity's single pv_img field to the view with id pv_img in source. It fails
 * with the field name if that id is missing or the view is not a PhotoView. unbind clears the
 * field.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.library.PhotoView;

public class PhotoViewActivity$$ViewBinder<T extends PhotoViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    @SuppressWarnings("unchecked")
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.pv_img, "field 'pv_img'");
        target.pv_img = finder.castView(view, R.id.pv_img, "field 'pv_img'");
    }

    @Override
    public void unbind(T target) {
        target.pv_img = null;
    }
}
