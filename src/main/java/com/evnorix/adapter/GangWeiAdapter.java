/*
 * Lists roles from GangWeiBen.DataBean. onCreateViewHolder inflates item_gangwei into a Hoder
 * bound by ButterKnife. onBindViewHolder runs BaseAdapter's own binding, then shows each role's
 * title and its permission title. The data list, context and item click listener are held by
 * BaseAdapter.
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
import com.evnorix.bean.GangWeiBen;
import com.evnorix.cosmeticsmerchants.R;

public class GangWeiAdapter extends BaseAdapter<GangWeiBen.DataBean, GangWeiAdapter.Hoder> {
    public GangWeiAdapter(Context context, OnItemClickListener<GangWeiBen.DataBean> onItemClickListener) {
        super(context, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull Hoder holder, int position) {
        // Runs before the texts are set, so BaseAdapter's binding applies to every row.
        super.onBindViewHolder(holder, position);
        GangWeiBen.DataBean bean = data.get(position);
        holder.tvGangwei.setText(bean.getTitle());
        holder.tvQuanxian.setText(bean.getAuthtitle());

    }

    @NonNull
    @Override
    public Hoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Hoder(LayoutInflater.from(context).inflate(R.layout.item_gangwei, parent, false));
    }

    /**
     * Its fields are package-private so that the generated GangWeiAdapter$Hoder$$ViewBinder in the
     * same package can assign them.
     */
    public class Hoder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_gangwei)
        TextView tvGangwei;
        @Bind(R.id.tv_quanxian)
        TextView tvQuanxian;

        public Hoder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
