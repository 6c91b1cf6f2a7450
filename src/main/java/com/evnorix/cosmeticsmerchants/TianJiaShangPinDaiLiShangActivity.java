/*
 * Lists goods an agent can take on, page by page, each row with an add button. getdata fetches
 * page pager of getAgentGoodsList, replacing datas on page 1 and appending otherwise. add sends
 * one goods id with the shop's id to addAgentGoods and, on success, shows the server message and
 * posts ShangJianEven("updata") without reloading this list. request builds the shared POST with
 * token and device headers for both calls.
 */
package com.evnorix.cosmeticsmerchants;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evnorix.adapter.GoodsAdapter;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.bean.ShopBean;
import com.evnorix.event.ShangJianEven;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 添加商品 for an agent (isstudent 1): the merchants' goods on sale with their agent price; 添加 puts one on sale in
 * the agent's own shop and posts ShangJianEven("updata") so the goods list reloads.
 */
public class TianJiaShangPinDaiLiShangActivity extends BaseActivity {
    private SmartRefreshLayout smartRefreshLayout;
    private ArrayList<ShopBean.DataBean> datas = new ArrayList<>();
    private GoodsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tian_jia_shang_pin_dai_li_shang);
        changeTitle("添加代理商品");
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(baseContext));
        // Subclasses GoodsAdapter to show the add button after the base binding and to bind it to
        // this row's goods id.
        adapter = new GoodsAdapter(baseContext, R.layout.item_goods, datas) {
            @Override
            public void convert(ViewHolder holder, final ShopBean.DataBean o, int position) {
                super.convert(holder, o, position);
                holder.getView(R.id.tv_tianjia).setVisibility(View.VISIBLE);
                holder.setOnClickListener(R.id.tv_tianjia, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // o is final, so the listener sends the id of the goods the row was bound
                        // to.
                        add(o.getId());
                    }
                });
            }
        };
        recyclerview.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting pager makes doWork clear datas before adding the fresh first page.
                pager = 1;
                getdata();
            }
        });
        getdata();
    }

    /**
     * POST to path under App.BASEURL with the saved user's token in XX-Token and "android" in
     * XX-Device-Type; callers add their own fields.
     */
    private StringRequest request(String path) {
        StringRequest request = new StringRequest(App.BASEURL + path, RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        return request;
    }

    private void getdata() {
        StringRequest request = request("api/likeface/Shop_Manage/getAgentGoodsList");
        request.add("page", pager);
        request.add("size", "10");
        // The dialog shows on every load, including refresh and load more.
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<ShopBean>(baseContext, true, ShopBean.class) {
            @Override
            public void doWork(ShopBean bean, String code) {
                if (pager == 1) datas.clear();
                datas.addAll(bean.getData());
                adapter.notifyDataSetChanged();
                // Compared before pager++, so load more stays on while the page just loaded is not
                // the last: page 2 of 3 keeps it on, and page 3 of 3 turns it off.
                smartRefreshLayout.setEnableLoadMore(pager < bean.getLast_page());
                pager++;
            }

            @Override
            public void onFinally(JSONObject json, String msg, boolean isNetError) {
                // Both indicators are finished because either gesture may have started this load.
                smartRefreshLayout.finishRefresh(true);
                smartRefreshLayout.finishLoadMore(true);
            }
        }, true);
    }

    private void add(int id) {
        StringRequest request = request("api/likeface/Shop_Manage/addAgentGoods");
        request.add("shopid", SPutils.getString(baseContext, "shopid"));
        request.add("id", id);
        // The reply is read as a raw JSONObject, and only its msg field is used.
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jo, String code) {
                ToastFactory.getToast(baseContext, jo.optString("msg")).show();
                // Listeners on this message reload the agent's goods list; this screen's own list
                // is not refreshed.
                EventBus.getDefault().post(new ShangJianEven("updata"));
            }
        }, true);
    }
}
