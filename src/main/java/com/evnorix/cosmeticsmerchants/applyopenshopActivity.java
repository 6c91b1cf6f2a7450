/*
 * Collects a merchant's shop application and posts it to the registeShop endpoint. onCreate binds
 * the views and starts the async fetch of top-level categories into shopBiaoQian. It then loads
 * the province/city/area tree from the citys.json asset into three index-aligned lists and
 * registers the image loader the gallery picker uses. Each input row fills shared fields: the
 * category sheet sets categoryid, the region picker sets id, the map screen (request 1000) sets
 * longitude, latitude and doornum, and the gallery (request 0) yields a compressed licence image
 * held as imgBase64. next() checks these in order before sending; on success it opens the
 * follow-up screen with the returned shop id and closes itself.
 */
package com.evnorix.cosmeticsmerchants;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Build;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.base.BaseAdapter;
import com.evnorix.base.MyJsonBean;
import com.evnorix.base.OnItemClickListener;
import com.evnorix.bean.ShopBiaoQian;
import com.evnorix.bean.ShopBiaoQianChi;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.utils.LogUtils;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ScreenSizeUtils;
import com.evnorix.utils.ToastFactory;
import com.evnorix.utils.Utils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 申请开店
 */

public class applyopenshopActivity extends BaseActivity{
    /**
     * Set by ButterKnife.bind in onCreate; these fields are null before that call.
     */
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.tv_zhuyingleimu)
    TextView tvZhuyingleimu;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.tv_mapadd)
    TextView tvMapadd;
    @Bind(R.id.et_companyname)
    EditText etCompanyname;
    @Bind(R.id.img_yingyezhizhao)
    ImageView imgYingyezhizhao;
    @Bind(R.id.et_lianxiren)
    EditText etLianxiren;
    @Bind(R.id.et_phone)
    EditText etPhone;

    /**
     * Created once in onCreate and reused: each showBottomDialog call replaces its content, and a
     * child row tap in RightAdapter dismisses it.
     */
    private Dialog dialog;
    /**
     * Top-level categories from initData. It stays null until that response arrives, and in that
     * case the sheet's left list opens empty. Its beans keep their selected flags, so the
     * highlighted parent survives closing and reopening the sheet.
     */
    private ShopBiaoQian shopBiaoQian;

    /**
     * Replaced on every sheet opening; initDataChild writes children into whichever instance is
     * current, which is the one on screen.
     */
    private RightAdapter rightAdapter;//右边数据
    /**
     * Region tree for the picker, aligned by index: options1Items[p] is a province,
     * options2Items.get(p).get(c) is its city name and options3Items.get(p).get(c).get(a) is an
     * area name.
     */
    private ArrayList<MyJsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Base64 of the compressed licence image; it stays empty until a pick compresses successfully,
     * and next() refuses to submit while it is empty.
     */
    private String imgBase64 = "";
    /**
     * Only initData reads this and nothing changes it, so that request always asks for page 1 with
     * a size of 10000 categories.
     */
    private int page = 1;
    /**
     * Area id of the picked region, or null when the picked city has no areas; next() treats null
     * or empty as no region chosen.
     */
    private String id;//地区id
    /**
     * 0 means no child category is chosen; only a child row tap sets it, and tapping any parent
     * resets it to 0.
     */
    private int categoryid = 0;
    /**
     * These three arrive together from the map screen's result; next() checks longitude and
     * doornum but not latitude.
     */
    private String longitude; //经度
    private String latitude;  //纬度
    private String doornum;  //门牌号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applyopenshop);
        ButterKnife.bind(this);
        changeTitle("申请开店");
        dialog = new Dialog(this, R.style.DialogTheme);

        // pid "0" requests the top-level categories; the reply comes back asynchronously and lands
        // in shopBiaoQian.
        initData("0", "");
        // Reads and parses the region asset synchronously, so the picker lists are filled before
        // any tap can open the picker.
        initJsonData();
        // Registers how the gallery screen draws thumbnails; xianCe relies on this having run
        // first.
        init();
    }

    private void init() {
        // The gallery library calls this for each thumbnail, and Glide loads the given path into
        // the given view.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
    }

    /**
     * 获取标签分类
     * @param pid
     * @param showsub
     */
    private void initData(String pid, String showsub) {
        // showsub is sent as given, which is empty from onCreate.
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop/getCategoryList",
                RequestMethod.POST);
        request.add("page", page);
        request.add("size", "10000");
        request.add("pid", pid);
        request.add("showsub", showsub);
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jo, String msg) {
                // The response's data field is parsed into ShopBiaoQian; if the field is missing
                // or the JSON does not fit, the exception is swallowed and shopBiaoQian keeps its
                // previous value.
                try {
                    Gson gson = new Gson();
                    shopBiaoQian = gson.fromJson(jo.getString("data"), ShopBiaoQian.class);
                } catch (Exception e) {
                }
            }
        }, true);
    }


    /**
     * 获取标签子分类
     * @param pid
     * @param showsub
     */
    private void initDataChild(String pid, String showsub) {
        // Same endpoint as initData but with a fixed page of "1", returning the children of pid;
        // the showsub argument is never added to this request.
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop/getCategoryList",
                RequestMethod.POST);
        request.add("page", "1");
        request.add("size", "10000");
        request.add("pid", pid);
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false,
                JSONObject.class) {
            @Override
            public void doWork(JSONObject jo, String msg) {
                try {
                    Gson gson = new Gson();
                    ShopBiaoQianChi shopBiaoQianChi = gson.fromJson(jo.getString("data"), ShopBiaoQianChi.class);
                    // The parsed children replace the right list's rows, so each parent tap shows
                    // only that parent's children.
                    if (rightAdapter != null) {
                        rightAdapter.setData(shopBiaoQianChi.getData());
                    } else {
                        rightAdapter.setData(new ShopBiaoQianChi().getData());
                    }
                } catch (Exception e) {
                }
            }
        }, false);
    }

    @OnClick({R.id.ll_leimu, R.id.ll_add, R.id.ll_mapadd, R.id.img_yingyezhizhao, R.id.bt_next})
    public void onViewClicked(View view) {
        // The cases must match the five ids the binder attaches listeners to; a click from any
        // other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.ll_leimu:
                showBottomDialog();

                ToastFactory.getToast(baseContext, "类目").show();
                break;
            case R.id.ll_add://省市区
                showPickerView();
                break;
            case R.id.ll_mapadd:
                // Request code 1000 is what onActivityResult matches to read the location extras.
                startActivityForResult(new Intent(baseContext, StoreAddActivity.class), 1000);
                break;
            case R.id.bt_next:
                next();
                break;
            case R.id.img_yingyezhizhao:
                // Opens the gallery only once storage access is confirmed; the chosen image comes
                // back under request code 0.
                getStorageAPermission();
                break;
        }
    }

    /**
     * 申请开店
     */
    private void next() {
        // Values are trimmed, so input of only spaces counts as empty. The address comes from the
        // map row label, not from the region picker.
        String shopname = etName.getText().toString().trim();   //店铺名称
        String address = tvMapadd.getText().toString().trim();  //地址
        String companyname = etCompanyname.getText().toString().trim();  //公司名称
        String lianxiren = etLianxiren.getText().toString().trim();      //联系人
        String phone = etPhone.getText().toString().trim();              //电话

        //空验证
        if (TextUtils.isEmpty(shopname)) {
            ToastFactory.getToast(baseContext, "店铺名称不能为空").show();
            return;
        }
        // Checks run top to bottom and the first failure shows its toast and returns, so one
        // problem is reported per tap. categoryid is still 0 if only a parent was picked, so that
        // case fails here.
        if (categoryid == 0) {
            ToastFactory.getToast(baseContext, "请选择主营类目，或类目选择不完整").show();
            return;
        }
        // id is null when the chosen city has no areas, so such a pick fails here too.
        if (TextUtils.isEmpty(id)) {
            ToastFactory.getToast(baseContext, "请选择所在地区").show();
            return;
        }
        if (TextUtils.isEmpty(companyname)) {
            ToastFactory.getToast(baseContext, "公司名称不能为空").show();
            return;
        }
        // longitude and doornum are set only when the map screen returns RESULT_OK.
        if (TextUtils.isEmpty(longitude)) {
            ToastFactory.getToast(baseContext, "请选择门店地址位置").show();
            return;
        }
        if (TextUtils.isEmpty(doornum)) {
            ToastFactory.getToast(baseContext, "请输入门店地址门牌号").show();
            return;
        }
        if (TextUtils.isEmpty(imgBase64)) {
            ToastFactory.getToast(baseContext, "请上传营业执照").show();
            return;
        }
        if (TextUtils.isEmpty(lianxiren)) {
            ToastFactory.getToast(baseContext, "请输入联系人姓名").show();
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastFactory.getToast(baseContext, "请输入联系人手机号").show();
            return;
        }
        //请求
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/registeShop",
                RequestMethod.POST);
        // The stored current user's token goes in a header. categoryid is sent as its decimal
        // text, e.g. 12 becomes "12".
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("title", shopname);
        request.add("name", companyname);
        request.add("areaid", id);
        request.add("linkman", lianxiren);
        request.add("img", imgBase64);
        request.add("categoryid", categoryid + "");
        request.add("address", address);
        request.add("doornum", doornum);
        request.add("longitude", longitude);
        request.add("latitude", latitude);
        request.add("phone", phone);
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false,
                JSONObject.class) {
            @Override
            public void doWork(JSONObject jo, String msg) {
                // The reply's msg is shown first; then data.id is passed to the next-step screen
                // and this one finishes, so back does not return to the form. If data or id is
                // missing, the JSONException is only printed and the form stays open.
                try {
                    ToastFactory.getToast(baseContext, jo.getString("msg")).show();
                    JSONObject data = jo.getJSONObject("data");
                    LogUtils.d("aaa", data.getString("id"));
                    StartActivity(applyopenshopnextActivity.class, data.getString("id"));
                    finish();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 is the gallery, which returns the chosen paths under "result".
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> path = data.getStringArrayListExtra("result");
            // Luban compresses the files off the main thread and calls onSuccess for each output
            // file; ignoreBy(300) leaves files below 300 KB uncompressed.
            Luban.with(this)
                    .load(path)
                    .ignoreBy(300)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // Shows the image with a fallback drawable if it cannot load; the
                            // Base64 text is what next() submits as img.
                            Glide.with(baseContext).load(file.getPath()).apply(new RequestOptions().error(R.drawable.ico_wem210)).into(imgYingyezhizhao);
                            imgBase64 = Utils.imageToBase64(file.getPath());
                        }

                        // A failed compression leaves the previous preview and imgBase64
                        // unchanged.
                        @Override
                        public void onError(Throwable e) {

                        }
                    }).launch();
        }

        // The extra keys "long", "lat", "menapi" and "addr" must
        // match the ones StoreAddActivity puts in its result.
        if (requestCode == 1000 && resultCode == RESULT_OK) {//点击门店地址获取返回的经纬度、门牌号（api）
            // Extras that are absent come back as null, which next() then reports through its
            // longitude or doornum check.
            longitude = data.getStringExtra("long");
            latitude = data.getStringExtra("lat");
            doornum = data.getStringExtra("menapi");
            tvMapadd.setText(data.getStringExtra("addr"));
        }
    }
    public void xianCe() {
        // Single-image gallery without crop or camera, opened with request code 0 so
        // onActivityResult routes the result to compression.
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .rememberSelected(false)
                .btnBgColor(Color.parseColor("#00000000"))
                .btnTextColor(Color.WHITE)
                .statusBarColor(R.color.bg)
                .backResId(R.drawable.ico_img18)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(R.color.bg)
                .needCrop(false)
                .needCamera(false)
                .multiSelect(false)
                .maxNum(9)
                .build();
        ISNav.getInstance().toListActivity(this, config, 0);
    }
    /**
     * 动态获取权限
     */
    public void getStorageAPermission() {
        // The runtime permission check applies only from API 23, where storage is a runtime
        // permission; below it the gallery opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If storage access is already granted the gallery opens at once; otherwise both
            // permissions are requested and the gallery opens only when all are granted.
            boolean hasPermissionDangerous = XXPermissions.isHasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            if (hasPermissionDangerous) {
                xianCe();
            } else {
                XXPermissions.with(baseContext)
                        .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                if (isAll) {
                                    xianCe();
                                } else {
                                    Toast.makeText(baseContext, "获取权限失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                // quick is true for a permanent denial, where no prompt can be
                                // shown, so the app's settings page is opened instead.
                                if (quick) {
                                    XXPermissions.gotoPermissionSettings(applyopenshopActivity.this);
                                } else {
                                    Toast.makeText(baseContext, "获取权限失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        } else {
            xianCe();
        }
    }


    /**
     * 选择类目
     */
    private void showBottomDialog() {
        // The sheet is rebuilt on each opening: fresh views and adapters go into the shared
        // dialog.
        View v = View.inflate(this, R.layout.dialog_zhuyingleimu, null);
        dialog.setContentView(v);
        ImageView back = dialog.findViewById(R.id.iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView lift = dialog.findViewById(R.id.rv_lift);
        RecyclerView right = dialog.findViewById(R.id.rv_right);
        lift.setLayoutManager(new LinearLayoutManager(baseContext));
        right.setLayoutManager(new LinearLayoutManager(baseContext));
        // Both item listeners are empty; row taps are handled inside each adapter's
        // onBindViewHolder.
        LiftAdapter liftAdapter = new LiftAdapter(baseContext, new OnItemClickListener<ShopBiaoQian.DataBean>() {
            @Override
            public void onClick(View v, int position, ShopBiaoQian.DataBean item) {

            }
        });
        // Assigned to the field so later initDataChild replies reach this list; it starts empty
        // until a parent is tapped.
        rightAdapter = new RightAdapter(baseContext, new OnItemClickListener<ShopBiaoQianChi.DataBean>() {
            @Override
            public void onClick(View v, int position, ShopBiaoQianChi.DataBean item) {

            }
        });
        lift.setAdapter(liftAdapter);
        if (shopBiaoQian != null) {
            liftAdapter.setData(shopBiaoQian.getData());
        }
        right.setAdapter(rightAdapter);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width with a height equal to the screen width, anchored to the bottom, so on a
        // portrait phone the sheet is roughly square.
        params.height = ScreenSizeUtils.getInstance(baseContext).getScreenWidth();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        dialog.show();
    }

    /**
     * Left column of parent categories; a selected parent shows a white background and orange
     * text, the rest grey.
     */
    class LiftAdapter extends BaseAdapter<ShopBiaoQian.DataBean, LiftAdapter.Hoder> {

        public LiftAdapter(Context context, OnItemClickListener<ShopBiaoQian.DataBean> listener) {
            super(context, listener);
        }

        @Override
        public void onBindViewHolder(@NonNull Hoder holder, final int position) {
            super.onBindViewHolder(holder, position);
            // Selection is kept on the bean, so it survives rebinding and reopening the sheet.
            final ShopBiaoQian.DataBean s = data.get(position);
            if (s.isSelsect()) {
                holder.textview.setBackgroundColor(Color.parseColor("#ffffff"));
                holder.textview.setTextColor(Color.parseColor("#fe4c01"));
            } else {
                holder.textview.setBackgroundColor(Color.parseColor("#f2f5f5"));
                holder.textview.setTextColor(Color.parseColor("#666666"));
            }
            holder.textview.setText(s.getTitle());
            holder.textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a parent loads its children, writes "title-" into the category
                    // label and clears the chosen child until one of this parent is tapped.
                    initDataChild(s.getId() + "", "");
                    tvZhuyingleimu.setText(s.getTitle()+"-");
                    categoryid = 0;
                    // Tapping the highlighted parent clears it, although its children are still
                    // requested; tapping another parent clears every flag first, so at most one
                    // stays selected.
                    if (s.isSelsect()) {
                        s.setSelsect(false);
                        notifyDataSetChanged();
                    } else {
                        for (ShopBiaoQian.DataBean dataBean : data) {
                            dataBean.setSelsect(false);
                        }
                        s.setSelsect(true);
                        notifyDataSetChanged();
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

    /**
     * Right column holding the tapped parent's children; the selected child shows a check mark and
     * orange text.
     */
    class RightAdapter extends BaseAdapter<ShopBiaoQianChi.DataBean, RightAdapter.Hoder> {

        public RightAdapter(Context context, OnItemClickListener<ShopBiaoQianChi.DataBean> listener) {
            super(context, listener);
        }

        @Override
        public void onBindViewHolder(@NonNull Hoder holder, int position) {
            super.onBindViewHolder(holder, position);
            final ShopBiaoQianChi.DataBean s = data.get(position);
            holder.textview.setText(s.getTitle());
            if (s.isSelsect()) {
                holder.ivDuihao.setVisibility(View.VISIBLE);
                holder.textview.setTextColor(Color.parseColor("#fe4c01"));
            } else {
                holder.ivDuihao.setVisibility(View.GONE);
                holder.textview.setTextColor(Color.parseColor("#666666"));
            }
            holder.textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After a parent tap the label reads "parent-". Splitting on "-" and keeping
                    // the first part drops any earlier child, e.g. "Skincare-Toner" plus a tap on
                    // "Serum" gives "Skincare-Serum".
                    if (s.getTitle() != null && tvZhuyingleimu.getText().toString() != null){
                        String[] leiMu = tvZhuyingleimu.getText().toString().split("-");
                        if (leiMu != null && leiMu.length >0){
                            tvZhuyingleimu.setText(leiMu[0]+"-"+s.getTitle());
                        }
                        // Choosing a child sets categoryid and closes the sheet at once. The flags
                        // below then change beans that the next opening does not show, because its
                        // right list starts empty.
                        categoryid = s.getId();
                        dialog.dismiss();
                    }
                    if (s.isSelsect()) {
                        s.setSelsect(false);
                        notifyDataSetChanged();
                    } else {
                        for (ShopBiaoQianChi.DataBean dataBean : data) {
                            dataBean.setSelsect(false);
                        }
                        s.setSelsect(true);
                        notifyDataSetChanged();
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
     * 省市区选择器
     */
    private void initJsonData() {//解析数据

        // Joins the asset's lines without newlines; on a read error the method returns early and
        // all three picker lists stay empty.
        StringBuilder buf = new StringBuilder();
        try {
            AssetManager mAssets = baseContext.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    mAssets.open("citys.json")));
            String line;
            while ((line = bf.readLine()) != null) {
                buf.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
            return;
        }


        // options1Items takes the parsed list itself; the loop below fills options2Items and
        // options3Items in the same province order, so the indices line up.
        ArrayList<MyJsonBean> jsonBean = parseData(buf.toString());
        options1Items = jsonBean;

        // E.g. a province with city A (areas x, y) and city B (no areas) adds [A, B] to
        // options2Items and [[x, y], [""]] to options3Items.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCity().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCity().get(c).getName();
                cityList.add(CityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃

                if (jsonBean.get(i).getCity().get(c).getArea() == null
                        || jsonBean.get(i).getCity().get(c).getArea().size() == 0) {
                    city_AreaList.add("");

                } else {
                    List<String> areaList = new ArrayList<String>();
                    for (MyJsonBean.CityBean.AreaBean area :
                            jsonBean.get(i).getCity().get(c).getArea()) {
                        areaList.add(area.getName());
                    }
                    city_AreaList.addAll(areaList);

                }


                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);

        }


    }


    /**
     * 选择省市区
     */
    private void showPickerView() {// 弹出选择器


        // options1, options2 and options3 index the province, city and area lists built by
        // initJsonData.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(applyopenshopActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                // A city without areas has no area id, so no region counts as chosen.
                List<MyJsonBean.CityBean.AreaBean> areas = options1Items.get(options1).getCity().get(options2).getArea();
                // For a city without areas the third column holds only the placeholder "", so id
                // is null and the label ends in "-", e.g. "Province-City-".
                id = areas == null || areas.isEmpty() ? null : areas.get(options3).getId() + "";
                String address = options1Items.get(options1).getPickerViewText()
                        + "-" + options2Items.get(options1).get(options2)
                        + "-" + options3Items.get(options1).get(options2).get(options3);

                tvAdd.setText(address);
            }
        })

                .setTitleText("")
                .setDividerColor(Color.parseColor("#f1f1f1"))
                .setTextColorCenter(Color.parseColor("#a9a9a9")) //设置选中项文字颜色
                .setContentTextSize(16)
                .build();

        // Passing all three levels links the columns, so changing the province or city reloads the
        // columns to its right from the same indices.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器


        pvOptions.show();

    }

    /**
     * Parses each array element separately with Gson. If the text is not a JSON array or an
     * element fails, the exception is printed and the provinces parsed before it are returned, so
     * the result may be empty or partial.
     */
    public ArrayList<MyJsonBean> parseData(String result) {//Gson 解析
        ArrayList<MyJsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                MyJsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), MyJsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return detail;
    }
}
