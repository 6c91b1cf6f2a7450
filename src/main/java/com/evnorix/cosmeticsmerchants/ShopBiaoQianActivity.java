/*
 * Shows the current shop's labels in a vertical list and lets the user delete them or open the add
 * screen. onCreate binds the views, registers on EventBus and calls initData directly with the
 * reload message. initData posts the shop id with the user's token and hands the returned labels
 * to MyAdapter. Any later Fragment1Even carrying that same message, delivered on the main thread
 * while the activity is registered, reloads the list the same way. A row's delete icon builds the
 * ids of all other labels and passes them, with the row's label, to deleteBQ, whose reply removes
 * the row.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopBiaoQianActivity extends BaseActivity {

    @Bind(R.id.rv_biaoqiao)
    RecyclerView rvBiaoqiao;
    private MyAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_biao_qian);
        ButterKnife.bind(this);
        changeTitle("我的标签");
        // EventBus throws if the same subscriber registers twice, hence the check; onDestroy
        // undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        myAdapter = new MyAdapter(baseContext, new OnItemClickListener<MyBianQian.DataBean>() {
            @Override
            public void onClick(View view, int position, MyBianQian.DataBean dataBean) {

            }
        });
        rvBiaoqiao.setLayoutManager(new LinearLayoutManager(baseContext));
        rvBiaoqiao.setAdapter(myAdapter);
        // Calls the subscriber method directly for the first load, using the only message it
        // accepts, so the list fills without waiting for an event.
        initData(new Fragment1Even("获取标签"));
    }

    @OnClick(R.id.bt_add)
    public void onViewClicked() {
        StartActivity(AddShopBiaoQianActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initData(Fragment1Even fragment1Even) {
        // Events with any other message return here, so other posts of Fragment1Even on the bus do
        // not start a label request.
        if (!fragment1Even.getMessage().equals("获取标签")) {
            return;
        }
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/getLabelShopList", RequestMethod.POST);
        // Each request here carries the logged-in user's token, the device type and the stored
        // shop id; deleteBQ sends the same three values.
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("shopid", SPutils.getString(baseContext, "shopid"));
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<MyBianQian>(baseContext, true, MyBianQian.class) {

            @Override
            public void doWork(MyBianQian jsonBean, String json) {
                myAdapter.setData(jsonBean.getData());
            }
        }, true);
    }

    /**
     * Removes a label by posting the ids of the labels that remain, not the id being removed. The
     * label's row is removed locally only after the server replies, by the label itself, so an
     * earlier reply that shifted the rows cannot make it remove a neighbour.
     */
    private void deleteBQ(MyBianQian.DataBean bean, String remainingIds) {
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/addLabelShop", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("shopid", SPutils.getString(baseContext, "shopid"));
        // labelstr is sent even when empty, which happens when the only label left is the one
        // being deleted.
        request.add("labelstr", remainingIds);
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {

            @Override
            public void doWork(JSONObject jsonBean, String json) {
                try {
                    // getString throws when the reply has no msg key, and then the row is not
                    // removed, because delete comes after it.
                    ToastFactory.getToast(baseContext, jsonBean.getString("msg")).show();
                    myAdapter.delete(bean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering reload events to this destroyed activity and
        // from holding a reference to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Shows each label's title in a row with a delete icon that starts deleteBQ for that label.
     */
    class MyAdapter extends BaseAdapter<MyBianQian.DataBean, MyAdapter.Hoer> {

        public MyAdapter(Context context, OnItemClickListener<MyBianQian.DataBean> onItemClickListener) {
            super(context, onItemClickListener);
        }

        @Override
        public void onBindViewHolder(@NonNull Hoer holder, final int position) {
            super.onBindViewHolder(holder, position);
            holder.tvName.setText(data.get(position).getTitle());
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Comma-separated ids of every label except the one being deleted
                    String remainingIds = "";
                    // For ids 3, 5 and 8 with 5 clicked, the loop yields "3" and then "3,8": the
                    // first kept id starts the string, and each later one is preceded by a comma.
                    // Every entry that shares the clicked id is left out.
                    for (MyBianQian.DataBean bean : data) {
                        if (bean.getId() != data.get(position).getId()) {
                            if (TextUtils.isEmpty(remainingIds)) {
                                remainingIds = "" + bean.getId();
                            } else {
                                remainingIds = remainingIds + "," + bean.getId();
                            }
                        }
                    }
                    deleteBQ(data.get(position), remainingIds);
                }
            });
        }

        /**
         * Rebinding every row refreshes the captured positions, so later delete clicks target the
         * right label. A label already removed is left alone.
         */
        public void delete(MyBianQian.DataBean bean) {
            data.remove(bean);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Hoer onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself; passing parent
            // still gives the row layout params suited to it.
            return new Hoer(LayoutInflater.from(context).inflate(R.layout.item_biaoqian, parent, false));
        }

        public class Hoer extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_name)
            TextView tvName;
            @Bind(R.id.iv_delete)
            ImageView ivDelete;

            public Hoer(View itemView) {
                super(itemView);
                // Fills tvName and ivDelete from itemView, so both are set before onBindViewHolder
                // uses them.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
