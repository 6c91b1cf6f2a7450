/*
 * Lets a shop choose up to three labels from a server list and submit them. onCreate loads all
 * labels into MyAdapter, shown in a three-column grid. Each tap toggles a label's selected flag
 * within the cap of three and refreshes the count text through UP(). The finish button asks UP for
 * the comma-joined ids of selected labels and posts them with the stored shop id. On a handled
 * reply it toasts the message, posts a Fragment1Even event, and closes.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Context;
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
import com.evnorix.event.Fragment1Even;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述:添加商家标签
 */
public class AddShopBiaoQianActivity extends BaseActivity {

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

        initData();
        // The item click listener is empty; selection is handled by each row's own click listener
        // in onBindViewHolder.
        myAdapter = new MyAdapter(baseContext, new OnItemClickListener<MyBianQian.DataBean>() {
            @Override
            public void onClick(View v, int position, MyBianQian.DataBean myBianQian) {

            }
        });
        rvAddBiaoQian.setLayoutManager(new GridLayoutManager(baseContext, 3));
        rvAddBiaoQian.setAdapter(myAdapter);

        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // UP returns "" when nothing is selected, and that empty string is still sent.
                String id = myAdapter.UP();
                upData(id);
            }
        });

    }

    private void initData() {
        StringRequest stringRequest = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/getLabelList", RequestMethod.POST);
        // Sends the current user's token and device type as headers. Page 1 with size 1000
        // requests up to 1000 labels in a single page.
        stringRequest.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        stringRequest.addHeader("XX-Device-Type", "android");
        stringRequest.add("page", "1");
        stringRequest.add("size", "1000");
        CallServer.getRequestInstance().add(baseContext, stringRequest, new CustomHttpListener<MyBianQian>(baseContext, true, MyBianQian.class) {
            @Override
            public void doWork(MyBianQian o, String code) {
                // Replaces the adapter's data with the fetched list; selection state comes from
                // each DataBean's isSelect.
                myAdapter.setData(o.getData());
            }
        }, true);
    }

    private void upData(String id) {
        StringRequest stringRequest = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/addLabelShop", RequestMethod.POST);
        stringRequest.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        stringRequest.addHeader("XX-Device-Type", "android");
        // Sends the shop id stored under "shopid" and the comma-joined label ids as "labelstr".
        stringRequest.add("shopid", SPutils.getString(baseContext, "shopid"));
        stringRequest.add("labelstr", id);
        CallServer.getRequestInstance().add(baseContext, stringRequest, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject o, String code) {
                try {
                    // If the parsed object has no "msg", the JSONException skips the event and
                    // finish, so the screen stays open.
                    ToastFactory.getToast(baseContext, o.getString("msg")).show();
                    EventBus.getDefault().post(new Fragment1Even("获取标签"));
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true);
    }

    class MyAdapter extends BaseAdapter<MyBianQian.DataBean, MyAdapter.Hoer> {

        public MyAdapter(Context context, OnItemClickListener<MyBianQian.DataBean> itemClick) {
            super(context, itemClick);
        }

        /**
         * Counts selected labels, joins their ids with commas, and refreshes the count text. For
         * example, with ids 4 and 9 selected it returns "4,9" and shows 2 added with 1 remaining.
         * The first id is added without a separator, so the string never starts with a comma.
         */
        public String UP() {
            String id = "";
            int num = 0;
            for (MyBianQian.DataBean dataBean : data) {
                if (dataBean.isSelect()) {
                    num++;
                    if (id.equals("")) {
                        id = dataBean.getId() + "";
                    } else {
                        id = id + "," + dataBean.getId();
                    }
                }
            }

            tvBiaoqianNum.setText("已添加" + num + "个标签，还可以添加" + (3 - num) + "个");
            return id;
        }

        @NonNull
        @Override
        public Hoer onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Hoer(LayoutInflater.from(context).inflate(R.layout.item_textview, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final Hoer holder, int position) {
            super.onBindViewHolder(holder, position);
            final MyBianQian.DataBean dataBean = data.get(position);
            // Rows are recoloured from the bean's flag on every bind, so recycled views show the
            // right state. Unselected rows use bai here, while a tap that deselects uses bai2.
            if (dataBean.isSelect()) {
                holder.tvTextView.setBackgroundResource(R.drawable.bred);
                holder.tvTextView.setTextColor(Color.parseColor("#ffffff"));
            } else {
                holder.tvTextView.setBackgroundResource(R.drawable.bai);
                holder.tvTextView.setTextColor(Color.parseColor("#000000"));
            }
            holder.tvTextView.setText(dataBean.getTitle());

            holder.tvTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selected count is recomputed from the data on each tap rather than
                    // cached.
                    int num = 0;
                    for (MyBianQian.DataBean item : data) {
                        if (item.isSelect()) {
                            num++;
                        }
                    }
                    // Below three selected, a tap toggles freely. At three, only deselecting
                    // works, and tapping an unselected label shows the limit toast. For example,
                    // with three selected, tapping a fourth changes nothing, while tapping a
                    // selected one drops the count to 2.
                    if (num < 3) {
                        if (dataBean.isSelect()) {
                            dataBean.setSelect(false);
                            holder.tvTextView.setBackgroundResource(R.drawable.bai2);
                            holder.tvTextView.setTextColor(Color.parseColor("#000000"));
                        } else {
                            dataBean.setSelect(true);
                            holder.tvTextView.setTextColor(Color.parseColor("#ffffff"));
                            holder.tvTextView.setBackgroundResource(R.drawable.bred);
                        }
                    } else {
                        if (dataBean.isSelect()) {
                            dataBean.setSelect(false);
                            holder.tvTextView.setBackgroundResource(R.drawable.bai2);
                            holder.tvTextView.setTextColor(Color.parseColor("#000000"));
                        } else {
                            ToastFactory.getToast(baseContext, "最多选择3个标签").show();
                        }
                    }
                    // Called only to refresh the count text; the returned id string is discarded.
                    UP();
                }
            });


        }

        /**
         * Row holder with a single label text view, filled by ButterKnife through its generated
         * binder.
         */
        public class Hoer extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_textView)
            TextView tvTextView;

            public Hoer(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
