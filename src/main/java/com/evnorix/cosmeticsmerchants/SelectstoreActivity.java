/*
 * Lists the current user's shops and lets them enter one or go on with a shop application.
 * initData posts the stored token to the shop-list endpoint. On code "1" it either fills MyAdapter
 * or swaps the list for the llNostore placeholder, and it runs on create, on each resume and on
 * pull-to-refresh. A tapped row is routed by its status and isalipay values: entering a shop
 * stores its id under "shopid" and restarts the task at MainActivity, while other values open
 * application screens. Whether a shopid is already stored decides if the back arrow shows.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.base.BaseAdapter;
import com.evnorix.base.OnItemClickListener;
import com.evnorix.bean.ShopListBean;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.HttpListener;
import com.evnorix.utils.LogUtils;
import com.evnorix.utils.SPutils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sendtion.xrichtext.GlideApp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;

import org.json.JSONObject;

public class SelectstoreActivity extends BaseActivity {

    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.list_store)
    RecyclerView listStore;
    @Bind(R.id.ll_nostore)
    LinearLayout llNostore;
    @Bind(R.id.img_title_back)
    ImageView iv_back;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectstore);
        // Binding must come before any use of tvTitleRight, listStore or the other bound fields
        // below; until then they are null.
        ButterKnife.bind(this);
        changeTitle("选择店铺");
        tvTitleRight.setText("开店教程");
        // init configures smartRefreshLayout, so it must follow binding; load-more is switched off
        // there, leaving pull-to-refresh as the only gesture that reloads.
        init();
        listStore.setLayoutManager(new LinearLayoutManager(baseContext));
        // Row taps are checked in order. Status 1 enters the shop whatever isalipay is. Otherwise
        // isalipay 9 opens the next application step with the shop id, and isalipay 1 then looks
        // at status 3 or 4. Example: status 4 with isalipay 1 opens the status screen with the
        // failure text and the reason under "yuanyin". Status 2 with isalipay 0 matches no branch
        // and does nothing.
        myAdapter = new MyAdapter(baseContext, new OnItemClickListener<ShopListBean.DataBean>() {
            @Override
            public void onClick(View view, int viewType, ShopListBean.DataBean data) {
                if(data.getStatus()==1){
                    SPutils.putString(baseContext, "shopid", data.getId() + "");
                    Intent intent = new Intent(baseContext, MainActivity.class);
                    // NEW_TASK with CLEAR_TASK removes this activity and everything under it, so
                    // Back from MainActivity does not come back to this list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }else if(data.getIsalipay()==9){
                    StartActivity(applyopenshopnextActivity.class,data.getId()+"");
                }else if(data.getIsalipay()==1){
                    if(data.getStatus()==3){
                        StartActivity(applyopenshopstatusActivity.class,"待审核");
                    }else if(data.getStatus()==4){
                        Intent intent=new Intent(baseContext,applyopenshopstatusActivity.class);
                        intent.putExtra("id","审核失败");
                        intent.putExtra("yuanyin",data.getReason());
                        startActivity(intent);
                    }else if(data.getStatus()==1){
                        SPutils.putString(baseContext, "shopid", data.getId() + "");
                        Intent intent = new Intent(baseContext, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }
            }
        });
        listStore.setAdapter(myAdapter);
        // A missing or empty stored shopid hides the back arrow, leaving picking or creating a
        // shop as the way forward.
        if(TextUtils.isEmpty(SPutils.getString(baseContext,"shopid"))){
            iv_back.setVisibility(View.GONE);
        }
        // Only this first load passes true as the flag handed on to CallServer; resume and refresh
        // pass false.
        initData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the one right after onCreate, so coming back from the
        // application screens reloads the shop statuses.
        initData(false);
        LogUtils.i("aaa","刷新");
    }

    private void init() {
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                initData(false);
            }
        });
    }

    /**
     * One handler serves both clicks, told apart by view id; WebviewActivity receives "4" as its
     * argument.
     */
    @OnClick({R.id.bt_creat, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_creat:
                StartActivity(applyopenshopActivity.class);
                break;
            case R.id.tv_title_right:
                StartActivity(WebviewActivity.class, "4");
                break;
        }
    }

    private MyAdapter myAdapter;

    /**
     * Only row binding and view creation are defined here; data, setData and the click listener
     * handling come from BaseAdapter, whose onBindViewHolder runs first.
     */
    class MyAdapter extends BaseAdapter<ShopListBean.DataBean,MyAdapter.Hoder>{

        public MyAdapter(Context context, OnItemClickListener<ShopListBean.DataBean> listener) {
            super(context, listener);
        }

        @Override
        public void onBindViewHolder(@NonNull Hoder holder, int position) {
            super.onBindViewHolder(holder, position);
            ShopListBean.DataBean dataBean = data.get(position);
            // Glide loads the shop image into ivShop; if the load fails, ic_default_image is shown
            // instead.
            GlideApp.with(baseContext)
                    .load(dataBean.getImg())
                    .apply(new RequestOptions()
                            .error(R.drawable.ic_default_image))
                    .into(holder.ivShop);
            holder.tvName.setText(dataBean.getTitle());

        }

        @NonNull
        @Override
        public MyAdapter.Hoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(baseContext).inflate(R.layout.item_select_shop, parent, false);
            return new Hoder(inflate);
        }

        /**
         * The row fields are filled by ButterKnife.bind against the inflated row inside the
         * constructor, so they are ready as soon as the holder exists.
         */
        public class Hoder extends RecyclerView.ViewHolder {
            @Bind(R.id.iv_shop)
            ImageView ivShop;
            @Bind(R.id.tv_name)
            TextView tvName;
            public Hoder(View inflate) {
                super(inflate);
                ButterKnife.bind(this, inflate);
            }
        }
    }

    /**
     * iscache is passed unchanged as the last argument to CallServer's add.
     */
    private void initData(final boolean iscache) {
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/getShopList", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        CallServer.getRequestInstance().add(baseContext, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // The refresh animation is ended before parsing, so it stops even when the body
                // cannot be parsed.
                smartRefreshLayout.finishRefresh(true);
                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    // Any code other than "1" leaves the list and views as they were; parse errors
                    // are only printed.
                    if ("1".equals(jsonObject.getString("code"))) {
                        ShopListBean shopListBean = new Gson().fromJson(response.get(), ShopListBean.class);
                        // A null or empty data list hides both the list and the refresh layout and
                        // shows llNostore. The next reload that returns shops makes them visible
                        // again.
                        if(shopListBean.getData()==null||shopListBean.getData().isEmpty()){
                            listStore.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.GONE);
                            llNostore.setVisibility(View.VISIBLE);
                        }else {
                            listStore.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            llNostore.setVisibility(View.GONE);
                            myAdapter.setData(shopListBean.getData());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed request only ends the refresh as unsuccessful; the list already shown
                // stays.
                smartRefreshLayout.finishRefresh(false);
            }
        }, iscache);
    }
}
