/*
 * Wires WithdrawalActivity's views for ButterKnife. bind looks up eight views by id, casts them
 * and stores them in the activity's fields. It then attaches a debouncing click listener to four
 * more views, and each listener forwards to onViewClicked. unbind clears the eight fields again.
 * bind has to run after the layout is set, because findRequiredView searches the view tree that
 * source provides.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WithdrawalActivity$$ViewBinder<T extends WithdrawalActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout. castView reports a mismatched view type the same way, so a renamed or retyped
        // layout view surfaces here at bind time.
        target.tvZhifubaow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zhifubaow, "field 'tvZhifubaow'"), R.id.tv_zhifubaow, "field 'tvZhifubaow'");
        target.imgZhifubao = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_zhifubao, "field 'imgZhifubao'"), R.id.img_zhifubao, "field 'imgZhifubao'");
        target.tvWeixinw = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_weixinw, "field 'tvWeixinw'"), R.id.tv_weixinw, "field 'tvWeixinw'");
        target.imgWeixin = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_weixin, "field 'imgWeixin'"), R.id.img_weixin, "field 'imgWeixin'");
        target.etQian = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_qian, "field 'etQian'"), R.id.et_qian, "field 'etQian'");
        target.tvKetiyue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ketiyue, "field 'tvKetiyue'"), R.id.tv_ketiyue, "field 'tvKetiyue'");
        target.tvShouxufei = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shouxufei, "field 'tvShouxufei'"), R.id.tv_shouxufei, "field 'tvShouxufei'");
        target.tvShouxufeikouchu = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shouxufeikouchu, "field 'tvShouxufeikouchu'"), R.id.tv_shouxufeikouchu, "field 'tvShouxufeikouchu'");
        ((View) finder.findRequiredView(source, R.id.bt_tixian, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.bt_jilu, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ll_zhifubao, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ll_weixin, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears only the eight field references and leaves the click listeners set in bind in
        // place, so the target stops holding the views once it is unbound.
        target.tvZhifubaow = null;
        target.imgZhifubao = null;
        target.tvWeixinw = null;
        target.imgWeixin = null;
        target.etQian = null;
        target.tvKetiyue = null;
        target.tvShouxufei = null;
        target.tvShouxufeikouchu = null;
    }
}
