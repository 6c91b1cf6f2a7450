/*
 * ButterKnife view binder for ShouZhiMingXiActivity: bind looks up each required view by id in
 * source and casts it into the matching activity field, and unbind sets those fields back to null.
 * ButterKnife.bind(this) in onCreate runs bind, so the fields can be used only after that call.
 */
package com.evnorix.cosmeticsmerchants;

import butterknife.ButterKnife;

public class ShouZhiMingXiActivity$$ViewBinder<T extends ShouZhiMingXiActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tablayoutMx = finder.castView(finder.findRequiredView(source, R.id.tablayout_mx, "field 'tablayoutMx'"), R.id.tablayout_mx, "field 'tablayoutMx'");
        target.recyclerview = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
        target.smartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'"), R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
        // The field named tvDataNull holds the ll_datanull LinearLayout, the container for the
        // empty state.
        target.tvDataNull = finder.castView(finder.findRequiredView(source, R.id.ll_datanull, "field 'tvDataNull'"), R.id.ll_datanull, "field 'tvDataNull'");
    }

    @Override
    public void unbind(T target) {
        target.tablayoutMx = null;
        target.recyclerview = null;
        target.smartRefreshLayout = null;
        target.tvDataNull = null;
    }
}
