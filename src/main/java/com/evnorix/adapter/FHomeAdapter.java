/*
 * Shows the home grid of feature tiles, one per FHomeBean.AuthlistBean. onCreateViewHolder
 * inflates item_fregment1_home into a Hoder whose views ButterKnife binds. onBindViewHolder first
 * runs BaseAdapter's own binding, then makes the tile square at a third of the screen width and
 * picks its background from the tile title. The data list and context come from BaseAdapter.
 */
package com.evnorix.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnorix.base.BaseAdapter;
import com.evnorix.base.FHomeBean;
import com.evnorix.base.OnItemClickListener;
import com.evnorix.cosmeticsmerchants.R;
import com.evnorix.utils.ScreenSizeUtils;

public class FHomeAdapter extends BaseAdapter<FHomeBean.AuthlistBean, FHomeAdapter.Hoder> {
    public FHomeAdapter(Context context, OnItemClickListener<FHomeBean.AuthlistBean> onItemClickListener) {
        super(context, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull Hoder holder, int position) {
        // Keeps BaseAdapter's binding in place before the tile-specific setup below.
        super.onBindViewHolder(holder, position);
        ViewGroup.LayoutParams layoutParams = holder.llMg.getLayoutParams();
        // A square tile is a third of the screen width less 10 px, using integer division. For
        // example, 1080 px gives 360 - 10 = 350 px on each side.
        layoutParams.width = ScreenSizeUtils.getInstance(context).getScreenWidth() / 3 - 10;
        layoutParams.height = ScreenSizeUtils.getInstance(context).getScreenWidth() / 3 - 10;
        holder.llMg.setLayoutParams(layoutParams);
        holder.tvTitle.setText(data.get(position).getTitle());

        // The background is chosen by exact title text. A title outside these nine cases leaves
        // the background the recycled view already had, and a null title makes the string switch
        // throw a NullPointerException.
        switch (data.get(position).getTitle()) {
            case "商品管理":
                holder.llBg.setBackgroundResource(R.drawable.ico_wem_80);
                break;
            case "数据统计":
                holder.llBg.setBackgroundResource(R.drawable.ico_wem_83);
                break;
            case "订单管理":
                holder.llBg.setBackgroundResource(R.drawable.ico_wem_81);
                break;
            case "客户管理":
                holder.llBg.setBackgroundResource(R.drawable.ico_wem_84);
                break;
            case "收入管理":
                holder.llBg.setBackgroundResource(R.drawable.ico_wem_82);
                break;
            case "切换店铺":
                holder.llBg.setBackgroundResource(R.drawable.ico_wem_86);
                break;
            case "退货订单":
                // This is the only tile whose image comes from mipmap rather than drawable.
                holder.llBg.setBackgroundResource(R.mipmap.ico_wenm_02);
                break;
            case "优惠券设置":
                holder.llBg.setBackgroundResource(R.drawable.ico_wem_85);
                break;
            case "店铺管理":
                holder.llBg.setBackgroundResource(R.drawable.ico_wem_79);
                break;

        }

    }

    @NonNull
    @Override
    public Hoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Hoder(LayoutInflater.from(context).inflate(R.layout.item_fregment1_home, parent, false));
    }

    /**
     * Its fields are package-private so that the generated FHomeAdapter$Hoder$$ViewBinder in the
     * same package can assign them.
     */
    public class Hoder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_img)
        ImageView ivImg;
        @Bind(io.rong.imkit.R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.ll_bg)
        LinearLayout llBg;
        @Bind(R.id.ll_mg)
        LinearLayout llMg;

        public Hoder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
