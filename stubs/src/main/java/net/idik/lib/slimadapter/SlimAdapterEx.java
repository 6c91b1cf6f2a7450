// Stand-in for SlimAdapter 2.x (not served by any registry): a SlimAdapter with header views above the data rows.
package net.idik.lib.slimadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SlimAdapterEx extends SlimAdapter {
    private static final int HEADER_TYPE = -1000;
    private final List<View> headers = new ArrayList<>();

    public SlimAdapterEx addHeader(View header) {
        headers.add(header);
        return this;
    }

    @Override
    public <T> SlimAdapterEx register(int layoutRes, SlimInjector<T> injector) {
        super.register(layoutRes, injector);
        return this;
    }

    @Override
    public SlimAdapterEx attachTo(RecyclerView recyclerView) {
        super.attachTo(recyclerView);
        return this;
    }

    @Override
    public int getItemCount() {
        return headers.size() + dataCount();
    }

    @Override
    protected Object dataItem(int index) {
        return super.dataItem(index - headers.size());
    }

    @Override
    public int getItemViewType(int position) {
        return position < headers.size() ? HEADER_TYPE + position : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= 0) return super.onCreateViewHolder(parent, viewType);
        View header = headers.get(viewType - HEADER_TYPE);
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(header) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= headers.size()) super.onBindViewHolder(holder, position);
    }
}
