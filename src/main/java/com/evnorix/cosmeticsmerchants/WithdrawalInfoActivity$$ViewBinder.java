/*
 * Wires WithdrawalInfoActivity's six text views for ButterKnife: bind finds and casts each one by
 * id into the activity's fields, and unbind clears those fields.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class WithdrawalInfoActivity$$ViewBinder<T extends WithdrawalInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted description when a layout lacks the id, so a
        // layout mismatch surfaces at bind time.
        target.tvZhuangtai = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zhuangtai, "field 'tvZhuangtai'"), R.id.tv_zhuangtai, "field 'tvZhuangtai'");
        target.tvLeixing = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_leixing, "field 'tvLeixing'"), R.id.tv_leixing, "field 'tvLeixing'");
        target.tvZhichu = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zhichu, "field 'tvZhichu'"), R.id.tv_zhichu, "field 'tvZhichu'");
        target.tvZhifu = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zhifu, "field 'tvZhifu'"), R.id.tv_zhifu, "field 'tvZhifu'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvYue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_yue, "field 'tvYue'"), R.id.tv_yue, "field 'tvYue'");
    }

    @Override
    public void unbind(T target) {
        // Drops the six view references so the target stops holding them after unbinding.
        target.tvZhuangtai = null;
        target.tvLeixing = null;
        target.tvZhichu = null;
        target.tvZhifu = null;
        target.tvTime = null;
        target.tvYue = null;
    }
}
