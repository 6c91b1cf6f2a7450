/*
 * Shows this shop's posts as a paged list and keeps it in step with changes made elsewhere.
 * getdata fetches page pager through request, replaces datas on page 1 or appends otherwise, and
 * advances pager only on a code "1" reply; refresh and the zhuye event reset pager to 1 first. zan
 * refetches just the page that holds a liked row and swaps that row in place, leaving pager alone.
 * The activity registers with EventBus after starting the first load and unregisters in onDestroy.
 */
package com.evnorix.cosmeticsmerchants;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.evnorix.base.BaseActivity;
import com.evnorix.event.Fragment2Even;
import com.evnorix.event.UserZanEven;
import com.evnorix.fragment.faxiansj.FindAdapter2;
import com.evnorix.fragment.faxiansj.FindListBean;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.HttpListener;
import com.evnorix.utils.SPutils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 主页: the shop's own posts (getSharingList of this shop), and the way to publish a new one. The
 * list reloads when FaBuDongTaiActivity posts Fragment2Even("zhuye"), and a row is redrawn when its
 * post is liked (UserZanEven("zhuye")).
 */
public class MyHomeActivity extends BaseActivity {
    SmartRefreshLayout smartRefreshLayout;
    View emptyView;
    /**
     * Next page to fetch, starting at 1; refresh and the zhuye event reset it, and a successful
     * load advances it.
     */
    private int pager = 1;
    ArrayList<FindListBean.FindItemBean> datas = new ArrayList<>();
    FindAdapter2 adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_home);
        changeTitle("主页");
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        emptyView = findViewById(R.id.empty_view);
        RecyclerView recycleList = findViewById(R.id.recycle_list);
        recycleList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FindAdapter2(this, R.layout.item_faxianlist, datas);
        // Set before any row binds, so posts opened from here carry "zhuye" to FindInfoActivity
        // and their events reach the two subscribers below.
        adapter.even = "zhuye";
        recycleList.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Fetches page pager as it stands, so the reply is appended to datas.
                getdata(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pager = 1;
                getdata(false);
            }
        });
        findViewById(R.id.tv_fabu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(FaBuDongTaiActivity.class);
            }
        });
        // Only the first load shows the request dialog; refresh and load more pass false because
        // the layout shows its own indicator.
        getdata(true);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void zhuye(Fragment2Even even) {
        if ("zhuye".equals(even.getEven())) {
            pager = 1;
            getdata(false);
        }
    }

    /** A like of a post opened here: reloads the page of 10 that holds its row and redraws that row. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void zan(final UserZanEven even) {
        if (!"zhuye".equals(even.getEven())) return;
        // Page and index come from the row position with pages of 10, matching the size request
        // sends: position 23 gives page 23 / 10 + 1 = 3 and index 23 % 10 = 3 within it.
        CallServer.getRequestInstance().add(baseContext, request(even.getPosition() / 10 + 1), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    List<FindListBean.FindItemBean> data = new Gson().fromJson(response.get(), FindListBean.class).getData().getData();
                    // Only that row is replaced and redrawn; pager and the other rows stay as they
                    // were.
                    datas.set(even.getPosition(), data.get(even.getPosition() % 10));
                    adapter.notifyItemChanged(even.getPosition());
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }
        }, false);
    }

    /**
     * Builds the list request for one page of 10 of this shop's posts, with an empty classid and
     * the shopid saved in settings; the page is a parameter so zan can fetch any page.
     */
    private StringRequest request(int page) {
        StringRequest request = getRequest("likeface/Shop_manage_ext/getSharingList", true);
        request.add("page", page);
        request.add("size", "10");
        request.add("classid", "");
        request.add("shopid", SPutils.getString(baseContext, "shopid"));
        return request;
    }

    private void getdata(boolean dialog) {
        CallServer.getRequestInstance().add(baseContext, request(pager), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    // Any other code leaves datas and pager untouched, but done still runs to stop
                    // the indicators.
                    if ("1".equals(new JSONObject(response.get()).getString("code"))) {
                        List<FindListBean.FindItemBean> data = new Gson().fromJson(response.get(), FindListBean.class).getData().getData();
                        // Page 1 is a fresh start, so the old rows are dropped before the new ones
                        // go in.
                        if (pager == 1) datas.clear();
                        datas.addAll(data);
                        adapter.notifyDataSetChanged();
                        pager++;
                    }
                } catch (Exception e) {
                }
                done(true);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                done(false);
            }
        }, dialog);
    }

    /**
     * Finishes both refresh and load more because either gesture may have started this load, then
     * shows the empty view only when no post is listed.
     */
    private void done(boolean ok) {
        smartRefreshLayout.finishRefresh(ok);
        smartRefreshLayout.finishLoadMore(ok);
        emptyView.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
