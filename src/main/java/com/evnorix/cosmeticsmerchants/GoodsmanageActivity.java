/*
 * Lists a shop's goods in pages of 10, filtered by on-sale or off-shelf status and sorted by time,
 * sales volume or stock, with pull-to-refresh and load-more. Tab selection, sort clicks, refresh
 * gestures and a ShangJianEven "updata" event all set the shared status, sort flags and pager
 * fields and then call getdata. getdata's callback either replaces or appends to datas and updates
 * the adapter. A Fragment2Even "item" event instead refetches only the page holding one row and
 * swaps that row in place. Views must be bound and initview run before any request completes,
 * because the callbacks use the adapter and the refresh layout.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evnorix.adapter.GoodsAdapter;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.bean.ShopBean;
import com.evnorix.event.Fragment2Even;
import com.evnorix.event.ShangJianEven;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.HttpListener;
import com.evnorix.utils.LogUtils;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsmanageActivity extends BaseActivity {


    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.ll_noData)
    LinearLayout llNoData;
    @Bind(R.id.tablayout_mo)
    TabLayout tablayoutMo;
    /**
     * Next page to request, starting at 1; every fresh load resets it to 1 and each successful
     * getdata response increments it, so load-more asks for the page after the last one received.
     */
    private int pager = 1;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_xiaoliang)
    TextView tvXiaoliang;
    @Bind(R.id.tv_kucun)
    TextView tvKucun;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    ArrayList<ShopBean.DataBean> datas = new ArrayList<>();
    GoodsAdapter adapter;
    /**
     * Filter sent to the server, "1" or "2"; the tabs set it, and it is also handed to the edit
     * and manage screens.
     */
    private String status = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsmanage);
        // Binding must come before initview, which adds tabs and sets the adapter on the bound
        // views.
        ButterKnife.bind(this);
        changeTitle("商品管理");
        initview();
        // Both tabs are added before the tab listener is attached, so no tab event fires during
        // setup; this explicit call makes the first load, with a dialog.
        getdata(true);
        tvTime.setTextColor(Color.parseColor("#fe4c01"));
        // onDestroy unregisters, so events reach only this live activity.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shagnJian(ShangJianEven event) {
        if ("updata".equals(event.getMsg())) {
            pager=1;
            getdata(true);
        }


    }

    /**
     * Sort flags: exactly one of these three is "1" at any time, starting with createtime;
     * onViewClicked sets the chosen flag to "1" and the other two to "0".
     */
    private String stock = "0";
    private String salesvolume = "0";
    private String createtime = "1";

    /**
     * Posts the list request using the current status, sort flags and pager; showDialog is passed
     * through to CallServer as its last argument.
     */
    private void getdata(boolean showDialog) {
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/getShopGoodsList", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("shopid", SPutils.getString(baseContext, "shopid"));
        request.add("size", "10");
        request.add("page", pager);
        request.add("status", status);//status 1出售中 2下架
        request.add("stock", stock);//库存排序
        request.add("salesvolume", salesvolume);//销量排序
        request.add("createtime", createtime);//时间排序
        CallServer.getRequestInstance().add(baseContext, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // The callback reads pager when the response arrives to choose between refresh and
                // load-more handling, so pager must still hold the page that was requested.
                try {
                    JSONObject jObject = new JSONObject(response.get());
                    String code = jObject.getString("code");
                    if ("1".equals(code)) {
                        Gson gson = new Gson();
                        ShopBean shopBean = gson.fromJson(jObject.getString("data"), ShopBean.class);
                        // Page 1 replaces the list and ends the refresh animation; later pages are
                        // appended and end the load-more animation.
                        if (pager == 1) {
                            smartRefreshLayout.finishRefresh(true);
                            datas.clear();
                            datas.addAll(shopBean.getData());
                        } else {
                            datas.addAll(shopBean.getData());
                            smartRefreshLayout.finishLoadMore(true);
                        }
                        adapter.notifyDataSetChanged();
                        // Example: after page 2 succeeds, pager becomes 3; with last_page 2 the
                        // check below turns load-more off, and with last_page 5 it stays on.
                        pager++;
                        // Load more stays enabled while pager (the next page) is not past the
                        // server's last_page.
                        smartRefreshLayout.setEnableLoadMore(pager <= shopBean.getLast_page());
                        // The empty-state view follows the page just received: it shows when that
                        // page has no rows, regardless of rows already in the list.
                        if (shopBean != null && shopBean.getData() != null && shopBean.getData().size() != 0) {
                            //展示界面
                            llNoData.setVisibility(View.GONE);
                        } else {
                            //没数据
                            llNoData.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // On any code other than "1", the server's msg is shown and the indicator
                        // is closed as failed, using the same pager test; the list and pager are
                        // left unchanged.
                        llNoData.setVisibility(View.GONE);
                        ToastFactory.getToast(baseContext, jObject.getString("msg")).show();
                        if (pager == 1) {
                            smartRefreshLayout.finishRefresh(false);
                        } else {
                            smartRefreshLayout.finishLoadMore(false);
                        }

                    }

                } catch (JSONException e) {
                    // A malformed body is handled like an error code, but without a toast.
                    e.printStackTrace();
                    llNoData.setVisibility(View.GONE);
                    if (pager == 1) {
                        smartRefreshLayout.finishRefresh(false);
                    } else {
                        smartRefreshLayout.finishLoadMore(false);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // On network failure only a toast and the failed indicator follow; pager is not
                // incremented, so the next load-more retries the same page.
                ToastFactory.getToast(baseContext, "请检查网络").show();
                if (pager == 1) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        }, showDialog);
    }


    /**
     * 重新加载并替换单个商品
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getdataUp(Fragment2Even event) {
        // Uses the current status and sort flags, so the row is refetched from the same ordering
        // that placed it at this position.
        if (event.getEven().equals("item")) {
            StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/getShopGoodsList", RequestMethod.POST);
            request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
            request.addHeader("XX-Device-Type", "android");
            request.add("shopid", SPutils.getString(baseContext, "shopid"));
            request.add("size", "10");
            // The page of 10 that holds the row, e.g. position 23 is on page 3.
            request.add("page", event.getPosition() / 10 + 1);
            request.add("status", status);//status 1出售中 2下架
            request.add("stock", stock);//库存排序
            request.add("salesvolume", salesvolume);//销量排序
            request.add("createtime", createtime);//时间排序
            CallServer.getRequestInstance().add(baseContext, request, new HttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    try {
                        JSONObject jObject = new JSONObject(response.get());
                        String code = jObject.getString("code");
                        if ("1".equals(code)) {
                            Gson gson = new Gson();
                            ShopBean shopBean = gson.fromJson(jObject.getString("data"), ShopBean.class);
                            //移除
                            datas.remove(event.getPosition());
                            // The row's index within the fetched page is position % 10; for
                            // position 23 that is element 3 of page 3, which replaces datas[23].
                            datas.add(event.getPosition(), shopBean.getData().get(event.getPosition() % 10));
                            LogUtils.i("aaa", event.getPosition() + "--");
                            // Only that row is redrawn; onFailed does nothing, while a JSON error
                            // shows a toast.
                            adapter.notifyItemChanged(event.getPosition());
                        }
                    } catch (JSONException e) {
                        ToastFactory.getToast(baseContext, "刷新失败").show();
                    }

                }

                @Override
                public void onFailed(int what, Response<String> response) {

                }
            }, false);
        }
    }

    private void initview() {
        tablayoutMo.addTab(tablayoutMo.newTab().setText("出售中"));
        tablayoutMo.addTab(tablayoutMo.newTab().setText("已下架"));
        // Tabs are told apart by their label: the first tab's label sets status "1" and any other
        // label sets "2", and both restart at page 1.
        tablayoutMo.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getText().toString().trim().equals("出售中")) {
                    status = "1";
                    pager = 1;
                    getdata(true);
                } else {
                    status = "2";
                    pager = 1;
                    getdata(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        recyclerview.setLayoutManager(new LinearLayoutManager(baseContext));
        // The adapter holds the same datas list that getdata and getdataUp change, so those
        // changes show after a notify call.
        adapter = new GoodsAdapter(baseContext, R.layout.item_goods, datas);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(baseContext, AddGoodsActivity.class);
                // The id, current status, tag string and list position go to the edit screen;
                // categorytitle is added only when the item has a category.
                intent.putExtra("id", datas.get(position).getId() + "");
                intent.putExtra("status", status);
                intent.putExtra("tagstr", datas.get(position).getTagstr());
                intent.putExtra("position", position);
                if (datas.get(position).getCategory() != null) {
                    intent.putExtra("categorytitle", datas.get(position).getCategory().getTitle());
                }
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Load-more leaves pager as it is, so it requests the next page; neither gesture
                // shows the request dialog.
                getdata(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Refresh resets to page 1 so that the success branch replaces the list rather
                // than appending to it.
                pager = 1;
                getdata(false);

            }
        });
    }


    @OnClick({R.id.ll_addgoods, R.id.ll_guanli, R.id.tv_time, R.id.tv_xiaoliang, R.id.tv_kucun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_addgoods:
                // An isstudent value of 1 opens the other add screen; any other value opens
                // AddGoodsActivity.
                if (SPutils.getCurrentUser(baseContext).getUser().getIsstudent() == 1) {
                    //代理商性质
                    StartActivity(TianJiaShangPinDaiLiShangActivity.class);
                } else {
                    StartActivity(AddGoodsActivity.class);
                }
                break;
            case R.id.ll_guanli:
                // The current status is passed so that the manage screen works on the tab being
                // viewed.
                StartActivity(GoodManageActivity.class, status);
                break;
            case R.id.tv_time:
                // Each sort button highlights itself, dims the other two, sets its own flag and
                // reloads from page 1 with a dialog.
                tvTime.setTextColor(Color.parseColor("#fe4c01"));
                tvXiaoliang.setTextColor(Color.parseColor("#000000"));
                tvKucun.setTextColor(Color.parseColor("#000000"));
                stock = "0";
                salesvolume = "0";
                createtime = "1";
                pager = 1;
                getdata(true);
                break;
            case R.id.tv_xiaoliang:
                tvTime.setTextColor(Color.parseColor("#000000"));
                tvXiaoliang.setTextColor(Color.parseColor("#fe4c01"));
                tvKucun.setTextColor(Color.parseColor("#000000"));
                stock = "0";
                salesvolume = "1";
                createtime = "0";
                pager = 1;
                getdata(true);
                break;
            case R.id.tv_kucun:
                stock = "1";
                salesvolume = "0";
                createtime = "0";
                tvTime.setTextColor(Color.parseColor("#000000"));
                tvXiaoliang.setTextColor(Color.parseColor("#000000"));
                tvKucun.setTextColor(Color.parseColor("#fe4c01"));
                pager = 1;
                getdata(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus stops delivering events once the
        // activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
