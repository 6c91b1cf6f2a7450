/*
 * Binds each sub-account row: nickname, the first role title, and a status label from user_status.
 * Tapping the row opens AccountmanagementInfoActivity with the account id and row position.
 * Tapping delete only posts a "deletezzf" Fragment4Even on the default EventBus, so whichever
 * subscriber receives it does the removal and refresh.
 */
package com.evnorix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evnorix.base.ChildUserListBean;
import com.evnorix.cosmeticsmerchants.AccountmanagementInfoActivity;
import com.evnorix.cosmeticsmerchants.R;
import com.evnorix.event.Fragment4Even;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ChildmanAdapter extends CommonAdapter<ChildUserListBean.DataBean> {
    /**
     * Same list handed to the superclass; convert reads each row from it by position.
     */
    private ArrayList<ChildUserListBean.DataBean> datas;
    Context mContext;

    public ChildmanAdapter(Context context, int layoutId, ArrayList<ChildUserListBean.DataBean> datas) {
        super(context, layoutId, datas);
        this.datas = datas;
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, ChildUserListBean.DataBean o, int position) {
        // Read by position from datas rather than taken from o; both come from the list passed to
        // the constructor.
        final ChildUserListBean.DataBean bean = datas.get(position);
        holder.setText(R.id.tv_name, bean.getUser_nickname());
        // Only the first authlist entry is shown. A null or empty list clears the label, so a
        // recycled row shows no earlier title.
        if (bean.getAuthlist() != null && bean.getAuthlist().size() > 0) {
            ChildUserListBean.DataBean.GangW gangW = bean.getAuthlist().get(0);
            holder.setText(R.id.tv_gangwei, gangW.getTitle());
        } else {
            holder.setText(R.id.tv_gangwei, "");
        }
        // Status 2 shows 已禁用 and 1 shows 已启用; any other value leaves whatever text the view
        // already held.
        if (bean.getUser_status() == 2) {
            holder.setText(R.id.tv_status, "已禁用");
        } else if (bean.getUser_status() == 1) {
            holder.setText(R.id.tv_status, "已启用");
        }

        holder.setOnClickListener(R.id.ll_zzf, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AccountmanagementInfoActivity.class);
                // The id goes as a String (appended to "") and the position as an int extra.
                intent.putExtra("id", bean.getId() + "");
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is sent as a String together with the row position, so the subscriber
                // knows which row to drop.
                EventBus.getDefault().post(new Fragment4Even("deletezzf", bean.getId() + "", position));
            }
        });

    }
}
