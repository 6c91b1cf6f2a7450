/*
 * Shows withdrawal records: onCreateViewHolder inflates item_tixian into a Hoder whose text fields
 * are bound by ButterKnife. onBindViewHolder runs the base class binding first, then maps each
 * JiLuBean.DataBean's mode and status codes to fixed Chinese labels and writes amount and time.
 */
package com.evnorix.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnorix.base.BaseAdapter;
import com.evnorix.base.OnItemClickListener;
import com.evnorix.bean.JiLuBean;
import com.evnorix.cosmeticsmerchants.R;

public class WithdrawlAdapter extends BaseAdapter<JiLuBean.DataBean,WithdrawlAdapter.Hoder> {
    public WithdrawlAdapter(Context context, OnItemClickListener<JiLuBean.DataBean> onItemClickListener) {
        super(context, onItemClickListener);
    }



    @Override
    public void onBindViewHolder(@NonNull Hoder hoder, int position) {
        // Base class binding runs first; the item itself is read from the inherited data list by
        // position.
        super.onBindViewHolder(hoder, position);
        /**
         * 实体类
         */
        JiLuBean.DataBean dataBean = data.get(position);
        // Mode 1 labels the row as an Alipay withdrawal and 2 as a WeChat one; other modes leave
        // tvTitle unchanged.
        if (dataBean.getMode() ==1){
            hoder.tvTitle.setText("余额提现-支付宝");
        }else if (dataBean.getMode() ==2){
            hoder.tvTitle.setText("余额提现-微信");
        }
        // A price of 50 is shown as "-50元", marking money leaving the balance.
        hoder.tvMonqy.setText("-"+dataBean.getPrice()+"元");
        hoder.tvTime.setText(dataBean.getCreatetime());
        // Status codes other than 1, 2, 3, 4 and 9 leave tvStatus showing its previous text.
        if (dataBean.getStatus() ==1){
            hoder.tvStatus.setText("交易成功");
        }else if (dataBean.getStatus() ==2){
            hoder.tvStatus.setText("待审核");
        }else if (dataBean.getStatus() ==3){
            hoder.tvStatus.setText("审核成功");
        }else if (dataBean.getStatus() ==4){
            hoder.tvStatus.setText("审核失败");
        }else if (dataBean.getStatus() ==9){
            hoder.tvStatus.setText("交易失败");
        }
    }

    @NonNull
    @Override
    public Hoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView attaches the row itself.
        return new Hoder(LayoutInflater.from(context).inflate(R.layout.item_tixian,parent,false));
    }
    public class Hoder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_monqy)
        TextView tvMonqy;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        public Hoder(View view){
            super(view);
            // Fills the @Bind fields from the row view; they stay null until this call.
            ButterKnife.bind(this,view);
        }
    }
}
