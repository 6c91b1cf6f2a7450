/*
 * Shows the shop's sub-accounts in a refreshable list and keeps it in step with EventBus messages.
 * getdata posts the stored shop id with the user's token, replaces datas with the returned list
 * and notifies the adapter, while the pager field decides whether the refresh or the load-more
 * indicator is finished. Pull-to-refresh resets pager and reloads, and a ZhangHaoEven "UPData"
 * reloads without a dialog. Fragment4Even events either delete an account on the server and then
 * drop its row, or drop a row locally only.
 */
package com.evnorix.cosmeticsmerchants;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evnorix.adapter.ChildmanAdapter;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.base.ChildUserListBean;
import com.evnorix.event.Fragment4Even;
import com.evnorix.event.ZhangHaoEven;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListenermoney;
import com.evnorix.nohttp.HttpListener;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountmanagementActivity extends BaseActivity {

    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.ll_noData)
    LinearLayout llNoData;

    /**
     * pager starts at 1 and grows after each response whose code is "1". Only whether it equals 1
     * is read, to choose between finishing the refresh or the load-more animation.
     */
    private int pager = 1;
    /**
     * Handed to the adapter in initview; getdata and the event handlers change this list in place
     * and then notify the adapter.
     */
    ArrayList<ChildUserListBean.DataBean> datas = new ArrayList<>();
    ChildmanAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountmanagement);
        ButterKnife.bind(this);
        changeTitle("子账号管理");
        tvTitleRight.setText("岗位管理");
        initview();
        getdata(true);
        // Registered after initview, so the event handlers, which use adapter and datas, find them
        // set.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UPData(ZhangHaoEven zhangHaoEven) {
        // Only the "UPData" message triggers a reload; it runs without a loading dialog and leaves
        // pager unchanged.
        if (zhangHaoEven.getMsg().equals("UPData")) {
            getdata(false);
        }
    }
    public void getdata(boolean showDialog) {

        // The request sends no page number, only the shop id, so each call fetches the whole list.
        StringRequest stringRequest = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/getChildUserList", RequestMethod.POST);
        stringRequest.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        stringRequest.addHeader("XX-Device-Type", "android");
        stringRequest.add("shopid", SPutils.getString(baseContext, "shopid"));
        CallServer.getRequestInstance().add(baseContext, stringRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(final int what, Response<String> response) {
                try {
                    // A code of "1" means success; any other value shows the empty view without
                    // touching datas. A body that isn't JSON or lacks code lands in the catch,
                    // which only marks the indicator as failed and leaves llNoData as it was.
                    JSONObject jsonObject = new JSONObject(response.get());
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        ChildUserListBean childUserListBean = new Gson().fromJson(response.get(), ChildUserListBean.class);
                        // Clearing first makes each response replace the list rather than append
                        // to it, even when the call came from load-more.
                        datas.clear();
                        if (childUserListBean.getData() != null) datas.addAll(childUserListBean.getData());
                        adapter.notifyDataSetChanged();

                        //完成加载、刷新
                        if (pager == 1) {
                            smartRefreshLayout.finishRefresh(true);
                        } else {
                            smartRefreshLayout.finishLoadMore(true);
                        }
                        // Example: on the first load pager is 1, so finishRefresh runs and pager
                        // becomes 2; a later pull-to-refresh sets it back to 1 before calling
                        // getdata.
                        pager++;
                        //没有数据时显示空视图
                        if (childUserListBean.getData() == null || childUserListBean.getData().size() <= 0) {
                            llNoData.setVisibility(View.VISIBLE);
                        } else {
                            llNoData.setVisibility(View.GONE);
                        }
                    } else {
                        if (pager == 1) {
                            smartRefreshLayout.finishRefresh(true);
                        } else {
                            smartRefreshLayout.finishLoadMore(true);
                        }
                        llNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    if (pager == 1) {
                        smartRefreshLayout.finishRefresh(false);
                    } else {
                        smartRefreshLayout.finishLoadMore(false);
                    }
                }


            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (pager == 1) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
                // On a network failure the empty view is shown even if datas still holds rows from
                // an earlier load.
                llNoData.setVisibility(View.VISIBLE);
            }
        }, showDialog);
    }

    private void initview() {
       // With load-more disabled, pull-to-refresh is the path expected here; onLoadMore would
       // reload without resetting pager.
       smartRefreshLayout.setEnableLoadMore(false);
       smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
       smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
           @Override
           public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
               getdata(false);
           }

           @Override
           public void onRefresh(@NonNull RefreshLayout refreshlayout) {
               // Resetting pager makes the response finish the refresh indicator rather than the
               // load-more one.
               pager = 1;
               getdata(false);
           }
       });
        adapter = new ChildmanAdapter(baseContext, R.layout.item_childaccout, datas);
        recyclerview.setLayoutManager(new LinearLayoutManager(baseContext));
        recyclerview.setAdapter(adapter);
    }


    @OnClick({R.id.ll_add, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add:
                StartActivity(AddChildAccountActivity.class);
                break;
            case R.id.tv_title_right:
                StartActivity(GangWeiGuanliActivity.class, "岗位管理");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteZZF(Fragment4Even even) {
        // Only "deletezzf" triggers the server delete; yichu below listens to the same event type
        // for "yichuzzh", and each ignores the other's value.
        if (even.getEven().equals("deletezzf")) {
            //删除子账号
            StringRequest stringRequest = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/deleteChildUser", RequestMethod.POST);
            stringRequest.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
            stringRequest.addHeader("XX-Device-Type", "android");
            stringRequest.add("id", even.getId());
            CallServer.getRequestInstance().add(baseContext, stringRequest, new CustomHttpListenermoney<JSONObject>(baseContext, false, JSONObject.class) {
                @Override
                public void doWork(JSONObject jsonObject, String hint) {
                    try {
                        // If the response has no msg, getString throws, so no toast is shown and
                        // the row is not removed.
                        ToastFactory.getToast(AccountmanagementActivity.this.baseContext, jsonObject.getString("msg"))
                                .show();
                        // The position comes from the event and must still be a valid index into
                        // datas, since each earlier removal shifts the rows after it.
                        datas.remove(even.getPosition());
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void yichu(Fragment4Even even) {
        if (even.getEven().equals("yichuzzh")) {
                // Drops the row locally with no server call, using the same position rule as the
                // delete handler.
                datas.remove(even.getPosition());
                adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the destroyed activity receives no further
        // events.
        EventBus.getDefault().unregister(this);
    }
}
