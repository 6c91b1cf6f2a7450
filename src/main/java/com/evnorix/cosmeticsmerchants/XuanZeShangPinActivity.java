/*
 * Lets the user pick goods from the stored shop's list and returns their ids to the calling
 * screen. onCreate binds the views, builds MyAdapter and wires four inputs: the title-right button
 * that returns the result, pull-to-refresh, scroll-to-end paging and the select-all row. initData
 * posts paged requests, and its callback replaces or appends adapter data and advances page.
 * Selection lives in each ShopBean.DataBean's select flag. MyAdapter reads those flags to build
 * the id string and to update the outer activity's count label tvGeshu.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.base.BaseAdapter;
import com.evnorix.base.OnItemClickListener;
import com.evnorix.bean.ShopBean;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;

public class XuanZeShangPinActivity extends BaseActivity {

    @Bind(R.id.rv)
    RecyclerView rv;
    /**
     * Kept in a field because the scroll listener asks it for the last visible position and the
     * item count.
     */
    private LinearLayoutManager linearLayoutManager;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.rb_quanxuan)
    LinearLayout rbQuanxuan;
    @Bind(R.id.iv_select)
    ImageView ivSelect;
    @Bind(R.id.tv_geshu)
    TextView tvGeshu;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;

    private MyAdapter myAdapter;
    /**
     * Next page to request; it starts at 1, is reset to 1 on refresh and is incremented only after
     * a successful response.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuan_ze_shang_pin);
        ButterKnife.bind(this);
        changeTitle("添加优惠卷");
        tvTitleRight.setText("完成");
        // Row selection is handled by each row's select-icon listener in onBindViewHolder, so this
        // item callback has no body.
        myAdapter = new MyAdapter(baseContext, new OnItemClickListener<ShopBean.DataBean>() {
            @Override
            public void onClick(View view, int position, ShopBean.DataBean dataBean) {

            }
        });
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getID returns "" when no row is selected, which stops an empty result from being
                // returned.
                if (TextUtils.isEmpty(myAdapter.getID())) {
                    ToastFactory.getToast(baseContext, "请选择商品").show();
                    return;
                }
                Intent intent = new Intent();
                // Both extras are strings: ids is comma-joined and num is the selected count. For
                // example, picks 5, 9 and 12 give ids "5,9,12" and num "3"; JiShu also refreshes
                // the label as a side effect.
                intent.putExtra("ids", myAdapter.getID());
                intent.putExtra("num", myAdapter.JiShu() + "");
                XuanZeShangPinActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
        linearLayoutManager = new LinearLayoutManager(baseContext);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(myAdapter);
        initData(true);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once rather than when the response arrives. page is
                // reset before initData so that the request asks for page 1.
                swipeRefresh.setRefreshing(false);
                page = 1;
                initData(true);
            }
        });
        // Load the next page when scrolling down close to the end of the list
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();
                // Loads more when the last visible row is within two of the end while the list
                // moves down. For example, with 10 rows loaded, last visible index 8 satisfies 8
                // >= 10 - 2. The dy > 0 check keeps upward scrolls from paging.
                if (lastVisibleItem >= totalItemCount - 2 && dy > 0) {
                    // isLoadingMore stays true until doWork clears it, so further scroll events
                    // during one request start no second request.
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        initData(false);
                    }
                }
            }
        });

        rbQuanxuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap inverts flag, applies it to every row through QX and swaps the icon,
                // using ico_img15 for selected and ico_img16 for unselected, as the rows do.
                if (flag) {
                    flag = false;
                    myAdapter.QX(false);
                    ivSelect.setImageResource(R.drawable.ico_img16);
                } else {
                    flag = true;
                    myAdapter.QX(true);
                    ivSelect.setImageResource(R.drawable.ico_img15);
                }
            }
        });


    }

    /**
     * Select-all state, shared by the select-all listener and initData; initData sets it back to
     * false after a refresh so that the next tap selects all.
     */
    private boolean flag = false;

    /**
     * Fetches one page of 10 goods for the stored shopid. With refresh true, it replaces the
     * adapter data and resets the count label, the select-all state and icon; with false, it appends. page advances
     * only in doWork, so each later call asks for the following page.
     */
    public void initData(final boolean refresh) {
        // Posts to getShopGoodsList with the current user's token from SPutils. The
        // CustomHttpListener parses the body into ShopBean before doWork runs.
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/getShopGoodsList", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("shopid", SPutils.getString(baseContext, "shopid"));
        request.add("size", "10");
        request.add("page", page + "");
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<ShopBean>(baseContext, true, ShopBean.class) {
            @Override
            public void doWork(ShopBean shopBean, String msg) {
                // Cleared first so that scroll paging can start another request.
                isLoadingMore = false;
                if (refresh) {
                    myAdapter.setData(shopBean.getData());
                    // Called to redraw the count label for the new data; the returned count is not
                    // needed here.
                    myAdapter.JiShu();
                    flag = false;
                    ivSelect.setImageResource(R.drawable.ico_img16);

                } else {
                    myAdapter.addData(shopBean.getData());
                }
                // Incremented on both branches, so after a refresh page becomes 2 and the next
                // scroll load asks for page 2.
                page++;
            }
        }, true);
    }

    /**
     * Adapter over ShopBean.DataBean rows; the data list and context come from BaseAdapter.
     */
    class MyAdapter extends BaseAdapter<ShopBean.DataBean, MyAdapter.Hoder> {


        public MyAdapter(Context context, OnItemClickListener<ShopBean.DataBean> listener) {
            super(context, listener);
        }

        @Override
        public void onBindViewHolder(@NonNull final Hoder holder, int position) {
            super.onBindViewHolder(holder, position);
            // The icon follows the bean's stored flag, so a recycled holder shows the state of the
            // row it now displays.
            final ShopBean.DataBean bean = data.get(position);
            if (bean.isSelect()) {
                holder.ivSelect.setImageResource(R.drawable.ico_img15);

            } else {
                holder.ivSelect.setImageResource(R.drawable.ico_img16);
            }

            Glide.with(context).load(bean.getImgs()).apply(new RequestOptions().error(R.drawable.ic_default_image)).into(holder.ivImg);
            holder.tvName.setText(bean.getTitle());
            holder.tvXiaoliang.setText("销量:" + (bean.getSalesvolume() + bean.getSalesvolumea()));
            holder.tvKucun.setText("库存:" + bean.getStock());
            // llView is hidden only on the final row; for example, with 10 rows that is position
            // 9.
            if (data.size() - 1 == position) {
                holder.llView.setVisibility(View.GONE);
            } else {
                holder.llView.setVisibility(View.VISIBLE);
            }
            // A new listener is set on every bind and captures this position's bean, so a recycled
            // holder never toggles the row it showed before.
            holder.ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (bean.isSelect()) {
                        bean.setSelect(false);
                        holder.ivSelect.setImageResource(R.drawable.ico_img16);
                    } else {
                        bean.setSelect(true);
                        holder.ivSelect.setImageResource(R.drawable.ico_img15);
                    }
                    // Recounts after each toggle to keep tvGeshu in step with the flags.
                    JiShu();
                }
            });
        }


        /**
         * Joins the ids of selected rows with commas in list order; for example, selected ids 5, 9
         * and 12 give "5,9,12", and with none selected the result is "".
         */
        public String getID() {
            String ids = "";
            for (ShopBean.DataBean bean : data) {
                if (bean.isSelect()) {
                    if (ids.equals("")) {
                        ids = bean.getId() + "";
                    } else {
                        ids += "," + bean.getId();
                    }
                }
            }
            return ids;
        }

        /**
         * Sets every row's flag to the given value. notifyDataSetChanged then redraws all the
         * icons and JiShu updates the label.
         */
        public void QX(boolean flag) {
            for (ShopBean.DataBean bean : data) {
                bean.setSelect(flag);
            }
            notifyDataSetChanged();
            JiShu();
        }

        /**
         * Counts the selected rows, writes the count into the outer activity's tvGeshu and returns
         * it; for example, 3 of 10 selected shows 已选择3件商品 and returns 3.
         */
        public int JiShu() {
            int num = 0;
            for (ShopBean.DataBean bean : data) {

                if (bean.isSelect()) {
                    num++;
                }
            }
            tvGeshu.setText("已选择" + num + "件商品");
            return num;
        }

        @NonNull
        @Override
        public Hoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false so the row takes layout params from the RecyclerView without
            // being added to it twice.
            return new Hoder(LayoutInflater.from(context).inflate(R.layout.item_shop_juan, parent, false));
        }

        /**
         * Views are bound in the constructor, so each holder is ready once onCreateViewHolder
         * returns.
         */
        public class Hoder extends RecyclerView.ViewHolder {


            @Bind(R.id.iv_select)
            ImageView ivSelect;
            @Bind(R.id.iv_img)
            ImageView ivImg;
            @Bind(R.id.tv_xiaoliang)
            TextView tvXiaoliang;
            @Bind(R.id.tv_kucun)
            TextView tvKucun;
            @Bind(R.id.tv_name)
            TextView tvName;
            @Bind(R.id.ll_view)
            LinearLayout llView;

            public Hoder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }


}
