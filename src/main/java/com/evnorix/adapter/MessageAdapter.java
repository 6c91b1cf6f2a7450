/*
 * Shows message rows: each bind fills time, title and content from one MessageList.DataBean and
 * marks read messages by greying the content text.
 */
package com.evnorix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.evnorix.bean.MessageList;
import com.evnorix.cosmeticsmerchants.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class MessageAdapter extends CommonAdapter<MessageList.DataBean> {
    private ArrayList<MessageList.DataBean> datas = new ArrayList<>();
    Context mContext;
    public MessageAdapter(Context context, int layoutId, ArrayList<MessageList.DataBean> datas) {
        super(context, layoutId, datas);
        this.datas = datas;
        mContext = context;
    }


    @Override
    public void convert(final ViewHolder holder, MessageList.DataBean bean, final int position) {
        // Reads the item by position from the list handed to the constructor rather than using the
        // bean parameter, so the two must stay the same list.
        final MessageList.DataBean message = datas.get(position);

        holder.setText(R.id.tv_time,message.getCreatetime());
        holder.setText(R.id.tv_title,message.getTitle());
        holder.setText(R.id.tv_content,message.getContent());
        TextView textView = holder.getView(R.id.tv_content);
        // A look value of 1 greys the content (#666666) and any other value sets it black; both
        // branches set a colour, so a recycled row never keeps the previous item's shade.
        if (message.getLook() == 1){
            textView.setTextColor(Color.parseColor("#666666"));
        }else {
            textView.setTextColor(Color.parseColor("#000000"));
        }
    }


}
