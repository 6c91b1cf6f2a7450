/*
 * Binds each discovery post row. The row's CustomGridView gets a fresh inner image adapter on
 * every bind, and each image cell is sized from App.screenWidth. Tapping any grid cell, or
 * anywhere on the row, opens FindInfoActivity.
 */
package com.evnorix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.evnorix.MyView.CustomGridView;
import com.evnorix.base.App;
import com.evnorix.cosmeticsmerchants.FindInfoActivity;
import com.evnorix.cosmeticsmerchants.R;
import com.evnorix.fragment.faxiansj.FindListBean;
import com.evnorix.share.Datas;
import com.evnorix.utils.CommonUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class FindAdapter extends CommonAdapter<FindListBean.FindItemBean> {

    private ArrayList<FindListBean.FindItemBean> datas = new ArrayList<>();
    Context mContext;

    public FindAdapter(Context context, int layoutId, ArrayList<FindListBean.FindItemBean> datas) {
        super(context, layoutId, datas);
        this.datas = datas;
        this.mContext = context;

    }

    @Override
    public void convert(ViewHolder holder, final FindListBean.FindItemBean o, int position) {
        CustomGridView gv = holder.getView(R.id.gv_faxainpic);
        // A new image adapter is made on each bind, replacing whatever adapter the recycled grid
        // held. It is the abslistview CommonAdapter because the grid takes a list adapter, not a
        // RecyclerView one.
        gv.setAdapter(new com.zhy.adapter.abslistview.CommonAdapter<String>(mContext, R.layout.item_img,
                Datas.alldatas) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, String item, int position) {
                ImageView imageView = viewHolder.getView(R.id.img);
                // Cell width is App.screenWidth less 95 dp, split three ways, e.g. 1080 with 95 dp at 3x
                // (285 px) gives 265. The second size passed is 3 px smaller, 262.
                int width = (App.screenWidth - CommonUtil.dip2px(mContext, 95)) / 3;
                int height = width - 3;
                // Setting the size on every cell keeps recycled grid cells at the current computed
                // size.
                CommonUtil.setWidthHeight(imageView, width, height);

            }
        });
        // The clicked cell's position and id are not read, so every cell opens the same screen as
        // a tap on the row.
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mContext.startActivity(new Intent(mContext, FindInfoActivity.class).putExtra("id", ""));
            }
        });
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, FindInfoActivity.class).putExtra("id", ""));
            }
        });

    }
}
