/*
 * Binds the position-selection screen's views to its fields and its click handler. bind looks up
 * each view by id in source, casts it into the matching field, and gives both buttons a debouncing
 * click listener. Both listeners call the same onViewClicked, which tells the buttons apart by
 * view id. unbind clears the same five fields.
 */
package com.evnorix.cosmeticsmerchants;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SelectjobActivity$$ViewBinder<T extends com.evnorix.cosmeticsmerchants.SelectjobActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is not in the inflated
        // layout, so every id used here must exist in activity_selectjob.
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
        target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.listview, "field 'rv'");
        target.rv = finder.castView(view, R.id.listview, "field 'rv'");
        view = finder.findRequiredView(source, R.id.bt_xinjian, "field 'btXinjian' and method 'onViewClicked'");
        target.btXinjian = finder.castView(view, R.id.bt_xinjian, "field 'btXinjian'");
        // DebouncingOnClickListener filters rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.bt_delete, "field 'btDelete' and method 'onViewClicked'");
        target.btDelete = finder.castView(view, R.id.bt_delete, "field 'btDelete'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Nulls every bound field so the activity keeps no view references after unbinding.
        target.tvTitleRight = null;
        target.etName = null;
        target.rv = null;
        target.btXinjian = null;
        target.btDelete = null;
    }
}
