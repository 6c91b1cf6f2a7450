/*
 * Adapter for a plain list of strings on the zhy CommonAdapter base; its convert body is empty, so
 * each row shows the item layout exactly as it was inflated.
 */
package com.evnorix.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class HelpAdapter extends CommonAdapter<String> {
    private ArrayList<String> datas = new ArrayList<>();
    Context mContext;
    public HelpAdapter(Context context, int layoutId, ArrayList<String> datas) {
        super(context, layoutId, datas);
        this.datas = datas;
        mContext = context;
    }


    @Override
    public void convert(final ViewHolder holder, String bean, final int position) {

    }


}
