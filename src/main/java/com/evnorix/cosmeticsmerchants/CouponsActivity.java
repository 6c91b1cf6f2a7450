/*
 * Shows the shop's coupons in a paged list with pull-to-refresh and load-more, lets the merchant
 * delete a coupon and opens the add-coupon screen. pager holds the next page to request. getdata
 * sends it with a page size of 10, replaces datas on page 1 or appends to it otherwise, and
 * increments pager after each successful page. A Fragment1Even with the message "youhui", received
 * through EventBus while the activity is registered, restarts the list from page 1. deleteQuan
 * removes the matching rows locally once the server reports status "1".
 */
package com.evnorix.cosmeticsmerchants;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evnorix.adapter.CouponsAdapter;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.bean.CouponBean;
import com.evnorix.event.Fragment1Even;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListenermoney;
import com.evnorix.nohttp.HttpListener;
import com.evnorix.utils.LogUtils;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponsActivity extends BaseActivity {

    @Bind(R.id.recycle_list)
    RecyclerView recycleList;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    protected RecyclerView.ItemDecoration mItemDecoration;
    /**
     * Next page to request. A value of 1 means the coming response replaces the list; each
     * successful page increments it, e.g. 1 becomes 2 after the first load, so the next load-more
     * asks for page 2.
     */
    private int pager=1;
    /**
     * Handed to CouponsAdapter in initview; it is changed in place, and each change is followed by
     * notifyDataSetChanged.
     */
    ArrayList<CouponBean.DataBean> datas=new ArrayList<CouponBean.DataBean>();
    CouponsAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons);
        ButterKnife.bind(this);
        changeTitle("优惠券");
        initview();
        getdata(true);
        // Guarded because EventBus throws when the same subscriber registers twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upData(Fragment1Even even){
        // Other messages on this event type, such as "bg", are ignored.
        if (even.getMessage().equals("youhui")){
            pager=1;
            getdata(true);
        }
    }
    /**
     * showDialog is passed through to CallServer: the first load passes true, and the refresh and
     * load-more gestures pass false.
     */
    public void getdata(boolean showDialog){
        StringRequest request=new StringRequest(App.BASEURL+ "api/likeface/Shop_Manage/getCouponList",RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("shopid",SPutils.getString(baseContext,"shopid"));
        // Ten coupons per page.
        request.add("size","10");
        request.add("page",pager);
        CallServer.getRequestInstance().add(baseContext, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                JSONObject jsob;
                try {
                    jsob=new JSONObject(response.get());
                    // Only code "1" counts as success; the "data" value is taken as text and
                    // mapped onto CouponBean, whose own list holds the coupons.
                    if ("1".equals(jsob.getString("code"))){
                        Gson gson=new Gson();
                        CouponBean couponBean=gson.fromJson(jsob.getString("data"),CouponBean.class);
                        // pager decides both the merge and which indicator to stop: page 1
                        // replaces datas and ends the refresh, and later pages append and end the
                        // load-more.
                        if (pager==1){
                            datas.clear();
                            datas.addAll(couponBean.getData());
                            smartRefreshLayout.finishRefresh(true);
                        }else {
                            datas.addAll(couponBean.getData());
                            smartRefreshLayout.finishLoadMore(true);
                        }
                        pager++;
                        adapter.notifyDataSetChanged();
                        // The placeholder follows the item count after every successful page, so
                        // an empty first page shows it.
                        if (adapter.getItemCount()>0){
                            emptyView.setVisibility(View.GONE);
                        }else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }else {
                        ToastFactory.getToast(baseContext,jsob.getString("msg")).show();
                        // A server-side error keeps the current list and only stops the active
                        // indicator as failed.
                        if (pager==1){
                            smartRefreshLayout.finishRefresh(false);
                        }else {
                            smartRefreshLayout.finishLoadMore(false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed response is handled the same way as a server error.
                    if (pager==1){
                        smartRefreshLayout.finishRefresh(false);
                    }else {
                        smartRefreshLayout.finishLoadMore(false);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (pager==1){
                    smartRefreshLayout.finishRefresh(false);
                }else {
                    smartRefreshLayout.finishLoadMore(false);
                }
                // The empty view is shown on a network failure only when no items are listed.
                if (adapter.getItemCount()==0){
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        },showDialog);
    }
    private void initview() {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(baseContext));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(baseContext));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getdata(false);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Rows are cleared and the adapter is told at once, so the old list vanishes
                // before page 1 arrives; pager must be 1 before the request so the response
                // replaces rather than appends.
                datas.clear();
                adapter.notifyDataSetChanged();
                pager=1;
                getdata(false);

            }
        });
        linearLayoutManager = new LinearLayoutManager(baseContext);
        recycleList.setLayoutManager(linearLayoutManager);
        adapter=new CouponsAdapter(baseContext, R.layout.item_coupons, datas);
        recycleList.setAdapter(adapter);
        adapter.setListener(new CouponsAdapter.OnItemListener() {
            @Override
            public void onDelete(ViewHolder holder, CouponBean.DataBean bean,int postion) {
                // The row with this id is removed once the server confirms the delete, wherever the
                // list has moved it by then.
                deleteQuan(bean.getId()+"");
            }
        });
    }


    @OnClick(R.id.bt_add)
    public void onViewClicked() {
        // Opens the add screen; this list reloads only when a "youhui" event arrives.
        StartActivity(AddCouponsActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity whose views are gone.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The id travels as text, so local rows are matched by comparing each item's id in the same
     * text form.
     */
    public void deleteQuan(final String id){
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/deleteCoupon", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("id",id);
        LogUtils.i("aaa",id);
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListenermoney<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jsonObject, String code) {
                // The row is removed only when the status passed as code is "1".
                // Otherwise the list stays as it is.
                if ("1".equals(code)){
                    try {
                        // optString falls back to the given default text when the response carries
                        // no "msg".
                        ToastFactory.getToast(baseContext,jsonObject.optString("msg","删除成功")).show();
                        for (int i=0;i<datas.size();i++){
                            if ((datas.get(i).getId()+"").equals(id)) datas.remove(i);
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
            }
        },true);
    }
}
