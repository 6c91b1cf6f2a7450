/*
 * Lists order messages (message_type 2) fetched page by page from the server, with pull-to-refresh
 * restarting at page 1 and load-more fetching the next page into the same list. The shared state
 * is the pager counter and the datas list that backs the adapter: each successful page advances
 * pager, and refresh resets it before fetching. The activity also listens on EventBus for
 * "dingdan" events; for each one it re-fetches the page holding the given list position and swaps
 * in just that item. Tapping a message opens WebviewActivity2 with the message id and its list
 * position.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evnorix.adapter.MessageAdapter;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.bean.MessageList;
import com.evnorix.event.Fragment3Even;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.HttpListener;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 订单消息
 */
public class OrderMessageActivity extends BaseActivity {
    MessageAdapter adapter;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.ll_noData)
    LinearLayout llNoData;
    /**
     * Next page to request, starting at 1. It also tells the response handler whether to replace
     * the list and finish a refresh or to append and finish a load-more.
     */
    private int pager = 1;
    ArrayList<MessageList.DataBean> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_message);
        ButterKnife.bind(this);
        changeTitle("订单消息");
        initview();
        getdata(true);
        // Registered in onCreate and unregistered in onDestroy, so events reach the handler only
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * showloading is handed to CallServer; only the first load in onCreate passes true.
     */
    private void getdata(boolean showloading) {
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Message/getMessageList", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("page", pager + "");
        request.add("size", "10");
        request.add("message_type", "2");
        CallServer.getRequestInstance().add(baseContext, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, @NonNull Response<String> response) {

                try {
                    JSONObject object = new JSONObject(response.get());
                    if ("1".equals(object.getString("code"))) {
                        String data = object.getString("data");
                        MessageList messageList = new Gson().fromJson(data, MessageList.class);
                        // Page 1 replaces the list, so a refresh never duplicates rows; later
                        // pages append.
                        if (pager == 1) {
                            datas.clear();
                            datas.addAll(messageList.getData());
                            smartRefreshLayout.finishRefresh(true);
                        } else {
                            datas.addAll(messageList.getData());
                            smartRefreshLayout.finishLoadMore(true);

                        }
                        // pager advances only on success with code "1", so a failed load-more asks
                        // for the same page next time.
                        pager++;
                        // The empty-state view is shown when the adapter has no items, for example
                        // after a refresh that returns an empty page.
                        if (adapter.getItemCount() > 0) {
                            llNoData.setVisibility(View.GONE);

                        } else {
                            llNoData.setVisibility(View.VISIBLE);

                        }


                    } else if (pager == 1) {
                        smartRefreshLayout.finishRefresh(false);
                    } else {
                        smartRefreshLayout.finishLoadMore(false);
                    }
                    adapter.notifyDataSetChanged();


                } catch (Exception e) {
                    if (pager == 1) {
                        smartRefreshLayout.finishRefresh(false);
                    } else {
                        smartRefreshLayout.finishLoadMore(false);

                    }

                }
            }

            @Override
            public void onFailed(int what, @NonNull Response<String> response) {
                if (pager == 1) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);

                }
            }
        }, showloading);

    }

    /**
     * Runs on the main thread, which lets it change the adapter directly; events whose even value
     * is not "dingdan" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getdata(Fragment3Even even) {
        if (!even.getEven().equals("dingdan")) {
            return;
        }
        int position = even.getPosition();
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Message/getMessageList", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        // Recovers the page and slot from the list position, assuming pages of 10. For example,
        // position 23 gives page 23 / 10 + 1 = 3 and slot 23 % 10 = 3, the fourth item of that
        // page, which is item 23 of the list counted from 0.
        request.add("page", position / 10 + 1);
        request.add("size", "10");
        request.add("message_type", "2");
        CallServer.getRequestInstance().add(baseContext, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, @NonNull Response<String> response) {

                try {
                    JSONObject object = new JSONObject(response.get());
                    if ("1".equals(object.getString("code"))) {
                        String data = object.getString("data");
                        MessageList messageList = new Gson().fromJson(data, MessageList.class);
                        // Only that one row is replaced and redrawn; a bad reply, an exception or
                        // a failed request changes nothing.
                        datas.set(position, messageList.getData().get(position % 10));

                        adapter.notifyItemChanged(position);
                    }



                } catch (Exception e) {


                }
            }

            @Override
            public void onFailed(int what, @NonNull Response<String> response) {

            }
        }, false);


    }


    private void initview() {
        recyclerview.setLayoutManager(new LinearLayoutManager(baseContext));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(baseContext));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(baseContext));
        // Refresh resets pager to 1 before fetching, while load-more fetches whatever page pager
        // holds.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getdata(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pager = 1;
                getdata(false);

            }
        });
        adapter = new MessageAdapter(baseContext, R.layout.item_sysmessage, datas);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position extra is an index into datas, the same kind of index the "dingdan"
                // handler uses to locate a row.
                Intent intent = new Intent(baseContext, WebviewActivity2.class);
                intent.putExtra("id", datas.get(position).getId() + "");
                intent.putExtra("position", position);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


    }



}
