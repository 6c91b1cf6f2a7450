/*
 * ButterKnife view binder for StoreAddActivity: bind assigns five view fields and sends clicks on
 * the title's right-hand text and on the ll_add row to target.onViewClicked, where the view id
 * chooses the action. unbind sets only the fields back to null.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StoreAddActivity$$ViewBinder<T extends StoreAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the tvTitleRight field and its click listener, which is why the
        // description names both.
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
        // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a
        // double tap does not run the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAdd = finder.castView(finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'"), R.id.tv_add, "field 'tvAdd'");
        target.etMenpaihao = finder.castView(finder.findRequiredView(source, R.id.et_menpaihao, "field 'etMenpaihao'"), R.id.et_menpaihao, "field 'etMenpaihao'");
        target.llSuozaidiqu = finder.castView(finder.findRequiredView(source, R.id.ll_suozaidiqu, "field 'llSuozaidiqu'"), R.id.ll_suozaidiqu, "field 'llSuozaidiqu'");
        target.tvDiqu = finder.castView(finder.findRequiredView(source, R.id.tv_diqu, "field 'tvDiqu'"), R.id.tv_diqu, "field 'tvDiqu'");
        // ll_add gets only a listener; the activity keeps no field for it.
        view = finder.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvTitleRight = null;
        target.tvAdd = null;
        target.etMenpaihao = null;
        target.llSuozaidiqu = null;
        target.tvDiqu = null;
    }
}
