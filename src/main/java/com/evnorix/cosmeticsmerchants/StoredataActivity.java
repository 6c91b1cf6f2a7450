/*
 * Shows a shop's profile and lets the owner edit its address and category. onCreate loads the
 * profile and the top-level category list, and the profile callback fills the views and caches the
 * data in _shopData, which the phone and address handlers need before they open editors. Address
 * edits come back through onActivityResult and are posted by xiugai, which then reloads the
 * profile. The category dialog pairs two lists: tapping a left row fetches its children into the
 * right list and records parentTitle, and tapping a right row shows the combined title and posts
 * the new category id.
 */
package com.evnorix.cosmeticsmerchants;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.base.BaseAdapter;
import com.evnorix.base.OnItemClickListener;
import com.evnorix.bean.ShopBiaoQian;
import com.evnorix.bean.ShopBiaoQianChi;
import com.evnorix.bean.ShopData;
import com.evnorix.event.Fragment1Even;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ScreenSizeUtils;
import com.evnorix.utils.ToastFactory;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Holds the bound views, the cached profile and category data, and the parentTitle state shared
 * between the two dialog adapters.
 */
public class StoredataActivity extends BaseActivity {

    @Bind(R.id.img_dianpu)
    ImageView imgDianpu;
    @Bind(R.id.tv_leimuname)
    TextView tvLeimuname;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_qiyename)
    TextView tvQiyename;
    @Bind(R.id.tv_creattime)
    TextView tvCreattime;
    @Bind(R.id.tv_baozhengjin)
    TextView tvBaozhengjin;
    @Bind(R.id.ll_leimu)
    LinearLayout llLeimu;
    /**
     * Top-level categories from initBianQian; this stays null until that response arrives, and a
     * dialog opened before then has an empty left list.
     */
    private ShopBiaoQian shopBiaoQian;
    /**
     * Kept as a field because initDataChild fills it asynchronously after a left-row tap; it is
     * replaced each time the dialog is built.
     */
    private RightAdapter rightAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storedata);
        // Must run after setContentView so the bound views exist, and before initData, whose
        // callback writes into them.
        ButterKnife.bind(this);
        changeTitle("店铺资料");
        // Called directly for the first load; the event wrapper only has to pass the message check
        // in initData.
        initData(new Fragment1Even("initData"));
        initBianQian();
        // Paired with the unregister in onDestroy, so posted reload events stop reaching the
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread when posted through EventBus, and any message other than initData is
     * ignored, so unrelated Fragment1Even posts do nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initData(Fragment1Even even) {
        if (!even.getMessage().equals("initData")) return;
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/getShopInfo", RequestMethod.POST);
// 请求头
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        // The shop id is read from stored preferences under the key shopid; xiugai sends the same
        // id.
        request.add("id", SPutils.getString(baseContext, "shopid"));
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<ShopData>(baseContext, true, ShopData.class) {
            @Override
            public void doWork(ShopData shopData, String json) {
                // Falls back to R.drawable.moren when the avatar fails to load.
                Glide.with(baseContext).load(shopData.getAvatar()).apply(new RequestOptions().error(R.drawable.moren)).into(imgDianpu);
                tvQiyename.setText(shopData.getName());
                tvLeimuname.setText(shopData.getCategory());
                tvCreattime.setText(shopData.getCreatetime());
                tvPhone.setText(shopData.getPhone());
                // Address and door number are joined with no separator, so address X with door
                // number 12 shows as X12.
                tvAdd.setText(shopData.getAddress() + shopData.getDoornum());
                // The unit 元 is appended directly to the getBonb value.
                tvBaozhengjin.setText(shopData.getBonb() + "元");
                // Kept for the two image viewers in onViewClicked; until this runs, those fields
                // hold their initial values.
                img_zhengjian = shopData.getImg();
                img_xieye = shopData.getProtocol();
                // Assigned last, and the handlers take a non-null _shopData to mean the profile
                // has loaded.
                _shopData = shopData;
            }
        }, true);


    }

    /**
     * Null until the first profile response; while it is null, the phone and address handlers
     * request a reload instead of opening an editor.
     */
    ShopData _shopData;

    /**
     * Fetches every top-level category (pid 0, a single page of up to 10000) and stores the parsed
     * data field; a parse failure leaves shopBiaoQian unchanged.
     */
    private void initBianQian() {
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop/getCategoryList", RequestMethod.POST);
        request.add("page", "1");
        request.add("size", "10000");
        request.add("pid", "0");
        request.add("showsub", "");
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jsonObject, String json) {
                try {
                    Gson gson = new Gson();
                    shopBiaoQian = gson.fromJson(jsonObject.getString("data"), ShopBiaoQian.class);

                } catch (Exception e) {

                }
            }
        }, true);


    }


    String img_zhengjian = "";
    String img_xieye = "";

    /**
     * A single handler serves all five clickable views and dispatches on the view id.
     */
    @OnClick({R.id.tv_phone, R.id.ll_add, R.id.ll_zhengjian, R.id.ll_leimu, R.id.ll_peichangxieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                // A tap before the profile arrives only triggers a reload, so the user must tap
                // again to reach the editor.
                if (_shopData != null) {
                    Intent intent = new Intent(baseContext, BianJiEtTextActivity.class);
                    intent.putExtra("phone", _shopData.getPhone());
                    startActivity(intent);
                } else {
                    initData(new Fragment1Even("initData"));

                }
                break;
            case R.id.ll_add:
                if (_shopData == null) initData(new Fragment1Even("initData"));
                else {
                    Intent intent = new Intent(baseContext, StoreAddActivity.class);
                    intent.putExtra("address", _shopData.getAddress());
                    intent.putExtra("area", _shopData.getArea());
                    intent.putExtra("doornum", _shopData.getDoornum());
                    intent.putExtra("lng", _shopData.getLongitude());
                    intent.putExtra("lat", _shopData.getLatitude());
                    // onActivityResult checks request code 1000 to pick up the edited address.
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.ll_zhengjian:
                // This case and the next open the viewer even before the profile loads, passing
                // whatever image value is held at that moment.
                Intent intent = new Intent(baseContext, PhotoViewActivity.class);
                intent.putExtra("id", "企业证件");
                intent.putExtra("img", img_zhengjian);
                startActivity(intent);
                break;
            case R.id.ll_peichangxieyi:
                Intent intent1 = new Intent(baseContext, PhotoViewActivity.class);
                intent1.putExtra("id", "售假赔偿协议");
                intent1.putExtra("img", img_xieye);
                startActivity(intent1);
                break;
            case R.id.ll_leimu:
                showBottomDialog();
                break;
        }
    }

    /**
     * Address parts received in onActivityResult and read by xiugai when the key is addr; they
     * persist between calls.
     */
    private String longitude;
    private String latitude;
    private String doornum;
    private String address;

    /**
     * Posts one shop-field update and reloads the profile on success. For key addr the value
     * argument is ignored and the four stored address fields are sent instead, so they must be set
     * first. Any other key is sent as a single pair, e.g. xiugai("categoryid", "7") sends
     * categoryid=7.
     */
    public void xiugai(String key, String value) {
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/updateShop", RequestMethod.POST);
// 请求头
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("id", SPutils.getString(baseContext, "shopid"));
        if (key.equals("addr")) {
            request.add("longitude", longitude);
            request.add("latitude", latitude);
            request.add("doornum", doornum);
            request.add("address", address);

        } else {
            request.add(key, value);

        }

        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jsonObject, String json) {
                try {
                    ToastFactory.getToast(baseContext, jsonObject.getString("msg")).show();
                    // Reloading after the toast keeps the shown profile in step with what was
                    // saved; if msg is missing, getString throws and the reload is skipped as
                    // well.
                    initData(new Fragment1Even("initData"));
                } catch (Exception e) {

                }
            }
        }, false);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address editor's result is handled; a cancelled result leaves the stored
        // address fields as they were.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            latitude = data.getStringExtra("lat");
            longitude = data.getStringExtra("long");
            doornum = data.getStringExtra("menapi");
            address = data.getStringExtra("address");
            // Nothing is posted when the returned latitude is empty or missing.
            if (!TextUtils.isEmpty(latitude)) {
                xiugai("addr", "addr");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep the activity registered and deliver reload events to it
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds a fresh bottom dialog on every tap, with an empty right list and, once categories
     * have loaded, the top-level list on the left. The right adapter is stored in the field so
     * initDataChild can fill it after a left-row tap.
     */
    private void showBottomDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.dialog_zhuyingleimu, null);
        dialog.setContentView(view);
        ImageView iv_back = dialog.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView rv_lift = dialog.findViewById(R.id.rv_lift);
        rv_lift.setLayoutManager(new LinearLayoutManager(baseContext));
        RecyclerView rv_right = dialog.findViewById(R.id.rv_right);
        rv_right.setLayoutManager(new LinearLayoutManager(baseContext));
        LiftAdapter liftAdapter = new LiftAdapter(baseContext, new OnItemClickListener<ShopBiaoQian.DataBean>() {
            @Override
            public void onClick(View view, int position, ShopBiaoQian.DataBean o) {

            }
        });
        rightAdapter = new RightAdapter(baseContext, new OnItemClickListener<ShopBiaoQianChi.DataBean>() {
            @Override
            public void onClick(View view, int position, ShopBiaoQianChi.DataBean o) {

            }
        });
        rv_lift.setAdapter(liftAdapter);
        if (shopBiaoQian != null)
            liftAdapter.setData(shopBiaoQian.getData());
        rv_right.setAdapter(rightAdapter);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is taken from the screen width, so the dialog is as tall as the screen is wide.
        lp.height = ScreenSizeUtils.getInstance(baseContext).getScreenWidth();
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);    //添加动画

        dialog.show();


    }

    /**
     * Left list of top-level categories. At most one row is selected, and it is drawn in white
     * with orange text.
     */
    class LiftAdapter extends BaseAdapter<ShopBiaoQian.DataBean, LiftAdapter.Hoder> {

        public LiftAdapter(Context context, OnItemClickListener<ShopBiaoQian.DataBean> listener) {
            super(context, listener);
        }

        @Override
        public void onBindViewHolder(@NonNull Hoder holder, int position) {
            super.onBindViewHolder(holder, position);
            final ShopBiaoQian.DataBean dataBean = data.get(position);
            if (dataBean.isSelsect()) {
                holder.textview.setBackgroundColor(Color.parseColor("#ffffff"));
                holder.textview.setTextColor(Color.parseColor("#fe4c01"));

            } else {
                holder.textview.setBackgroundColor(Color.parseColor("#f2f5f5"));
                holder.textview.setTextColor(Color.parseColor("#666666"));

            }
            holder.textview.setText(dataBean.getTitle());
            holder.textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Children are fetched on every tap, including one that deselects the row, so
                    // the right list always shows the children of the last tapped parent.
                    initDataChild(dataBean.getId() + "", "");
                    // parentTitle is kept for the right pane. E.g. parent "A" gives "A-",
                    // and picking child "B" later shows "A-B".
                    parentTitle = dataBean.getTitle() + "-";

                    // Tapping the selected row clears it, while tapping another row clears every
                    // flag first so that only one stays selected.
                    if (dataBean.isSelsect()) {
                        dataBean.setSelsect(false);
                        LiftAdapter.this.notifyDataSetChanged();
                    } else {
                        for (ShopBiaoQian.DataBean bean : data) {
                            bean.setSelsect(false);
                        }
                        dataBean.setSelsect(true);
                        LiftAdapter.this.notifyDataSetChanged();

                    }

                }
            });
        }

        @NonNull
        @Override
        public Hoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Hoder(LayoutInflater.from(context).inflate(R.layout.dialog_zhuyingleimu_item, parent, false));
        }

        public class Hoder extends RecyclerView.ViewHolder {

            @Bind(R.id.textview)
            TextView textview;

            public Hoder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    private String parentTitle;

    /**
     * Right list of child categories; the selected row shows the ivDuihao image.
     */
    class RightAdapter extends BaseAdapter<ShopBiaoQianChi.DataBean, RightAdapter.Hoder> {

        public RightAdapter(Context context, OnItemClickListener<ShopBiaoQianChi.DataBean> listener) {
            super(context, listener);
        }

        @Override
        public void onBindViewHolder(@NonNull Hoder holder, int position) {
            super.onBindViewHolder(holder, position);
            final ShopBiaoQianChi.DataBean dataBean = data.get(position);
            holder.textview.setText(dataBean.getTitle());
            if (dataBean.isSelsect()) {
                holder.ivDuihao.setVisibility(View.VISIBLE);
                holder.textview.setTextColor(Color.parseColor("#fe4c01"));

            } else {
                holder.ivDuihao.setVisibility(View.GONE);
                holder.textview.setTextColor(Color.parseColor("#666666"));
            }
            holder.textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The category is posted only when the child title is non-null and a parent
                    // has been tapped, since parentTitle stays null until then.
                    if (dataBean.getTitle() != null) {
                        if(parentTitle!=null) {
                            // Only the part before the first "-" is kept. A parent titled "A-x"
                            // gives parentTitle "A-x-" and shows as "A-B".
                            String s[] = parentTitle.split("-");
                            if (s != null && s.length > 0)
                                tvLeimuname.setText(s[0] + "-" + dataBean.getTitle());
                            xiugai("categoryid", "" + dataBean.getId());
                        }
                    }
                    // The selection toggles independently of the update above, so tapping the
                    // selected row deselects it even though the category was already posted.
                    if (dataBean.isSelsect()) {
                        dataBean.setSelsect(false);
                        RightAdapter.this.notifyDataSetChanged();
                    } else {
                        for (ShopBiaoQianChi.DataBean bean : data) {
                            bean.setSelsect(false);
                        }
                        dataBean.setSelsect(true);
                        RightAdapter.this.notifyDataSetChanged();

                    }

                }
            });

        }

        @NonNull
        @Override
        public Hoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Hoder(LayoutInflater.from(context).inflate(R.layout.dialog_zhuyingleimu_item2, parent, false));
        }

        public class Hoder extends RecyclerView.ViewHolder {

            @Bind(R.id.textview)
            TextView textview;
            @Bind(R.id.iv_duihao)
            ImageView ivDuihao;

            public Hoder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

    /**
     * Loads the children of category id into the right list, replacing its rows; a parse failure
     * leaves the list as it was.
     */
    private void initDataChild(String id, String fatherId) {
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop/getCategoryList", RequestMethod.POST);
        request.add("page", "1");
        request.add("size", "10000");
        request.add("pid", id);
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jsonObject, String json) {
                try {
                    Gson gson = new Gson();
                    ShopBiaoQianChi bean = gson.fromJson(jsonObject.getString("data"), ShopBiaoQianChi.class);
                    if (rightAdapter != null) {
                        rightAdapter.setData(bean.getData());//更新  右边的
                    } else rightAdapter.setData(new ShopBiaoQianChi().getData());

                } catch (Exception e) {

                }
            }
        }, false);


    }
}
