/*
 * Binds each platform notice row with its title, creation time, and the content and thumbnail of
 * its nested news object. When news is absent, the content is cleared and a default image is shown
 * instead.
 */
package com.evnorix.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.evnorix.bean.PingTai;
import com.sendtion.xrichtext.GlideApp;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.rong.imkit.R;

import java.util.ArrayList;

/**
 * Notice list. R here is io.rong.imkit.R, so app ids need the full com.evnorix.cosmeticsmerchants.R
 * name.
 */
public class GongGaoAdapter extends CommonAdapter<PingTai.DataBean> {

    private ArrayList<PingTai.DataBean> datas = new ArrayList<>();
    Context mContext;


    public GongGaoAdapter(Context context, int layoutId, ArrayList<PingTai.DataBean> datas) {
        super(context, layoutId, datas);
        this.datas = datas;
        this.mContext = context;

    }

    @Override
    public void convert(ViewHolder holder, PingTai.DataBean o, int position) {
        holder.setText(R.id.tv_title, o.getTitle());
        // A null news clears the content, so a recycled row shows no earlier text.
        if (o.getNews() != null) {
            holder.setText(com.evnorix.cosmeticsmerchants.R.id.tv_content, o.getNews().getPost_content());
        } else {
            holder.setText(com.evnorix.cosmeticsmerchants.R.id.tv_content, "");
        }
        // The creation time is shown as the bean returns it, with no formatting here.
        holder.setText(com.evnorix.cosmeticsmerchants.R.id.tv_time, o.getCreatetime());
        // Without news the default image is loaded, so a recycled row keeps no earlier image.
        if (o.getNews() != null) {
            // default2 also stands in when the thumbnail fails to load.
            GlideApp.with(mContext).load(o.getNews().getThumbnail()).apply(new RequestOptions().error(com.evnorix.cosmeticsmerchants.R.drawable.default2)).into((ImageView) holder.getView(com.evnorix.cosmeticsmerchants.R.id.img_pt));
        } else {
            GlideApp.with(mContext).load(com.evnorix.cosmeticsmerchants.R.drawable.default2).into((ImageView) holder.getView(com.evnorix.cosmeticsmerchants.R.id.img_pt));
        }
    }

}
