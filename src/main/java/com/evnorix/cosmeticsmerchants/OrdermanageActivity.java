/*
 * Shows a shop's order list, one page of 10 rows at a time, filtered by a status code and an
 * optional keyword fetched with a POST request. onCreate binds the views, sets up the list,
 * pull-to-refresh, load-more and search, loads page 1 and subscribes to EventBus. The shared state
 * is pager, status, keyWords and datas; every trigger (tab, panel, refresh, search, event) sets
 * some of these and then calls getdata. Each request remembers the page and status it sent. Its
 * reply then either replaces or extends datas, updates the three counters and turns load-more on
 * only while pages remain.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evnorix.adapter.OderAdapter;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.bean.DingDanBean;
import com.evnorix.event.DingDanEven;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.HttpListener;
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
import org.json.JSONObject;

/**
 * 订单管理
 */
public class OrdermanageActivity extends BaseActivity {
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.rb_1)
    RadioButton rb1;
    @Bind(R.id.tv_num1)
    TextView tvNum1;
    @Bind(R.id.tv_name1)
    TextView tvName1;
    @Bind(R.id.tv_num2)
    TextView tvNum2;
    @Bind(R.id.tv_name2)
    TextView tvName2;
    @Bind(R.id.tv_num3)
    TextView tvNum3;
    @Bind(R.id.tv_name3)
    TextView tvName3;
    /**
     * Row holding the three count panels; visible only while the rb_1 tab is selected.
     */
    @Bind(R.id.ll_zhuangtai)
    LinearLayout llZhuangtai;
    /**
     * Next page to request, starting at 1. Any request that should replace the list must reset it
     * to 1 first; each successful response sets it to the page after the one it answers.
     */
    public int pager = 1;
    @Bind(R.id.img_title_back)
    ImageView imgTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_title_rigth)
    ImageView imgTitleRigth;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.rb_2)
    RadioButton rb2;
    @Bind(R.id.rb_3)
    RadioButton rb3;
    @Bind(R.id.ll_1)
    LinearLayout ll1;
    @Bind(R.id.ll_2)
    LinearLayout ll2;
    @Bind(R.id.ll_3)
    LinearLayout ll3;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Built in initview over the datas list itself, so rows must be changed in place
     * (clear/addAll) for the adapter to see them.
     */
    OderAdapter adapter;
    @Bind(R.id.ll_noData)
    LinearLayout llNoData;
    /**
     * Backing list of the adapter; item clicks read the order id from it by position.
     */
    ArrayList<DingDanBean.DataBean> datas = new ArrayList<>();
    /**
     * Status code sent with every request; "2" matches rb_1, which initview checks at start-up.
     */
    public String status = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordermanage);
        // Binding must come before initview, which dereferences the bound fields.
        ButterKnife.bind(this);
        changeTitle("订单管理");
        initview();
        // The first load runs before registration, so an event posted earlier is not received by
        // this activity.
        getdata(true,"");
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The message "upData" reloads the list from page 1; other DingDanEven messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Updata(DingDanEven even) {
        if (even.getMessage().equals("upData")) {
            pager = 1;
            // Passing "" also drops any active search keyword for this and later refresh or
            // load-more requests.
            getdata(true,"");
        }
    }

    /**
     * Last keyword passed to getdata; the refresh and load-more listeners reuse it.
     */
    private String keyWords = "";

    /**
     * showDailog is handed to CallServer. keyWords is sent only when non-empty; it is kept, so
     * refresh and load-more go on with the same search.
     */
    private void getdata(boolean showDailog,String keyWords) {
        // Stored before sending so that later refresh and load-more calls repeat this search.
        this.keyWords = keyWords;
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/getShopOrderList", RequestMethod.POST);
        // The token comes from the stored current user and the shop id from shared preferences.
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("shopid", SPutils.getString(baseContext,"shopid"));
        // Page number and page size of 10 are sent as strings; pager is not advanced here but only
        // when a reply succeeds.
        request.add("page", "" + pager);
        request.add("size", "" + 10);
        if (!TextUtils.isEmpty(keyWords)){
            request.add("keywords", keyWords);
        }
        request.add("status", status);
        // Final copies let the listener see the values this request was sent with, even after a
        // tab click changes the fields.
        final int page = pager;
        final String sentStatus = status;
        Log.i("aaaa",status+"-"+pager+"-"+SPutils.getString(baseContext,"shopid") );
        CallServer.getRequestInstance().add(baseContext, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    // The body is parsed as JSON; code "1" is the success path, and any other code
                    // shows the server's msg.
                    JSONObject object = new JSONObject(response.get());
                    if ("1".equals(object.getString("code"))) {
                        // A reply for a status that another tab has since replaced is dropped; a
                        // load-more only stops its spinner.
                        if (!sentStatus.equals(status)) {
                            if (page != 1) smartRefreshLayout.finishLoadMore(true);
                            return;
                        }
                        DingDanBean bean = new Gson().fromJson(object.getString("data"), DingDanBean.class);
                        // page is the page this request asked for, taken when it was sent. It
                        // decides whether the rows replace or extend datas, and which finish
                        // call stops the spinner.
                        if (page == 1) {
                            datas.clear();
                            datas.addAll(bean.getData());
                            smartRefreshLayout.finishRefresh(true);
                        } else {
                            datas.addAll(bean.getData());
                            smartRefreshLayout.finishLoadMore(true);
                        }
                        // Needed because datas was changed in place rather than through the
                        // adapter.
                        adapter.notifyDataSetChanged();
                        // The three counters are refreshed from every successful reply, whichever
                        // status was requested.
                        tvNum1.setText(bean.getDfh()+"");
                        tvNum2.setText(bean.getDfk()+"");
                        tvNum3.setText(bean.getYfh()+"");
                        // Example: page 1 succeeds and pager becomes 2; with last_page 3, 2 <= 3
                        // keeps load-more on. After page 3, pager is 4, and 4 <= 3 turns it off.
                        pager = page + 1;
                        smartRefreshLayout.setEnableLoadMore(pager <= bean.getLast_page());
                        // Only this reply's rows are checked, so an empty later page also shows
                        // the no-data view while earlier rows stay in the list.
                        if (bean == null || bean.getData() == null || bean.getData().size() == 0) {
                            llNoData.setVisibility(View.VISIBLE);
                        } else {
                            llNoData.setVisibility(View.GONE);
                        }
                    } else {
                        ToastFactory.getToast(baseContext, object.getString("msg")).show();
                        // page picks which spinner to stop, matching the success path.
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh(false);
                        } else {
                            smartRefreshLayout.finishLoadMore(false);
                        }
                        llNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Malformed JSON or a missing field lands here and is handled like a failed
                    // request.
                    if (page == 1) {
                        smartRefreshLayout.finishRefresh(false);
                    } else {
                        smartRefreshLayout.finishLoadMore(false);
                    }
                    llNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Network or server failure: stop the matching spinner and show the no-data view;
                // pager is left unchanged, so the same page is asked for again next time.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
                llNoData.setVisibility(View.VISIBLE);
            }
        }, showDailog);
    }

    private void initview() {
        // Checked at start so the UI agrees with the default status "2".
        rb1.setChecked(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(baseContext));
        adapter = new OderAdapter(baseContext, R.layout.item_order, datas);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(baseContext, OrderInfoActivity2.class);
                // The detail screen gets the order id as a string under the key "id".
                intent.putExtra("id",""+datas.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more relies on pager as left by the last successful reply, for example 3
                // after pages 1 and 2 have loaded.
                getdata(false,keyWords);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 but keeps the current keyword.
                pager = 1;
                getdata(false,keyWords);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A blank submission is ignored, so clearing the box does not reload the list; the
                // previous results stay. Returning false leaves the editor's default action
                // handling in place.
                if (!TextUtils.isEmpty(v.getText().toString().trim())){
                    pager = 1;
                    getdata(true,v.getText().toString().trim().trim());
                }
                return false;
            }
        });
    }

    @OnClick({R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.rb_1, R.id.rb_2, R.id.rb_3})
    public void onViewClicked(View view) {
        // Radio buttons switch the main tab (rb_1 → "2", rb_2 → "4", rb_3 → "9"). The panels,
        // shown only under rb_1, pick "2", "1" or "3". Every branch resets pager to 1 and clears
        // the keyword before loading.
        switch (view.getId()) {
            case R.id.rb_1:
                pager = 1;
                status = "2";
                llZhuangtai.setVisibility(View.VISIBLE);
                getdata(true,"");
                // clearHighlight must run before the highlight, or it would undo the orange just
                // set.
                clearHighlight();
                tvNum1.setTextColor(Color.parseColor("#FD4B03"));
                tvName1.setTextColor(Color.parseColor("#FD4B03"));
                break;
            // rb_2 and rb_3 hide the panel row and leave the panel highlight as it was.
            case R.id.rb_2:
                pager = 1;
                status = "4";
                llZhuangtai.setVisibility(View.GONE);
                getdata(true,"");
                break;
            case R.id.rb_3:
                pager = 1;
                status = "9";
                llZhuangtai.setVisibility(View.GONE);
                getdata(true,"");
                break;
            // Same request as rb_1, plus a white background to mark this panel as selected.
            case R.id.ll_1:
                pager = 1;
                status = "2";
                getdata(true,"");
                clearHighlight();
                tvNum1.setTextColor(Color.parseColor("#FD4B03"));
                tvName1.setTextColor(Color.parseColor("#FD4B03"));
                ll1.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            case R.id.ll_2:
                pager = 1;
                status = "1";
                getdata(true,"");
                clearHighlight();
                tvNum2.setTextColor(Color.parseColor("#FD4B03"));
                tvName2.setTextColor(Color.parseColor("#FD4B03"));
                ll2.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            case R.id.ll_3:
                pager = 1;
                status = "3";
                getdata(true,"");
                clearHighlight();
                tvNum3.setTextColor(Color.parseColor("#FD4B03"));
                tvName3.setTextColor(Color.parseColor("#FD4B03"));
                ll3.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
        }
    }

    /**
     * Resets all three panels to grey text and a transparent background; callers then highlight
     * one panel.
     */
    public void clearHighlight() {
        tvName1.setTextColor(Color.parseColor("#555555"));
        tvName2.setTextColor(Color.parseColor("#555555"));
        tvName3.setTextColor(Color.parseColor("#555555"));
        tvNum1.setTextColor(Color.parseColor("#555555"));
        tvNum2.setTextColor(Color.parseColor("#555555"));
        tvNum3.setTextColor(Color.parseColor("#555555"));
        ll1.setBackgroundColor(Color.parseColor("#00000000"));
        ll2.setBackgroundColor(Color.parseColor("#00000000"));
        ll3.setBackgroundColor(Color.parseColor("#00000000"));
    }
}
