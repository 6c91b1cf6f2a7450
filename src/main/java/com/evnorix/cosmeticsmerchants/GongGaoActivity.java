/*
 * Lists platform announcements ten at a time, with pull-to-refresh and load-more through a
 * SmartRefreshLayout. onCreate builds the views in initview and loads the first page with a
 * dialog; the refresh and load-more callbacks call getdata without one. pager holds the next page
 * to ask for. Page 1 replaces datas and later pages append to it. The adapter holds that same
 * list, so notifyDataSetChanged shows each change. Tapping an item opens WebviewActivity2 with the
 * item's id.
 */
package com.evnorix.cosmeticsmerchants;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evnorix.adapter.GongGaoAdapter;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.bean.PingTai;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.HttpListener;
import com.evnorix.utils.LogUtils;
import com.evnorix.utils.SPutils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;

import org.json.JSONObject;

public class GongGaoActivity extends BaseActivity {


    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Next page to request. For example, after page 1 loads it is 2, and a load-more asks for page
     * 2 and leaves it at 3. A refresh sets it back to 1.
     */
    private int pager = 1;

    GongGaoAdapter adapter;
    /**
     * Shared with the adapter in initview and only changed in place, so the adapter always reads
     * the current items.
     */
    ArrayList<PingTai.DataBean> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gong_gao);
        ButterKnife.bind(this);
        changeTitle("平台公告");
        initview();
        getdata(true);
    }


    private void getdata(boolean isShowDialog) {
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Message/getMessageList", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        // page is read from pager when the request is built; size and message_type are fixed.
        request.add("page", "" + pager);
        request.add("size", "10");
        request.add("message_type", "1");
        CallServer.getRequestInstance().add(baseContext, request, new HttpListener<String>() {


            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i("aaa", response.get());
                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    // Only code "1" counts as success. Any other code changes neither datas nor
                    // pager, and ends the indicator as failed.
                    if ("1".equals(jsonObject.getString("code"))) {
                        // The data field is parsed again as a PingTai, whose own getData holds the
                        // items.
                        PingTai tai = new Gson().fromJson(jsonObject.getString("data"), PingTai.class);
                        // pager 1 means a first load or a refresh. Old items are dropped, and the
                        // refresh indicator is the one to end rather than the load-more one.
                        if (pager == 1) {
                            datas.clear();
                            datas.addAll(tai.getData());
                            smartRefreshLayout.finishRefresh(true);
                        } else {
                            datas.addAll(tai.getData());
                            smartRefreshLayout.finishLoadMore(true);
                        }
                        pager++;
                    } else if (pager == 1) {
                        smartRefreshLayout.finishRefresh(false);
                    } else {
                        smartRefreshLayout.finishLoadMore(false);
                    }
                    // Also runs for a reply whose code was not "1", where it only redraws the
                    // unchanged list.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // A JSON or parse error ends the indicator that matches pager as failed and
                    // leaves pager unchanged, so the same page is asked for next time.
                    if (pager == 1) {
                        smartRefreshLayout.finishRefresh(false);
                    } else {
                        smartRefreshLayout.finishLoadMore(false);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // On a network failure, pager picks which indicator ends as failed, and nothing
                // else changes.
                if (pager == 1) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        }, isShowDialog);
    }


    private void initview() {
        recyclerview.setLayoutManager(new LinearLayoutManager(baseContext));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(baseContext));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(baseContext));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more keeps pager, which already points one past the last page loaded.
                getdata(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Reset before the request, so the reply clears the old items and the refresh
                // indicator is the one that ends.
                pager = 1;
                getdata(false);
            }
        });
        adapter = new GongGaoAdapter(baseContext, R.layout.item_pingtaigonggao, datas);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes datas directly, which matches the rows because the adapter was
                // built on this same list.
                int id = datas.get(position).getId();
                StartActivity(WebviewActivity2.class, id + "");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }
}
