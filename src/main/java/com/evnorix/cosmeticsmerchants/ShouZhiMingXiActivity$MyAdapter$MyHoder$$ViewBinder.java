/*
 * ButterKnife view binder for the statement list's row holder: bind finds six required views in
 * the inflated row and assigns them to the MyHoder fields, and unbind sets them back to null.
 * MyHoder's constructor calls ButterKnife.bind(this, itemView), which reaches this bind once for
 * each holder created.
 */
package com.evnorix.cosmeticsmerchants;

import butterknife.ButterKnife;

public class ShouZhiMingXiActivity$MyAdapter$MyHoder$$ViewBinder<T extends ShouZhiMingXiActivity.MyAdapter.MyHoder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvDataTime = finder.castView(finder.findRequiredView(source, R.id.tv_dataTime, "field 'tvDataTime'"), R.id.tv_dataTime, "field 'tvDataTime'");
        target.tvMairumaichu = finder.castView(finder.findRequiredView(source, R.id.tv_mairumaichu, "field 'tvMairumaichu'"), R.id.tv_mairumaichu, "field 'tvMairumaichu'");
        target.tvJine = finder.castView(finder.findRequiredView(source, R.id.tv_jine, "field 'tvJine'"), R.id.tv_jine, "field 'tvJine'");
        target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvZhuangtai = finder.castView(finder.findRequiredView(source, R.id.tv_zhuangtai, "field 'tvZhuangtai'"), R.id.tv_zhuangtai, "field 'tvZhuangtai'");
        // The divider is kept as a plain View, so no cast is needed; the adapter only toggles its
        // visibility.
        target.vwXian = finder.findRequiredView(source, R.id.vw_xian, "field 'vwXian'");
    }

    @Override
    public void unbind(T target) {
        target.tvDataTime = null;
        target.tvMairumaichu = null;
        target.tvJine = null;
        target.tvTime = null;
        target.tvZhuangtai = null;
        target.vwXian = null;
    }
}
