/*
 * Shows a paged list of UserSharing entries fetched by POST, with pull-to-refresh and load-more.
 * The shared field pager is the page number sent with each request. onRefresh resets it to 1 and
 * onLoadMore raises it before calling getdata, and the response handler reads it to decide whether
 * to replace or extend datas and which refresh-layout animation to finish. The adapter holds the
 * same datas list, so changing that list and then calling notifyDataSetChanged is how the screen
 * updates. initview must run before getdata, because the callback uses adapter and the refresh
 * layout.
 */
package com.evnorix.cosmeticsmerchants;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evnorix.adapter.FocusAdapter;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.bean.UserSharing;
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

import java.util.ArrayList;

import org.json.JSONObject;

/*
*
 * 关注
 * */
public class FocusActivity extends BaseActivity {


    @Bind(R.id.recycle_list)
    RecyclerView recycleList;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * A 1-based page number; after a failed load-more it is stepped back, so the next attempt asks
     * for the same page again.
     */
    private int pager = 1;
    /**
     * This same instance is handed to FocusAdapter, so it is only cleared and filled in place,
     * never reassigned.
     */
    ArrayList<UserSharing.DataBean> datas = new ArrayList<UserSharing.DataBean>();
    FocusAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus);
        ButterKnife.bind(this);
        changeTitle("我的关注");
        initview();
        // Loads page 1 with true as the last request argument, whereas the pull gestures pass
        // false.
        getdata(true);
    }

    private void getdata(boolean isshow) {
        StringRequest stringRequest = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/userSharingListExt", RequestMethod.POST);
        // The token is read from the stored current user and sent with every page request, along
        // with a fixed page size of 10.
        stringRequest.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        stringRequest.addHeader("XX-Device-Type", "android");
        stringRequest.add("page", pager + "");
        stringRequest.add("size", "10");

        CallServer.getRequestInstance().add(baseContext, stringRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    if ("1".equals(jsonObject.getString("code"))) {
                        Gson gson = new Gson();
                        UserSharing userSharing = gson.fromJson(jsonObject.getString("data"), UserSharing.class);
                        // Page 1 replaces the list: after a refresh, the items already shown are
                        // cleared and the new ones are put in. Page 3, by contrast, is appended
                        // after what pages 1 and 2 loaded.
                        if (pager == 1) {
                            datas.clear();
                            smartRefreshLayout.finishRefresh(true);
                            datas.addAll(userSharing.getData());
                        } else {
                            smartRefreshLayout.finishLoadMore(true);
                            datas.addAll(userSharing.getData());
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // Any code other than "1" counts as a failure. On page 1 it only stops the
                        // refresh, while a later page is stepped back, e.g. from 3 to 2, so the
                        // next pull asks for page 3 again.
                        if (pager == 1) {
                            smartRefreshLayout.finishRefresh(false);
                        } else {
                            pager--;
                            smartRefreshLayout.finishLoadMore(false);
                        }
                    }
                } catch (Exception e) {
                    if (pager == 1) {
                        smartRefreshLayout.finishRefresh(false);
                    } else {
                        pager--;
                        smartRefreshLayout.finishLoadMore(false);
                    }
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (pager == 1) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    pager--;
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        }, isshow);
    }

    private void initview() {
        linearLayoutManager = new LinearLayoutManager(baseContext);
        recycleList.setLayoutManager(linearLayoutManager);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(baseContext));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(baseContext));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is raised before the request, and every failure path undoes this.
                pager++;
                getdata(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pager = 1;
                getdata(false);
            }
        });

        adapter = new FocusAdapter(baseContext, R.layout.item_guanzhu, datas);
        recycleList.setAdapter(adapter);

    }
}
