/*
 * Binds each coupon row: discount, scope, title, spend threshold, end date and claimed/remaining
 * counts. The delete button calls an optional OnItemListener given through setListener, so the
 * owning screen decides what deleting does. With no listener set, the tap does nothing.
 */
package com.evnorix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.evnorix.bean.CouponBean;
import com.evnorix.cosmeticsmerchants.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class CouponsAdapter extends CommonAdapter<CouponBean.DataBean> {
    private ArrayList<CouponBean.DataBean> datas = new ArrayList<>();
    Context mContext;

    public CouponsAdapter(Context context, int layoutId, ArrayList<CouponBean.DataBean> datas) {
        super(context, layoutId, datas);
        this.datas = datas;
        this.mContext = context;
    }

    @Override
    public void convert(final ViewHolder holder, final CouponBean.DataBean o, final int position) {
        holder.setText(R.id.tv_jine, o.getFavourable() + "");

        // An empty or null goods value shows the coupon as valid shop-wide (全店通用); otherwise it
        // shows as limited to certain goods (限定商品).
        if (TextUtils.isEmpty(o.getGoods())) {
            holder.setText(R.id.tv_tongyong, "全店通用");
        } else {
            holder.setText(R.id.tv_tongyong, "限定商品");
        }
        holder.setText(io.rong.imkit.R.id.tv_title, o.getTitle());
        // The threshold text reads "满<amount>减<favourable>", e.g. amount 100 and favourable 20
        // gives 满100减20.
        holder.setText(R.id.tv_manjian, "满" + o.getAmount() + "减" + o.getFavourable());
        holder.setText(R.id.tv_youxiaoqi, "有效期至 " + o.getEndtime());
        // Remaining is stock minus claimed, e.g. stock 100 and num 30 shows 已领30张 and 剩余70张.
        int shengyu = o.getStock() - o.getNum();
        holder.setText(R.id.tv_shengyu, "已领" + o.getNum() + "张       剩余" + shengyu + "张");
        holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(holder, o, position);
                }
            }
        });
    }

    /**
     * Read when the button is tapped, not when the row is bound, so it may be set after rows are
     * shown.
     */
    public OnItemListener listener;

    public void setListener(OnItemListener listener) {
        this.listener = listener;
    }

    public interface OnItemListener {
        void onDelete(ViewHolder holder, CouponBean.DataBean dataBean, int position);
    }
}
