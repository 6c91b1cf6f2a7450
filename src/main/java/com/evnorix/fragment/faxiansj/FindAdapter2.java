/*
 * Binds each post row: author, time, shortened text, optional address, counts and a three-column
 * grid of its pictures, then wires row and picture taps to the same open action. The even field is
 * read when a row is tapped, so the value a screen assigns to it, such as "zhuye" in
 * MyHomeActivity, is the one sent.
 */
package com.evnorix.fragment.faxiansj;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.evnorix.MyView.CustomGridView;
import com.evnorix.base.App;
import com.evnorix.cosmeticsmerchants.FindInfoActivity;
import com.evnorix.cosmeticsmerchants.R;
import com.evnorix.utils.CommonUtil;
import com.sendtion.xrichtext.GlideApp;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A merchant post row (item_faxianlist), drawn as fragment2 draws a user post. A tap on the row or a
 * picture opens FindInfoActivity with the post "id", the row "position" and the list's "even".
 */
public class FindAdapter2 extends CommonAdapter<FindListBean.FindItemBean> {
    /**
     * Passed to FindInfoActivity as "even" and sent back in the UserZanEven of a like, so that only
     * the list that opened the post redraws its row: "user" is fragment2's feed.
     */
    public String even = "user";

    public FindAdapter2(Context context, int layoutId, ArrayList<FindListBean.FindItemBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final FindListBean.FindItemBean o, final int position) {
        GlideApp.with(mContext).load(o.getUserinfo().getAvatar()).apply(new RequestOptions().error(R.drawable.ico_img53)).into((ImageView) holder.getView(R.id.img_photo));
        holder.setText(R.id.tv_name, o.getUserinfo().getUser_nickname());
        holder.setText(R.id.tv_time, o.getCreatetime());
        String content = o.getContent();
        // Text longer than 500 characters is cut to its first 500 with "..." added, so 620
        // characters show as 500 plus the dots.
        holder.setText(R.id.tv_content, content != null && content.length() > 500 ? content.substring(0, 500) + "..." : content);
        TextView add = holder.getView(R.id.tv_add);
        add.setText(o.getAddress());
        // The pin icon appears only when there is an address; isaddress 1 shows the view, and
        // otherwise INVISIBLE keeps its space in the layout.
        add.setCompoundDrawablesRelativeWithIntrinsicBounds(TextUtils.isEmpty(o.getAddress()) ? 0 : R.drawable.ico_img33, 0, 0, 0);
        add.setVisibility(o.getIsaddress() == 1 ? View.VISIBLE : View.INVISIBLE);
        holder.setText(R.id.tv_sc, "" + o.getLike());
        holder.setText(R.id.tv_pj, "" + o.getComment());
        holder.setText(R.id.tv_liulan, "" + o.getHits());
        CustomGridView gv = holder.getView(R.id.gv_faxainpic);
        gv.setNumColumns(3);
        // imgs is a comma-separated list of picture URLs with one grid cell each; a new grid
        // adapter is built on every bind.
        gv.setAdapter(new com.zhy.adapter.abslistview.CommonAdapter<String>(mContext, R.layout.item_img, new ArrayList<>(Arrays.asList(o.getImgs().split(",")))) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, String item, int i) {
                ImageView img = viewHolder.getView(R.id.img);
                // Three cells share the screen width less a 95dp margin: if that margin comes to
                // 285px, a 1080px screen gives (1080 - 285) / 3 = 265px wide and 262px high cells.
                int w = (App.screenWidth - CommonUtil.dip2px(mContext, 95)) / 3;
                CommonUtil.setWidthHeight(img, w, w - 3);
                GlideApp.with(mContext).load(item).apply(new RequestOptions().error(R.drawable.moren)).into(img);
            }
        });
        final View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time and, like id, is sent as a string.
                mContext.startActivity(new Intent(mContext, FindInfoActivity.class).putExtra("id", "" + o.getId()).putExtra("position", "" + position).putExtra("even", even));
            }
        };
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // A picture tap opens the post rather than the picture.
                open.onClick(view);
            }
        });
        holder.getView(R.id.ll_dt).setOnClickListener(open);
    }
}
