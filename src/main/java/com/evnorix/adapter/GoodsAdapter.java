/*
 * Binds each product row in the goods list: title, first image, sales, stock, added time, sale and
 * agent prices, and a marker shown for products whose status is not 1. The tv_tianjia view in the
 * layout is hidden for every row.
 */
package com.evnorix.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evnorix.bean.ShopBean;
import com.evnorix.cosmeticsmerchants.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends CommonAdapter<ShopBean.DataBean> {
    private List<ShopBean.DataBean> datas = new ArrayList<>();
    Context mContext;

    public GoodsAdapter(Context context, int layoutId, List<ShopBean.DataBean> datas) {
        super(context, layoutId, datas);
        this.datas = datas;
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, ShopBean.DataBean o, int position) {
        holder.setText(R.id.tv_goodstitle, o.getTitle());
        ImageView im = holder.getView(R.id.img_goods);
        if (o.getImgs() != null) {
            // imgs is split on commas and only the first entry is loaded. For example,
            // "a.jpg,b.jpg" loads a.jpg, and moren is the fallback if that load fails.
            String[] split = o.getImgs().split(",");
            if (split.length>=0){
                Glide.with(mContext).load(split[0]).apply(new RequestOptions().error(R.drawable.moren)).into(im);
            }
        } else {
            // A null imgs loads moren directly, so a recycled row drops its earlier picture.
            Glide.with(mContext).load(R.drawable.moren).into(im);
        }

        holder.setText(R.id.tv_xiaoliang, "销量:" + (o.getSalesvolume() + o.getSalesvolumea()));
        holder.setText(R.id.tv_kucun, "库存:" + o.getStock());
        holder.setText(R.id.tv_shuxing, "添加时间:" + o.getCreatetime());
        // The price is turned into text by appending "", while the agent price is set as returned.
        holder.setText(R.id.tv_shoujia, o.getPrice() + "");
        holder.setText(R.id.tv_dailijia, o.getGroupprice());
        ImageView imageView = holder.getView(R.id.img_xiajia);

        // Status 1 hides the img_xiajia marker; every other status shows it.
        if (o.getStatus() == 1) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        // Hidden on every bind, so this view never appears in this list.
        holder.getView(R.id.tv_tianjia).setVisibility(View.GONE);
    }
}
