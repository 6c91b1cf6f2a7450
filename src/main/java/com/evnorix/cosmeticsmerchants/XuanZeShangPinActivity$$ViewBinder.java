/*
 * Binds six views of the goods-selection screen into the activity's package-private fields, and
 * later clears them. bind looks up each view by its resource id, casts it to the field's type and
 * assigns it. unbind nulls the same six fields so the activity stops referencing the views. bind
 * must run after the layout is set, because every lookup is required.
 */
package com.evnorix.cosmeticsmerchants;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class XuanZeShangPinActivity$$ViewBinder<T extends XuanZeShangPinActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an exception quoting "field 'rv'" when the id is missing,
        // and castView fails if the view has the wrong type, so a layout mismatch surfaces here at
        // bind time.
        target.rv = ((RecyclerView) (finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'")));
        target.swipeRefresh = ((SwipeRefreshLayout) (finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'")));
        target.rbQuanxuan = ((LinearLayout) (finder.castView((View) finder.findRequiredView(source, R.id.rb_quanxuan, "field 'rbQuanxuan'"), R.id.rb_quanxuan, "field 'rbQuanxuan'")));
        target.ivSelect = ((ImageView) (finder.castView((View) finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'"), R.id.iv_select, "field 'ivSelect'")));
        target.tvGeshu = ((TextView) (finder.castView((View) finder.findRequiredView(source, R.id.tv_geshu, "field 'tvGeshu'"), R.id.tv_geshu, "field 'tvGeshu'")));
        target.tvTitleRight = ((TextView) (finder.castView((View) finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'"), R.id.tv_title_right, "field 'tvTitleRight'")));
    }

    @Override
    public void unbind(T target) {
        target.rv = null;
        target.swipeRefresh = null;
        target.rbQuanxuan = null;
        target.ivSelect = null;
        target.tvGeshu = null;
        target.tvTitleRight = null;
    }
}
