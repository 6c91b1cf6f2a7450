/*
 * Binds image URLs into thumbnails loaded through GlideUtils and spaces each cell by its position
 * in a row of three, taken from position % 3. Tapping a thumbnail opens PhotoViewActivity2 with
 * the whole URL list and the index that was tapped.
 */
package com.evnorix.fragment.faxiansj;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evnorix.cosmeticsmerchants.PhotoViewActivity2;
import com.evnorix.cosmeticsmerchants.R;
import com.evnorix.utils.DisplayUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GridInImgAdapter2 extends CommonAdapter<String> {
    Context mContext;
    /**
     * This is the same list given to the superclass, and the click handler sends it as "paths".
     */
    private List<String> datas = new ArrayList<>();

    public GridInImgAdapter2(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
        this.datas = datas;
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, String s, final int position) {
        ImageView imageView = holder.getView(R.id.img);
        GlideUtils.loadImg(s, imageView);
        // Positions 0, 3, 6 and so on get only a 10dp top margin, and the rest also get a 10dp
        // left margin.
        if (position % 3 == 0) {
            // Both branches set the margins because recycled holders keep the layout params from
            // their last item.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setMargins(0, DisplayUtil.dp2px(10), 0, 0);
            holder.itemView.setLayoutParams(layoutParams);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setMargins(DisplayUtil.dp2px(10), DisplayUtil.dp2px(10), 0, 0);
            holder.itemView.setLayoutParams(layoutParams);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PhotoViewActivity2.class);
                // The cast requires the list passed to the constructor to be an ArrayList.
                intent.putStringArrayListExtra("paths", (ArrayList<String>) datas);
                // The position is captured when the cell is bound, so the viewer opens at that
                // cell's index.
                intent.putExtra("position", position);
                mContext.startActivity(intent);

            }
        });

    }
}
