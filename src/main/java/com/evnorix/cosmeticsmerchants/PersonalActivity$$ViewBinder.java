/*
 * Connects a PersonalActivity to its layout. bind finds each required view in source by resource
 * id and casts it into the matching target field, then gives five row containers click listeners
 * that all forward to target.onViewClicked. bind must run before any of those fields are read.
 * unbind sets the six view fields back to null so the target stops holding views, but it leaves
 * the click listeners attached.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evnorix.MyView.CircleImageView;

public class PersonalActivity$$ViewBinder<T extends PersonalActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    @SuppressWarnings("unchecked")
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes two steps. findRequiredView fails with the quoted member name if the id
        // is absent from source, and castView converts the found view to the field's declared
        // type, so a wrong widget type under that id fails here rather than at first use.
        view = (View) finder.findRequiredView(source, R.id.img_photo, "field 'imgPhoto'");
        target.imgPhoto = finder.castView(view, R.id.img_photo, "field 'imgPhoto'");
        view = (View) finder.findRequiredView(source, R.id.tv_personal_name, "field 'tvPersonalName'");
        target.tvPersonalName = finder.castView(view, R.id.tv_personal_name, "field 'tvPersonalName'");
        view = (View) finder.findRequiredView(source, R.id.tv_personal_phone, "field 'tvPersonalPhone'");
        target.tvPersonalPhone = finder.castView(view, R.id.tv_personal_phone, "field 'tvPersonalPhone'");
        view = (View) finder.findRequiredView(source, R.id.tv_personal_bri, "field 'tvPersonalBri'");
        target.tvPersonalBri = finder.castView(view, R.id.tv_personal_bri, "field 'tvPersonalBri'");
        view = (View) finder.findRequiredView(source, R.id.tv_personal_sex, "field 'tvPersonalSex'");
        target.tvPersonalSex = finder.castView(view, R.id.tv_personal_sex, "field 'tvPersonalSex'");
        view = (View) finder.findRequiredView(source, R.id.tv_phone_tishi, "field 'tv_phone_tishi'");
        target.tv_phone_tishi = finder.castView(view, R.id.tv_phone_tishi, "field 'tv_phone_tishi'");

        // All five rows share one handler, and onViewClicked tells them apart by the clicked
        // view's id, so these ids must match the cases in its switch.
        view = (View) finder.findRequiredView(source, R.id.ll_photo, "method 'onViewClicked'");
        // The debouncing listener drops rapid repeat taps, so a double tap does not open two
        // dialogs or two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.ll_nicheng, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.ll_bri, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.ll_sex, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.imgPhoto = null;
        target.tvPersonalName = null;
        target.tvPersonalPhone = null;
        target.tvPersonalBri = null;
        target.tvPersonalSex = null;
        target.tv_phone_tishi = null;
    }
}
