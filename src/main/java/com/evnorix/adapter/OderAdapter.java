/*
 * Lists orders: each outer row builds its own inner RecyclerView of goods, then fills receiver,
 * status, payment time, delivery badge, item count, total and a chat button from one
 * DingDanBean.DataBean. Tapping any goods line opens OrderInfoActivity2 for the enclosing order,
 * and the chat button starts a RongIM private chat with the order's user.
 */
package com.evnorix.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.evnorix.bean.DingDanBean;
import com.evnorix.cosmeticsmerchants.OrderInfoActivity2;
import com.evnorix.cosmeticsmerchants.R;
import com.sendtion.xrichtext.GlideApp;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部订单
 */
public class OderAdapter extends CommonAdapter<DingDanBean.DataBean> {
    /**
     * Same list passed to super; the goods click handler reads the order id from it by the outer
     * position.
     */
    private List<DingDanBean.DataBean> datas = new ArrayList<>();
    Context mContext;

    public OderAdapter(Context context, int layoutId, List<DingDanBean.DataBean> datas) {
        super(context, layoutId, datas);
        this.datas = datas;
        mContext = context;
    }


    @Override
    public void convert(final ViewHolder holder, final DingDanBean.DataBean itemBean, final int position) {
        // The inner list is laid out vertically with nested scrolling off, so it grows to fit its
        // goods inside the outer list instead of scrolling on its own.
        RecyclerView rv_goods = holder.getView(R.id.rv_dingdan);
        rv_goods.setLayoutManager(new LinearLayoutManager(mContext));
        rv_goods.setNestedScrollingEnabled(false);
        // A fresh inner adapter is built on every bind, bound to this order's getItem() list.
        CommonAdapter<DingDanBean.DataBean.ItemBean> shopCommonAdapter = new CommonAdapter<DingDanBean.DataBean.ItemBean>(mContext, R.layout.item_dingdaing, itemBean.getItem()) {
            @Override
            protected void convert(final ViewHolder holder, DingDanBean.DataBean.ItemBean data, final int i) {
                holder.setText(R.id.tv_title,data.getTitle());
                holder.setText(R.id.tv_nums,"x"+data.getNum());
                // imgs is a comma-separated list and only its first entry is shown, e.g.
                // "a.jpg,b.jpg" loads "a.jpg"; a null value is passed on unchanged to Glide.
                String imgs = data.getImgs();
                String firstImg = null;
                if (imgs != null) {
                    firstImg=imgs.split(",")[0];
                }else {
                    firstImg=imgs;
                }
                GlideApp.with(mContext).load(firstImg)
                        .apply(new RequestOptions().error(R.drawable.moren))
                        .into((ImageView) holder.getView(R.id.img_goods));
                // Uses the outer position captured from the enclosing convert, not the inner index
                // i, so every goods line opens the same order's details.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, OrderInfoActivity2.class);
                        // The id is sent as a String extra under "id", built by concatenating with
                        // an empty string.
                        intent.putExtra("id",""+datas.get(position).getId());
                        mContext.startActivity(intent);
                    }
                });
            }
        };
        rv_goods.setAdapter(shopCommonAdapter);
        holder.setText(R.id.tv_shren,"收货人："+itemBean.getReceiver());
        //订单状态 1待付款 2待发货 3已发货 4已完成 9已关闭
        if (itemBean.getStatus() ==1){
            // Status codes other than 1, 2, 3, 4 and 9 leave tv_status unchanged.
            holder.setText(R.id.tv_status,"待付款");
        }else if (itemBean.getStatus() ==2){
            holder.setText(R.id.tv_status,"待发货");
        }else if (itemBean.getStatus() ==3){
            holder.setText(R.id.tv_status,"已发货");
        }else if (itemBean.getStatus() ==4){
            holder.setText(R.id.tv_status,"已完成");
        }else if (itemBean.getStatus() ==9){
            holder.setText(R.id.tv_status,"已关闭");
        }
        //时间
        holder.setText(R.id.tv_time,"支付时间："+itemBean.getStatustime());

        // Values outside 1 to 3 set nothing, so a recycled row keeps its earlier text or colour.
        if (itemBean.getDistribution() ==1){
            holder.setText(R.id.tv_peisongfangshi,"同城配送");
            holder.getView(R.id.tv_peisongfangshi).setBackgroundColor(Color.parseColor("#30373D"));
        }else if (itemBean.getDistribution() ==2){
            holder.setText(R.id.tv_peisongfangshi,"商家自送");
            holder.getView(R.id.tv_peisongfangshi).setBackgroundColor(Color.parseColor("#006700"));
        }else if (itemBean.getDistribution() ==3){
            holder.setText(R.id.tv_peisongfangshi,"第三方快递");
            holder.getView(R.id.tv_peisongfangshi).setBackgroundColor(Color.parseColor("#FF4F7B"));
        }

        // Any exception while building the item-count text is swallowed, leaving tv_jianshu with
        // whatever it showed before.
        try {
            holder.setText(R.id.tv_jianshu,"共"+itemBean.getGoodsnum()+"件商品（运费"+itemBean.getFreight()+"）");
        }catch (Exception e){

        }
        holder.setText(R.id.tv_qian,itemBean.getTotal());
        holder.getView(R.id.tv_lianximaiji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order's uid is the chat target id and the receiver name is the chat title.
                RongIM.getInstance().startPrivateChat(mContext,""+itemBean.getUid(),itemBean.getReceiver());
            }
        });
    }


}
