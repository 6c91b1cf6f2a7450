/*
 * Lists the shop's returned orders page by page and opens one on tap. getdata posts to
 * getShopOrderList with refund 1 for page pager; doWork replaces datas on page 1 or appends,
 * advances pager and turns load more off past the last page, and onFinally stops the indicators
 * and toggles the empty view. Refresh resets pager to 1 before loading, while load more keeps it.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evnorix.adapter.OderAdapter;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.bean.DingDanBean;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.utils.SPutils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 退货订单: the shop's orders that customers sent back (getShopOrderList with refund=1), 10 a page with
 * refresh and load more. A tap opens the order's detail.
 */
public class ReturnOrderActivity extends BaseActivity {
    private SmartRefreshLayout smartRefreshLayout;
    private View llNoData;
    private ArrayList<DingDanBean.DataBean> datas = new ArrayList<>();
    private OderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_order);
        changeTitle("退货订单");
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        llNoData = findViewById(R.id.ll_noData);
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(baseContext));
        adapter = new OderAdapter(baseContext, R.layout.item_order, datas);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The order id is passed to the detail screen as a string under "id".
                startActivity(new Intent(baseContext, OrderInfoActivity2.class).putExtra("id", "" + datas.get(position).getId()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getdata(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting pager makes the next doWork clear datas instead of appending.
                pager = 1;
                getdata(false);
            }
        });
        // Only the first load shows the request dialog.
        getdata(true);
    }

    private void getdata(boolean showDialog) {
        // POSTs to the full URL under App.BASEURL, sending the saved user's token in XX-Token and
        // "android" in XX-Device-Type.
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/getShopOrderList", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("shopid", SPutils.getString(baseContext, "shopid"));
        request.add("page", "" + pager);
        request.add("size", "10");
        // refund 1 limits the list to returned orders; each page holds 10.
        request.add("refund", "1");
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<DingDanBean>(baseContext, true, DingDanBean.class) {
            @Override
            public void doWork(DingDanBean bean, String code) {
                if (pager == 1) datas.clear();
                datas.addAll(bean.getData());
                adapter.notifyDataSetChanged();
                pager++;
                // Checked after pager++, so it asks whether another page exists: with last_page 3,
                // loading page 3 makes pager 4 and disables load more.
                smartRefreshLayout.setEnableLoadMore(pager <= bean.getLast_page());
            }

            @Override
            public void onFinally(JSONObject json, String msg, boolean isNetError) {
                // Both indicators are finished because either refresh or load more may have
                // started the call; ll_noData shows only when no order is listed.
                smartRefreshLayout.finishRefresh(true);
                smartRefreshLayout.finishLoadMore(true);
                llNoData.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, showDialog);
    }
}
