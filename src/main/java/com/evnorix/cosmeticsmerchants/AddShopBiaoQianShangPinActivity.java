/*
 * Lets the user pick up to three shop labels from a server list and returns their ids and titles
 * to the caller. onCreate builds the screen and starts the POST in initData, whose reply fills
 * MyAdapter. Each cell toggles its DataBean's select flag in place, and those flags are the only
 * selection state. UP and getBiaoQian read the flags to build comma-joined strings, and the
 * title-right button puts both into the result before finishing.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.base.BaseAdapter;
import com.evnorix.base.OnItemClickListener;
import com.evnorix.bean.MyBianQian;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;

public class AddShopBiaoQianShangPinActivity extends BaseActivity {


    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.rv_addBiaoQian)
    RecyclerView rvAddBiaoQian;
    @Bind(R.id.tv_biaoqianNum)
    TextView tvBiaoqianNum;

    private MyAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shop_biao_qian);
        ButterKnife.bind(this);
        changeTitle("添加标签");
        tvTitleRight.setText("完成");
        // The request starts here, before myAdapter is assigned, and its callback calls
        // myAdapter.setData, so the adapter has to exist by the time the reply is handled.
        initData();
        // Taps are handled by each cell's own listener in onBindViewHolder, so this item listener
        // is left empty.
        myAdapter = new MyAdapter(baseContext, new OnItemClickListener<MyBianQian.DataBean>() {
            @Override
            public void onClick(View view, int position, MyBianQian.DataBean item) {

            }
        });
        rvAddBiaoQian.setLayoutManager(new GridLayoutManager(baseContext, 3));
        rvAddBiaoQian.setAdapter(myAdapter);
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();
                // UP also refreshes the counter text as it runs; ids and titles are built from the
                // same flags in the same list order.
                intent.putExtra("ids", myAdapter.UP());
                intent.putExtra("biaoqian", myAdapter.getBiaoQian());
                // The incoming intent is reused as the result, so its own extras go back as well,
                // with ids and biaoqian added or overwritten.
                setResult(RESULT_OK, intent);
                ToastFactory.getToast(baseContext,"详情添加保存成功").show();
                finish();
            }
        });


    }

    private void initData() {
        // Page 1 with size 1000 asks for the whole label list in one reply; the token header comes
        // from the stored current user.
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/getLabelList", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("page","1");
        request.add("size","1000");
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<MyBianQian>(baseContext, true, MyBianQian.class) {
            @Override
            public void doWork(MyBianQian res, String msg) {
                myAdapter.setData(res.getData());
            }


        }, true);
    }

    /**
     * Grid adapter over the label beans; because selection lives on the beans, it survives
     * rebinding and scrolling.
     */
    class MyAdapter extends BaseAdapter<MyBianQian.DataBean, MyAdapter.Hoer> {
        public MyAdapter(Context context, OnItemClickListener<MyBianQian.DataBean> listener) {
            super(context, listener);
        }

        /**
         * Walks data in order, counting selected beans and joining their ids with a comma before
         * every id but the first; e.g. selected ids 4 and 9 give "4,9" and num 2, so the counter
         * text is built from 2 and 3 - 2 = 1. With nothing selected, ids stays empty and num is 0.
         */
        public String UP() {
            String ids = "";
            int num=0;
            for (MyBianQian.DataBean dataBean : data) {
                if (dataBean.isSelect()) {
                    num++;
                    if (ids.equals("")){
                        ids = ids + dataBean.getId();
                    }else {
                        ids = ids + "," + dataBean.getId();
                    }
                }
            }
            tvBiaoqianNum.setText("已添加"+num+"个标签，还可以添加"+(3-num)+"个");
            return ids;
        }

        /**
         * Same walk as UP, joining titles instead, without touching the counter.
         */
        public String getBiaoQian() {
            String titles = "";
            for (MyBianQian.DataBean dataBean : data) {
                if (dataBean.isSelect())
                    if (titles.equals("")){
                        titles = titles + dataBean.getTitle();
                    }else {
                        titles = titles + "," + dataBean.getTitle();
                    }
            }
            return titles;
        }


        public class Hoer extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_textView)
            TextView tvTextView;

            public Hoer(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull Hoer holder, int position) {
            super.onBindViewHolder(holder, position);
            MyBianQian.DataBean bean = data.get(position);
            // Colours are set from the flag on every bind, so a recycled cell never keeps the
            // previous bean's look.
            if (bean.isSelect()) {
                holder.tvTextView.setBackgroundResource(R.drawable.bred);
                holder.tvTextView.setTextColor(Color.parseColor("#ffffff"));
            } else {
                holder.tvTextView.setBackgroundResource(R.drawable.bai);
                holder.tvTextView.setTextColor(Color.parseColor("#000000"));
            }
            holder.tvTextView.setText(bean.getTitle());
            holder.tvTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Counts selected beans across the whole list, not just the visible cells.
                    int i=0;
                    for (MyBianQian.DataBean dataBean : data) {
                        if (dataBean.isSelect()){
                            i++;
                        }
                    }
                    // Below three selections any cell toggles; at three or more a selected cell
                    // can still be cleared, but an unselected one only gets the limit toast, so
                    // taps never push the count past three.
                    if (i<3){
                        if (bean.isSelect()) {
                            bean.setSelect(false);
                            holder.tvTextView.setBackgroundResource(R.drawable.bai2);
                            holder.tvTextView.setTextColor(Color.parseColor("#000000"));
                        } else {
                            bean.setSelect(true);
                            holder.tvTextView.setTextColor(Color.parseColor("#ffffff"));
                            holder.tvTextView.setBackgroundResource(R.drawable.bred);
                        }
                    }else {
                        if (bean.isSelect()) {
                            bean.setSelect(false);
                            holder.tvTextView.setBackgroundResource(R.drawable.bai2);
                            holder.tvTextView.setTextColor(Color.parseColor("#000000"));
                        } else {
                            ToastFactory.getToast(baseContext, "最多选择3个标签").show();
                        }
                    }
                    // Called for its counter refresh; the returned ids are dropped here.
                    UP();
                }
            });
        }

        @Override
        public @NonNull
        Hoer onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Hoer(LayoutInflater.from(context).inflate(R.layout.item_textview, parent, false));
        }
    }
}
