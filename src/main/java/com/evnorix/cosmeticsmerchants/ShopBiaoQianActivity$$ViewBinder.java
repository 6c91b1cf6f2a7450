/*
 * Connects ShopBiaoQianActivity to its layout. bind stores the RecyclerView in rvBiaoqiao and
 * routes clicks on the add button through a debouncing listener to onViewClicked. unbind clears
 * only the field.
 */
package com.evnorix.cosmeticsmerchants;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShopBiaoQianActivity$$ViewBinder<T extends com.evnorix.cosmeticsmerchants.ShopBiaoQianActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description when the layout lacks this id, so a
        // layout mismatch shows up at bind time rather than as a later null.
        target.rvBiaoqiao = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_biaoqiao, "field 'rvBiaoqiao'"), R.id.rv_biaoqiao, "field 'rvBiaoqiao'");
        ((View) finder.findRequiredView(source, R.id.bt_add, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.rvBiaoqiao = null;
    }

}
