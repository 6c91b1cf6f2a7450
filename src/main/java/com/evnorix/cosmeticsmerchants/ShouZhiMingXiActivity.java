/*
 * Shows a shop's income and expense statement as a paged list that can be filtered. Three tabs set
 * the szflag filter. Every tab change, pull-to-refresh and load-more goes through getData, which
 * posts shopid, szflag, page and size to the server and then fills or extends MyAdapter. The
 * fields page and szflag are the shared state: page is the next page to fetch and moves forward
 * only after a successful reply, while selecting a tab or refreshing resets it to 1. Tapping a row
 * opens MingXiDetileActivity with that row's bean.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.base.BaseAdapter;
import com.evnorix.base.OnItemClickListener;
import com.evnorix.bean.ShouZhiBean;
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

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class ShouZhiMingXiActivity extends BaseActivity {
    @Bind(R.id.tablayout_mx)
    TabLayout tablayoutMx;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Container for the empty state, shown when the first page has no rows or fails to load.
     */
    @Bind(R.id.ll_datanull)
    LinearLayout tvDataNull;
    /**
     * Next page number to request; when it is 1, the next reply replaces the list instead of
     * appending to it.
     */
    private int page = 1;
    /**
     * Filter sent to the server as szflag: empty for the first tab, and 1 or 2 for the other two.
     */
    private String szflag = "";
    private MyAdapter adapter;
    /**
     * Rows per page, sent as a string.
     */
    private int size = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shou_zhi_ming_xi);
        ButterKnife.bind(this);
        // The switch in init matches these exact tab texts, so a label changed here must be
        // changed there too.
        tablayoutMx.addTab(tablayoutMx.newTab().setText("全部"));
        tablayoutMx.addTab(tablayoutMx.newTab().setText("收入"));
        tablayoutMx.addTab(tablayoutMx.newTab().setText("支出"));
        changeTitle("收支明细");
        // Posted so the tab views exist before their widths are read; the code then resizes each
        // tab to the width of its text and gives it fixed side margins.
        tablayoutMx.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tablayoutMx.getChildAt(0);

                    int dp10 = dip2px(tablayoutMx.getContext(), 10);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //测量mTextView的宽度，作为tab的宽度
                        int width = mTextView.getWidth();
                        // A width of 0 means the label has not been laid out yet; measure(0, 0)
                        // passes UNSPECIFIED specs, so getMeasuredWidth gives the natural width of
                        // the text.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab的宽度和左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        // The margin mixes units: 10 dp converted to pixels plus a raw 50 pixels,
                        // so at density 2 it is 20 + 50 = 70 px.
                        params.leftMargin = dp10+50;
                        params.rightMargin = dp10+50;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
        // init installs the adapter and the listeners before the first request is sent.
        init();
        // The first load asks for page 1 with the empty filter of the first tab and passes true
        // for isShow.
        getData(true);
    }

    /**
     * Converts dp to pixels and rounds to the nearest whole pixel: 3 dp at density 1.5 gives 4.5 +
     * 0.5 = 5.0, so 5.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void init() {
        tablayoutMx.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each case resets page to 1 so the reply replaces the list; any other text leaves
                // the filter unchanged and sends no request.
                switch (tab.getText().toString().trim()) {
                    case "全部":
                        szflag = "";
                        page = 1;
                        getData(true);
                        break;
                    case "收入":
                        szflag = "1";
                        page = 1;
                        getData(true);
                        break;
                    case "支出":
                        szflag = "2";
                        page = 1;
                        getData(true);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // A tap on a row opens the detail screen with that row's DataBean as the bean extra.
        adapter = new MyAdapter(baseContext, new OnItemClickListener<ShouZhiBean.DataBean>() {
            @Override
            public void onClick(View v, int position, ShouZhiBean.DataBean item) {
                    Intent intent = new Intent(baseContext, MingXiDetileActivity.class);
                    intent.putExtra("bean", item);
                    startActivity(intent);
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(baseContext));
        recyclerview.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again at page 1 with the same filter, so any reply still pending
                // for a later page is dropped as stale.
                page = 1;
                getData(false);
            }
        });

    }

    /**
     * isShow is only passed on to CallServer; the first load and tab switches send true, while
     * refresh and load-more send false.
     */
    private void getData(boolean isShow) {
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/getStoreSzList", RequestMethod.POST);
        // Every request carries the current user's token and a device-type header; shopid comes
        // from stored preferences.
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("shopid", SPutils.getString(baseContext, "shopid"));
        request.add("szflag", szflag);
        request.add("page", page);
        request.add("size", size + "");
        // A reply for a page or filter that is no longer the current one is dropped.
        final int requestPage = page;
        final String requestFlag = szflag;
        CallServer.getRequestInstance().add(baseContext, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // After this guard, page still equals the page that was requested, so the page ==
                // 1 tests below pick out a reply for the first page.
                if (requestPage != page || !requestFlag.equals(szflag)) return;
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    // Only code 1 carries a list; data is read as text and parsed into ShouZhiBean
                    // by Gson.
                    if (jsonObject.getInt("code") == 1) {
                        ShouZhiBean shouZhiBean = gson.fromJson(jsonObject.getString("data"), ShouZhiBean.class);
                        // A reply for the first page replaces the list and toggles the empty view;
                        // a later page only appends and never hides rows already shown.
                        if (page == 1) {
                            if (shouZhiBean.getData() == null || shouZhiBean.getData().isEmpty()) {
                                adapter.clearData();
                                tvDataNull.setVisibility(View.VISIBLE);
                            } else {
                                adapter.setData(shouZhiBean.getData());
                                tvDataNull.setVisibility(View.GONE);
                            }
                            smartRefreshLayout.finishRefresh(true);
                        } else {
                            smartRefreshLayout.finishLoadMore(true);
                            if (shouZhiBean.getData() != null && !shouZhiBean.getData().isEmpty()) {
                                adapter.addData(shouZhiBean.getData());
                            }
                        }
                        // Load-more stays enabled while more pages exist: with last_page 3,
                        // loading page 2 enables it and loading page 3 disables it; page then
                        // moves on to the next one to request.
                        smartRefreshLayout.setEnableLoadMore(page < shouZhiBean.getLast_page());
                        page++;

                    } else if (jsonObject.getInt("code") == 10001) {
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh(false);
                        } else {
                            smartRefreshLayout.finishLoadMore(false);
                        }
                        Toast.makeText(baseContext,"请重新登录",Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(baseContext, WelComeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        ToastFactory.getToast(baseContext, jsonObject.getString("msg")).show();
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh(false);
                        } else {
                            smartRefreshLayout.finishLoadMore(false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (page == 1) {
                        smartRefreshLayout.finishRefresh(false);
                    } else {
                        smartRefreshLayout.finishLoadMore(false);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (requestPage != page || !requestFlag.equals(szflag)) return;
                // A network failure stops the indicator. On the first page it also clears the
                // list and shows the empty view; a failed later page keeps the rows shown.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
                ToastFactory.getToast(baseContext, "请检查你的网络设置").show();
                if (page == 1) {
                    adapter.clearData();
                    tvDataNull.setVisibility(View.VISIBLE);
                }
            }
        }, isShow);
    }

    /**
     * Binds statement rows; the click listener given here is passed on to BaseAdapter's
     * constructor.
     */
    class MyAdapter extends BaseAdapter<ShouZhiBean.DataBean, MyAdapter.MyHoder> {

        public MyAdapter(Context context, OnItemClickListener<ShouZhiBean.DataBean> listener) {
            super(context, listener);
        }

        @Override
        @NonNull
        public MyHoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_shouzhi_mx, parent, false);
            return new MyHoder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHoder holder, int position) {
            super.onBindViewHolder(holder, position);
            ShouZhiBean.DataBean dataBean = data.get(position);
            holder.tvDataTime.setText(dataBean.getCreatetime());
            // szflag 1 marks income with a + amount and szflag 2 marks expense with a - amount;
            // status 2 has a different label for each type, and only expense rows use 3 and 4.
            if (dataBean.getSzflag() == 1) {
                holder.tvMairumaichu.setText("收入-" + dataBean.getUser_nickname());
                holder.tvJine.setText("+" + dataBean.getPrice());
                if(dataBean.getStatus()==1){
                    holder.tvZhuangtai.setText("交易成功");
                }else if(dataBean.getStatus()==2){
                    holder.tvZhuangtai.setText("待支付");
                }else if(dataBean.getStatus()==9){
                    holder.tvZhuangtai.setText("交易失败");
                }
            } else if (dataBean.getSzflag() == 2) {
                holder.tvMairumaichu.setText("支出-" + dataBean.getUser_nickname());
                holder.tvJine.setText("-" + dataBean.getPrice());
                if(dataBean.getStatus()==1){
                    holder.tvZhuangtai.setText("交易成功");
                }else if(dataBean.getStatus()==2){
                    holder.tvZhuangtai.setText("待审核");
                }else if(dataBean.getStatus()==3){
                    holder.tvZhuangtai.setText("审核成功");
                }else if(dataBean.getStatus()==4){
                    holder.tvZhuangtai.setText("审核失败");
                }else if(dataBean.getStatus()==9){
                    holder.tvZhuangtai.setText("交易失败");
                }
            }
            // tvTime shows the same createtime value as tvDataTime.
            holder.tvTime.setText(dataBean.getCreatetime());
            // The divider is hidden only on the last row: with 5 rows, position 4 hides it.
            if (position + 1 == data.size()) {
                holder.vwXian.setVisibility(View.GONE);
            } else {
                holder.vwXian.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Row holder; ButterKnife fills its views through its ViewBinder when the holder is
         * constructed.
         */
        public class MyHoder extends RecyclerView.ViewHolder {

            @Bind(R.id.tv_dataTime)
            TextView tvDataTime;
            @Bind(R.id.tv_mairumaichu)
            TextView tvMairumaichu;
            @Bind(R.id.tv_jine)
            TextView tvJine;
            @Bind(R.id.tv_time)
            TextView tvTime;
            @Bind(R.id.tv_zhuangtai)
            TextView tvZhuangtai;
            @Bind(R.id.vw_xian)
            View vwXian;

            public MyHoder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
