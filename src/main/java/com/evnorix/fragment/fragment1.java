/*
 * Shows the merchant home screen: four totals, the shop title and a three-column grid of
 * management entries. The views are bound on creation, then each resume and each pull-down refresh
 * posts for the shop's data. The reply fills the grid with the entries the server marks as shown
 * and stores one entry's show value in preferences. It also fills the totals and title. Tapping a
 * grid entry opens a screen chosen by the entry's title text.
 */
package com.evnorix.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evnorix.adapter.FHomeAdapter;
import com.evnorix.base.App;
import com.evnorix.base.BaseFragment;
import com.evnorix.base.FHomeBean;
import com.evnorix.base.OnItemClickListener;
import com.evnorix.cosmeticsmerchants.CouponsActivity;
import com.evnorix.cosmeticsmerchants.CustomermanageActivity;
import com.evnorix.cosmeticsmerchants.GoodsmanageActivity;
import com.evnorix.cosmeticsmerchants.OrdermanageActivity;
import com.evnorix.cosmeticsmerchants.R;
import com.evnorix.cosmeticsmerchants.ReturnOrderActivity;
import com.evnorix.cosmeticsmerchants.RevenuemanageActivity;
import com.evnorix.cosmeticsmerchants.SelectstoreActivity;
import com.evnorix.cosmeticsmerchants.ShouRuTongJiActivity;
import com.evnorix.cosmeticsmerchants.StoremanageActivity;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.HttpListener;
import com.evnorix.utils.LogUtils;
import com.evnorix.utils.SPutils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class fragment1 extends BaseFragment {


    @Bind(R.id.tv_shouru)
    TextView tvShouru;
    @Bind(R.id.tv_liulanliang)
    TextView tvLiulanliang;
    @Bind(R.id.tv_fukuan)
    TextView tvFukuan;
    @Bind(R.id.tv_kefuzongshu)
    TextView tvKefuzongshu;
    @Bind(R.id.rv_home)
    RecyclerView rvHome;
    @Bind(R.id.tv_shoptitle)
    TextView tvShoptitle;
    @Bind(R.id.SRL_f1)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Created in onViewCreated, which runs before onResume or the refresh listener can call
     * initData, whose reply writes into it.
     */
    private FHomeAdapter fHomeAdapter;

    public static fragment1 instantiation() {
        return new fragment1();
    }

    /**
     * When this fragment is shown or hidden as a page, its root view follows, and hidden means
     * GONE. Before the view exists, only the menu state changes.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null)
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment1, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Load-more is off, so the layout offers only pull-down refresh. autoRefresh puts it into
        // the refreshing state as soon as the view opens.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.autoRefresh();

        // Three columns, so entries fill rows of three; for example, seven visible entries make
        // three rows, the last with one entry.
        rvHome.setLayoutManager(new GridLayoutManager(getContext(), 3));
        fHomeAdapter = new FHomeAdapter(getContext(), new OnItemClickListener<FHomeBean.AuthlistBean>() {
            @Override
            public void onClick(View view, int position, FHomeBean.AuthlistBean data) {
                // Dispatch runs on the title text sent by the server, so a title that matches none
                // of these cases opens nothing.
                switch (data.getTitle()) {
                    case "店铺管理":
                        StartActivity(StoremanageActivity.class);
                        break;
                    case "商品管理":
                        StartActivity(GoodsmanageActivity.class);
                        break;
                    case "订单管理":
                        StartActivity(OrdermanageActivity.class);
                        break;
                    case "收入管理":
                        StartActivity(RevenuemanageActivity.class);
                        break;
                    case "数据统计":
                        StartActivity(ShouRuTongJiActivity.class);
                        break;
                    case "客户管理":
                        StartActivity(CustomermanageActivity.class);
                        break;
                    case "优惠券设置":
                        StartActivity(CouponsActivity.class);
                        break;
                    case "切换店铺":
                        StartActivity(SelectstoreActivity.class);
                        break;
                    case "退货订单":
                        StartActivity(ReturnOrderActivity.class);
                        break;
                }
            }
        });
        rvHome.setAdapter(fHomeAdapter);
        // Each pull-down refresh repeats the same fetch that onResume runs.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                initData();
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetches on every resume, so coming back from any screen opened from the grid reloads the
        // totals.
        initData();
    }

    /**
     * Posts the stored shop id with the user token and fills the totals and entry grid from the
     * reply. Every path ends the refresh, so the spinner never stays on. A reply that arrives after
     * the view is gone (bound views released) is dropped.
     */
    private void initData() {
        StringRequest stringRequest = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/getShopFirst", RequestMethod.POST);
        stringRequest.addHeader("XX-Token", SPutils.getCurrentUser(getContext()).getToken());
        stringRequest.addHeader("XX-Device-Type", "android");
        stringRequest.add("shopid", SPutils.getString(getContext(), "shopid"));
        CallServer.getRequestInstance().add(getContext(), stringRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // unbind in onDestroyView nulls the bound fields, so a null layout here means the
                // view is gone and nothing is touched.
                if (smartRefreshLayout == null) return;
                // Logs the raw reply and the shop id that was sent.
                LogUtils.i("aaa", response.get());
                LogUtils.i("aaa", SPutils.getString(getContext(), "shopid"));
                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    // Only code "1" counts as success. Any other code ends the refresh as failed.
                    // So does a missing key, because getString then throws into the catch below.
                    if ("1".equals(jsonObject.getString("code"))) {
                        FHomeBean fHomeBean = new Gson().fromJson(jsonObject.getString("data"), FHomeBean.class);
                        List<FHomeBean.AuthlistBean> list = new ArrayList<>();
                        // Example: entries (id 3, show 1), (id 9, show 0) and (id 5, show 0) leave
                        // the grid with only id 3 and store "0" under "tixian".
                        for (FHomeBean.AuthlistBean authBean : fHomeBean.getAuthlist()) {
                            // The entry with id 9 never reaches the grid; its show value is saved
                            // in preferences as text under "tixian".
                            if (authBean.getId() == 9) {
                                SPutils.putString(getContext(), "tixian", authBean.getShow() + "");
                            }
                            if (authBean.getShow() == 1 && authBean.getId() != 9) {
                                list.add(authBean);
                            }
                        }

                        // Replaces the grid contents with the filtered list on each fetch.
                        fHomeAdapter.setData(list);
                        tvShoptitle.setText(fHomeBean.getShoptitle());
                        // Numbers are turned into strings first, because setText with a bare int
                        // is read as a string resource id.
                        tvShouru.setText(fHomeBean.getPrice() + "");
                        tvLiulanliang.setText(fHomeBean.getLooknum() + "");
                        tvFukuan.setText(fHomeBean.getOrdernum() + "");
                        tvKefuzongshu.setText(fHomeBean.getClientnum() + "");

                        // The boolean tells the layout whether the refresh succeeded, and it ends
                        // the refreshing state either way.
                        smartRefreshLayout.finishRefresh(true);
                    } else {
                        smartRefreshLayout.finishRefresh(false);
                    }
                } catch (Exception e) {
                    // A JSON or Gson parse error, or a null entry list that breaks the loop, lands
                    // here and ends the refresh as failed.
                    smartRefreshLayout.finishRefresh(false);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Same guard as in onSucceed: after the view is destroyed, a network failure is
                // ignored.
                if (smartRefreshLayout == null) return;
                smartRefreshLayout.finishRefresh(false);
            }
        }, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field, which the guards in initData's callbacks rely on.
        ButterKnife.unbind(this);
    }

    /**
     * Empty handler: the binder calls it when the title is tapped, so tapping the title does
     * nothing.
     */
    @OnClick(R.id.tv_shoptitle)
    public void onViewClicked() {
    }
}
