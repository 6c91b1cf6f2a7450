/*
 * Shows user rows: onCreateViewHolder inflates item_yonghu into a GuanZhuBody bound by
 * ButterKnife, and onBindViewHolder runs the base binding before filling avatar, nickname and
 * follow count from the inherited data list at that position.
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

import com.bumptech.glide.request.RequestOptions;
import com.evnorix.MyView.CircleImageView;
import com.evnorix.base.BaseAdapter;
import com.evnorix.base.OnItemClickListener;
import com.evnorix.bean.UserSharingList;
import com.evnorix.cosmeticsmerchants.R;
import com.sendtion.xrichtext.GlideApp;

public class YongHuAdapter extends BaseAdapter<UserSharingList.DataBeanX,YongHuAdapter.GuanZhuBody> {
    public YongHuAdapter(Context context, OnItemClickListener<UserSharingList.DataBeanX> onItemClickListener) {
        super(context, onItemClickListener);
    }


    @Override
    public void onBindViewHolder(@NonNull GuanZhuBody body, int position) {
        super.onBindViewHolder(body, position);
        // Loads the avatar with Glide into the circular image; when loading fails, ic_take_photo
        // is shown instead.
        GlideApp.with(context).load(data.get(position).getAvatar())
                .apply(new RequestOptions().error(R.drawable.ic_take_photo)).into(body.imgPhoto);
        body.tvName.setText(data.get(position).getUser_nickname());
        // A follow count of 12 shows as "(12)关注".
        body.tvGuanzhu.setText("(" + data.get(position).getFollow() + ")" + "关注");
    }

    @NonNull
    @Override
    public GuanZhuBody onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the row itself.
        return new GuanZhuBody(LayoutInflater.from(context).inflate(R.layout.item_yonghu, parent, false));
    }

    /**
     * Holder for one user row; its fields stay null until ButterKnife.bind runs in the
     * constructor.
     */
    class GuanZhuBody extends RecyclerView.ViewHolder {

        @Bind(R.id.img_photo)
        CircleImageView imgPhoto;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_guanzhu)
        TextView tvGuanzhu;

        public GuanZhuBody(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
