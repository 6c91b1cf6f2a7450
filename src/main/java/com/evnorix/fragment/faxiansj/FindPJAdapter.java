/*
 * Binds each first-level comment of a post into a RecyclerView row through CommonAdapter, showing
 * avatar, nickname, text, time and like count. The like box is checked only when show is "1". A
 * tap on a row passes the comment and its adapter position to FindPJDetailActivity.
 */
package com.evnorix.fragment.faxiansj;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;

import com.evnorix.bean.FindDetailBean;
import com.evnorix.cosmeticsmerchants.FindPJDetailActivity;
import com.evnorix.cosmeticsmerchants.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

/** A first-level comment row (item_findpingjia); a tap opens its replies in FindPJDetailActivity. */
public class FindPJAdapter extends CommonAdapter<FindDetailBean.CommentItemBean> {

    public FindPJAdapter(Context context, int layoutId, ArrayList<FindDetailBean.CommentItemBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final FindDetailBean.CommentItemBean o, final int position) {
        GlideUtils.loadHead(o.getAvatar(), holder.getView(R.id.img_pji));
        holder.setText(R.id.tv_pjname, o.getUser_nickname());
        holder.setText(R.id.tv_pjcontent, o.getContent());
        // The type label is always "--" and the ll_ping block is always hidden, whatever the
        // comment holds.
        holder.setText(R.id.tv_pjtype, "--");
        holder.setText(R.id.tv_time, o.getCreatetime());
        holder.getView(R.id.ll_ping).setVisibility(View.GONE);
        CheckedTextView zan = holder.getView(R.id.cb_zan);
        zan.setChecked("1".equals(o.getShow()));
        // Likes go through FormatterUtil, so 12345 becomes 1.2345 in units of 万 and shows as
        // "1.2万".
        zan.setText(FormatterUtil.formatNumber(o.getLike()));
        holder.getView(R.id.ll_pj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one at bind time; it is captured because the parameter is final.
                mContext.startActivity(new Intent(mContext, FindPJDetailActivity.class).putExtra("data", o).putExtra("position", position));
            }
        });
    }
}
