/*
 * Lists the shop's customers page by page. pager holds the next page to fetch: onRefresh resets it
 * to 1, getdata sends it with size 10, and doWork clears the list only for page 1, appends the
 * rows, advances pager and enables load more while pages remain. onFinally stops both refresh
 * animations and shows the empty view when no rows are held. The nested Customers class is the
 * shape the listener parses each response into.
 */
package com.evnorix.cosmeticsmerchants;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.utils.SPutils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 客户管理: the customers who ordered from the shop (getShopCustomerList), 10 a page with refresh and
 * load more: name, phone, number of orders, amount paid and the last order time.
 */
public class CustomermanageActivity extends BaseActivity {
    private SmartRefreshLayout smartRefreshLayout;
    private View llNoData;
    /**
     * datas is the adapter's own list, so it is cleared and filled in place and then followed by
     * notifyDataSetChanged; assigning a new list would leave the adapter on the old one.
     */
    private ArrayList<Customers.DataBean> datas = new ArrayList<>();
    private CommonAdapter<Customers.DataBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customermanage);
        changeTitle("客户管理");
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        llNoData = findViewById(R.id.ll_noData);
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(baseContext));
        adapter = new CommonAdapter<Customers.DataBean>(baseContext, R.layout.item_customer, datas) {
            @Override
            protected void convert(ViewHolder holder, Customers.DataBean bean, int position) {
                holder.setText(R.id.tv_name, bean.name);
                holder.setText(R.id.tv_phone, bean.phone);
                // For example, ordernum 3 and total "120.00" show 共3笔订单 and 消费¥120.00.
                holder.setText(R.id.tv_ordernum, "共" + bean.ordernum + "笔订单");
                holder.setText(R.id.tv_total, "消费¥" + bean.total);
                holder.setText(R.id.tv_time, "最近下单：" + bean.lasttime);
            }
        };
        recyclerview.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load more leaves pager where doWork last advanced it, so it fetches the
                // following page.
                getdata(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pager = 1;
                getdata(false);
            }
        });
        // The first load passes true as the last argument of add, while the pull actions pass
        // false.
        getdata(true);
    }

    private void getdata(boolean showDialog) {
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/getShopCustomerList", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("shopid", SPutils.getString(baseContext, "shopid"));
        request.add("page", "" + pager);
        request.add("size", "10");
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<Customers>(baseContext, true, Customers.class) {
            @Override
            public void doWork(Customers bean, String code) {
                // This check runs before pager++, so only a first load or a refresh replaces the
                // rows.
                if (pager == 1) datas.clear();
                datas.addAll(bean.data);
                adapter.notifyDataSetChanged();
                pager++;
                // For example, with last_page 3, pager is 2 after page 1 and more can load; after
                // page 3 it is 4 and load more turns off.
                smartRefreshLayout.setEnableLoadMore(pager <= bean.last_page);
            }

            @Override
            public void onFinally(JSONObject json, String msg, boolean isNetError) {
                // Both finish calls run whichever gesture started the request, so whichever
                // spinner is showing stops.
                smartRefreshLayout.finishRefresh(true);
                smartRefreshLayout.finishLoadMore(true);
                llNoData.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, showDialog);
    }

    /** The page of getShopCustomerList. */
    static class Customers {
        /**
         * The field names follow the response keys: last_page caps the paging and data holds this
         * page's rows.
         */
        int last_page;
        List<DataBean> data;

        static class DataBean {
            int id, ordernum;
            String name, phone, total, lasttime;
        }
    }
}
