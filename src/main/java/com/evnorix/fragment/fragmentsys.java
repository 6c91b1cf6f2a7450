/*
 * Inflates the notices page and wires its two rows through BaseFragment's StartActivity:
 * ll_gonggao opens GongGaoActivity and ll_dingdan opens OrderMessageActivity. It keeps no state
 * and loads no data of its own.
 */
package com.evnorix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnorix.base.BaseFragment;
import com.evnorix.cosmeticsmerchants.GongGaoActivity;
import com.evnorix.cosmeticsmerchants.OrderMessageActivity;
import com.evnorix.cosmeticsmerchants.R;

/**
 * The "通知" page of the messages tab: the entries to the platform notices and to the order messages.
 */
public class fragmentsys extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it, as onCreateView requires; the container only
        // supplies layout parameters.
        View view = inflater.inflate(R.layout.fragment_sys, container, false);
        view.findViewById(R.id.ll_gonggao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(GongGaoActivity.class);
            }
        });
        view.findViewById(R.id.ll_dingdan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(OrderMessageActivity.class);
            }
        });
        return view;
    }
}
