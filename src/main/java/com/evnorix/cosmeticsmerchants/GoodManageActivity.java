/*
 * Shows the shop's goods of one status page by page, lets the user tick rows, and sends the ticked
 * ids to the server to switch their status. onCreate reads the status from the intent. It then
 * runs initview, which sets up the refresh listener and the adapter, and getdata then loads the
 * first page. A pull to refresh resets page to 1. Load-more reuses the page number that the last
 * successful load advanced. The button click gathers ids through GoodsBjAdapter.getSelect and
 * posts the other status. The click response then posts a ShangJianEven and closes the screen.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.evnorix.bean.ShopBean;
import com.evnorix.event.ShangJianEven;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.nohttp.HttpListener;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sendtion.xrichtext.GlideApp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodManageActivity extends BaseActivity {


    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.bt_shangjia)
    Button btShangjia;
    @Bind(R.id.ll_noData)
    LinearLayout llNoData;
    /**
     * Next page to request. It starts at 1, is set back to 1 on refresh, and advances only after a
     * response whose code is "1".
     */
    private int page=1;
    private String status;//1上架中  2下架中

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_manage);
        ButterKnife.bind(this);
        changeTitle("商品管理");

        // The "id" extra holds the status. It picks the button label and the status sent on click.
        // Any value other than "1" or "2" leaves the label unchanged.
        status=getIntent().getStringExtra("id");

        initview();
        // initview must run first, because getdata's callbacks use adapter and the refresh layout
        // that it sets up.
        getdata(true);

    }

    private void getdata(boolean isShow) {
        // isShow goes to CallServer as its last argument. The first load passes true, and refresh
        // and load-more pass false.
        StringRequest request=new StringRequest(App.BASEURL+"api/likeface/Shop_Manage/getShopGoodsList", RequestMethod.POST);
        request.addHeader("XX-Token",SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type","android");
        request.add("shopid",SPutils.getString(baseContext,"shopid"));
        // Each request asks for 10 goods of the stored shop id, filtered by status.
        request.add("size","10");
        request.add("page",page);
        request.add("status",status);
        CallServer.getRequestInstance().add(baseContext, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    JSONObject object=new JSONObject(response.get());
                    // The server reports success as the string "1". Any other code shows the
                    // server's msg, and the empty view if no goods are listed.
                    if(object.getString("code").equals("1")){
                        ShopBean bean=new Gson().fromJson(object.getString("data"),ShopBean.class);
                        // Page 1 replaces the list and later pages append to it. Each branch ends
                        // the matching refresh or load-more animation.
                        if(page==1){
                            adapter.setData(bean.getData());
                            smartRefreshLayout.finishRefresh(true);
                        }else {
                            adapter.addData(bean.getData());
                            smartRefreshLayout.finishLoadMore(true);
                        }
                        page++;
                        // Load-more stays on while the next page number is at most last_page. For
                        // example, after page 3 of 3 loads, page becomes 4 and load-more turns
                        // off.
                        smartRefreshLayout.setEnableLoadMore(page<=bean.getLast_page());

                        // This visibility depends only on the items in this response, not on rows
                        // already in the adapter.
                        if(bean==null||bean.getData()==null||bean.getData().size()==0){
                            llNoData.setVisibility(View.VISIBLE);
                        }else {
                            llNoData.setVisibility(View.GONE);
                        }
                    }else {
                        ToastFactory.getToast(baseContext,object.getString("msg")).show();
                        // On any other code the empty view depends on how many rows the adapter
                        // already holds. The running refresh or load-more is ended so its spinner
                        // stops.
                        llNoData.setVisibility(adapter.getItemCount()==0?View.VISIBLE:View.GONE);
                        if(page==1){
                            smartRefreshLayout.finishRefresh(true);
                        }else {
                            smartRefreshLayout.finishLoadMore(true);
                        }
                    }
                } catch (Exception e) {
                    // A parse error ends the same way as an error code, but shows no toast.
                    e.printStackTrace();
                    llNoData.setVisibility(adapter.getItemCount()==0?View.VISIBLE:View.GONE);
                    if(page==1){
                        smartRefreshLayout.finishRefresh(true);
                    }else {
                        smartRefreshLayout.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed request keeps the current rows and only settles the empty view and the
                // spinner.
                llNoData.setVisibility(adapter.getItemCount()==0?View.VISIBLE:View.GONE);
                if(page==1){
                    smartRefreshLayout.finishRefresh(true);
                }else {
                    smartRefreshLayout.finishLoadMore(true);
                }
            }
        },isShow);
    }

    GoodsBjAdapter adapter;
    private void initview() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getdata(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page before the request makes the success path replace the list
                // instead of appending to it.
                page=1;
                getdata(false);
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(baseContext));
        // No item click listener is passed; rows are selected only through their tick icon.
        adapter=new GoodsBjAdapter(baseContext,null);
        recyclerview.setAdapter(adapter);
        // For status "1" or "2" the button is labelled with the action that onViewClicked
        // requests.
        if("1".equals(status)){
            btShangjia.setText("下架");
        }else if("2".equals(status)){
            btShangjia.setText("上架");
        }

    }
    /**
     * Lists ShopBean.DataBean rows. The selection flag is stored on each bean, so it survives view
     * recycling, and getSelect reads it back.
     */
    class GoodsBjAdapter extends BaseAdapter<ShopBean.DataBean,GoodsBjAdapter.Hoder>{

        public GoodsBjAdapter(Context context, OnItemClickListener<ShopBean.DataBean> onItemClickListener) {
            super(context, onItemClickListener);
        }

        @Override
        public void onBindViewHolder(@NonNull final Hoder holder, final int position) {
            super.onBindViewHolder(holder, position);
            // data is the list from BaseAdapter, filled by setData or addData in getdata.
            final ShopBean.DataBean bean=data.get(position);
            if(bean.isSelect()){
                holder.ivSelect.setImageResource(R.drawable.ico_img15);
            }else {
                holder.ivSelect.setImageResource(R.drawable.ico_img16);
            }
            // A tap flips the bean's flag through selest and sets the icon at once. The rebind
            // that selest triggers then draws it the same way.
            holder.ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(bean.isSelect()){
                        selest(position,false);
                        holder.ivSelect.setImageResource(R.drawable.ico_img16);
                    }else {
                        selest(position,true);
                        holder.ivSelect.setImageResource(R.drawable.ico_img15);
                    }

                }
            });
            if(bean.getImgs()!=null){
                // imgs is split on commas, and only its first entry is loaded. The moren drawable
                // is shown if loading fails.
                String[] imgs= bean.getImgs().split(",");
                if(imgs.length>0){
                    GlideApp.with(context).load(imgs[0]).apply(new RequestOptions().error(R.drawable.moren)).into(holder.imgGoods);
                }
            }
            holder.tvGoodstitle.setText(bean.getTitle());
            // Shown sales are the sum of salesvolume and salesvolumea. For example, 3 and 7 show
            // as 10.
            holder.tvXiaoliang.setText("销量："+(bean.getSalesvolume()+bean.getSalesvolumea()));
            holder.tvKucun.setText("库存："+bean.getStock());
        }

        /**
         * notifyDataSetChanged rebinds every visible row, not just the one at pos.
         */
        public void selest(int pos,boolean isSelest){
            data.get(pos).setSelect(isSelest);
            notifyDataSetChanged();
        }
        @NonNull
        @Override
        public Hoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Hoder(LayoutInflater.from(context).inflate(R.layout.item_goodbj,parent,false));
        }
        /**
         * Each Hoder wraps one row inflated from item_goodbj and binds its five views in the
         * constructor.
         */
        public class Hoder  extends RecyclerView.ViewHolder{
            @Bind(R.id.iv_select)
            ImageView ivSelect;
            @Bind(R.id.img_goods)
            ImageView imgGoods;
            @Bind(R.id.tv_goodstitle)
            TextView tvGoodstitle;
            @Bind(R.id.tv_xiaoliang)
            TextView tvXiaoliang;
            @Bind(R.id.tv_kucun)
            TextView tvKucun;
            public Hoder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
        /**
         * Joins the ids of selected beans with commas, in list order. For example, selecting ids 5
         * and 9 gives "5,9". The result is "" when nothing is selected. The isEmpty check keeps a
         * comma out of the front.
         */
        public String getSelect(){
            String s="";
            for(ShopBean.DataBean bean: data){
                if(bean.isSelect()){
                    if(TextUtils.isEmpty(s)){
                        s=""+bean.getId();
                    }else {
                        s=s+","+bean.getId();
                    }

                }
            }
            return s;
        }
    }

    /**
     * With nothing selected no request is sent. Status "1" sends "2", and "2" sends "1".
     */
    @OnClick(R.id.bt_shangjia)
    public void onViewClicked() {
        if(TextUtils.isEmpty(adapter.getSelect())){
            return;
        }
        StringRequest request=new StringRequest(App.BASEURL+"api/likeface/Shop_Manage/updateShopGoodsStatus", RequestMethod.POST);
        request.addHeader("XX-Token",SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type","android");
        request.add("idstr",adapter.getSelect());
        if("1".equals(status)){
            request.add("status","2");
        }else if("2".equals(status)){
            request.add("status","1");
        }
        // doWork gets the parsed JSON. It shows the server's msg, then posts
        // ShangJianEven("updata") on the default EventBus for any subscriber, and then closes this
        // screen.
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext,false,JSONObject.class) {
            @Override
            public void doWork(JSONObject jsonObject, String Msg) {
                try {
                    ToastFactory.getToast(baseContext,jsonObject.getString("msg")).show();
                    EventBus.getDefault().post(new ShangJianEven("updata"));
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },true);
    }
}
