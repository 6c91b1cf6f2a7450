/*
 * Builds and sends a post: the picture grid, category picker, poster-type radio group and location
 * box fill shared fields, and faBiao checks them and sends them in one POST. Pictures come from
 * the image selector through onActivityResult; yasuo compresses them and inserts each one before
 * the trailing placeholder in listImg. getFeiLe fetches categories into fenlei and
 * showBottomDialog lists them, fetching first when the list is empty. The location comes either
 * from fixes delivered to onLocationChanged after dingwei starts updates, or from a PoiItem
 * delivered on the event bus; the PoiItem wins when it is set.
 */
package com.evnorix.cosmeticsmerchants;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.evnorix.MyView.CustomGridView;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.base.BaseAdapter;
import com.evnorix.base.OnItemClickListener;
import com.evnorix.event.Fragment2Even;
import com.evnorix.fragment.faxiansj.FindTypeBean;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.HttpListener;
import com.evnorix.utils.CommonUtil;
import com.evnorix.utils.LogUtils;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ScreenSizeUtils;
import com.evnorix.utils.ToastFactory;
import com.evnorix.utils.Utils;
import com.sendtion.xrichtext.GlideApp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Screen for posting a feed entry. It takes up to six pictures, a category, a poster type and an
 * optional location, and it receives location fixes while the location box is checked.
 */
public class FaBuDongTaiActivity extends BaseActivity implements AMapLocationListener {

    @Bind(R.id.gv_faxainpic)
    CustomGridView gridView;
    /**
     * Assigned once in init and notified each time listImg changes.
     */
    CommonAdapter myAdapter;
    @Bind(R.id.tv_quxiao)
    TextView tvQuxiao;
    @Bind(R.id.tv_fabiao)
    TextView tvFabiao;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.cb_shanjia_dongtai)
    RadioButton cbShanjiaDongtai;
    @Bind(R.id.cb_dianpu_dongtai)
    RadioButton cbDianpuDongtai;
    @Bind(R.id.tv_xuanzhe_fenlei)
    TextView tvXuanzheFenlei;
    @Bind(R.id.cb_shuzai_weizhi)
    CheckBox cbShuzaiWeizhi;
    @Bind(R.id.tv_dangqian)
    TextView tvDangqian;
    @Bind(R.id.ll_dangqian_weizhi)
    LinearLayout llDangqianWeizhi;
    @Bind(R.id.radiogroup)
    RadioGroup radiogroup;
    /**
     * Paths of the chosen pictures, followed by one placeholder entry added in init and kept last.
     * The real pictures are the first size() - 1 entries, and the grid's last cell is the add
     * button.
     */
    private List<String> listImg = new ArrayList<>();
    /**
     * Categories for the current flag. getFeiLe fills this list and showBottomDialog reads it;
     * when it is empty, the dialog fetches first.
     */
    private List<FindTypeBean.DataBean> fenlei = new ArrayList<>();


    /**
     * Id of the chosen category. Empty means no category was chosen, which faBiao rejects, and
     * switching poster type resets it.
     */
    public String classid = "";
    /**
     * These three strings hold the latest successful location fix. faBiao sends them when the
     * location box is checked and no place has been picked.
     */
    public String address = "";
    public String longitude = "";
    public String latitude = "";
    /**
     * Poster type sent with the category request: "1" for the cb_shanjia_dongtai button and "2"
     * for cb_dianpu_dongtai. The radio group listener updates it.
     */
    String flag="1";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_bu_dong_tai);
        // The views must be bound before init, which sets the grid adapter and the radio listener
        // on them.
        ButterKnife.bind(this);
        // Prefetches categories for the default flag "1" without showing the dialog, so a later
        // tap on the category field can open the list at once.
        getFeiLe(false);
        init();
        // Registered so that onPlacePicked receives PoiItem events; onDestroy unregisters.
        EventBus.getDefault().register(this);


        etContent.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if ( view.getId() ==R.id.et_content) {
                    //解决scrollview中嵌套EditText导致不能上下滑动的问题
                    if (canVerticalScroll(etContent)) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // When the finger lifts, the parent gets back the right to intercept, so later
                    // gestures can scroll the page again.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }

                // Returning false keeps the EditText's own touch handling, such as cursor
                // placement and scrolling.
                return false;
            }
        });

    }

    private void init() {
        // This placeholder becomes the add cell; yasuo inserts each new picture in front of it.
        listImg.add("");
        myAdapter = new CommonAdapter<String>(baseContext, R.layout.item_img, listImg) {
            @Override
            protected void convert(ViewHolder holder, final String path, final int position) {
                final ImageView imageView = holder.getView(R.id.img);
                imageView.setPadding(1, 1, 1, 1);
                imageView.setBackgroundResource(R.drawable.iv_head);
                // Cell side in pixels. For example, a 1080 px wide screen with 95 dp at density 3
                // (285 px) gives (1080 - 285) / 3 = 265 px wide and 262 px high.
                int sjtWidth = (App.screenWidth - CommonUtil.dip2px(mContext, 95)) / 3;
                CommonUtil.setWidthHeight(imageView, sjtWidth, sjtWidth - 3);
                GlideApp.with(baseContext).load(path).apply(new RequestOptions().error(R.drawable.ico_wem210)).into(imageView);
                // The last position is the placeholder. Tapping it starts the permission check and
                // then the picker, and its delete badge is hidden.
                if (listImg.size() - 1 == position) {
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getStorageAPermission();

                        }
                    });
                    holder.getView(R.id.iv_delete).setVisibility(View.GONE);
                } else {
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(baseContext, PhotoViewActivity2.class);
                            // The viewer gets a copy without the placeholder, so position still
                            // points at the same picture. For example, [a, b, placeholder] sends
                            // [a, b], and tapping b sends position 1.
                            List<String> list = new ArrayList<>();
                            list.addAll(listImg);
                            list.remove(list.size() - 1);
                            intent.putStringArrayListExtra("paths", (ArrayList<String>) list);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    });
                    holder.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
                }
                holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the entry at the position captured when the cell was bound.
                        // notifyDataSetChanged then rebinds every cell, so the later cells capture
                        // their new positions after the shift.
                        listImg.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getCount() {
                // Shows one cell per entry of listImg, capped at nine cells.
                if (listImg == null) {
                    return 0;
                } else if (listImg.size() >= 9) {
                    return 9;
                }
                return listImg.size();
            }
        };
        gridView.setAdapter(myAdapter);

        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching poster type clears the picked category and refetches categories for
                // the new flag without opening the list.
                classid = "";
                tvXuanzheFenlei.setText("");
                switch (checkedId) {
                    case R.id.cb_shanjia_dongtai:
                        flag="1";
                        getFeiLe(false);
                     break;
                    case R.id.cb_dianpu_dongtai:
                        flag="2";
                        getFeiLe(false);
                        break;
                }
            }
        });
    }

    private void showBottomDialog() {
        // When no categories are loaded yet, this fetches with isshow set to true. The response
        // calls this method again, which now finds the list filled and builds the dialog. If the
        // response is empty or fails, nothing is shown.
        if (fenlei.size() == 0) {
            getFeiLe(true);
        } else {

            final Dialog dialog = new Dialog(this, R.style.DialogTheme);
            View contentView = View.inflate(this, R.layout.layout_recyclerview, null);
            dialog.setContentView(contentView);
            contentView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            RecyclerView recyclerView = contentView.findViewById(R.id.recyclerview);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Picking a row stores its id as classid, puts its title in the category field and
            // closes the dialog.
            FenLeiAdapter adapter = new FenLeiAdapter(baseContext, new OnItemClickListener<FindTypeBean.DataBean>() {
                @Override
                public void onClick(View view, int position, FindTypeBean.DataBean data) {
                    classid = data.getId() + "";
                    tvXuanzheFenlei.setText(data.getTitle());
                    dialog.dismiss();
                }
            });
            recyclerView.setAdapter(adapter);
            adapter.setData(fenlei);


            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度
            // The dialog's height is half the screen width, for example 540 px on a 1080 px wide
            // screen, and the dialog sits at the bottom.
            lp.height = ScreenSizeUtils.getInstance(baseContext).getScreenWidth() / 2;   //高度
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);

            dialog.show();
        }
    }

    /**
     * Shows the titles from the inherited data list filled by setData; the constructor passes the
     * item listener on to BaseAdapter.
     */
    class FenLeiAdapter extends BaseAdapter<FindTypeBean.DataBean, FenLeiAdapter.Hoder> {
        public FenLeiAdapter(Context context, OnItemClickListener<FindTypeBean.DataBean> listener) {
            super(context, listener);
        }

        @Override
        public void onBindViewHolder(@NonNull Hoder holder, int position) {
            super.onBindViewHolder(holder, position);
            holder.tvTextView.setText(data.get(position).getTitle());
            holder.tvTextView.setTextColor(Color.parseColor("#666666"));
            // Hides the divider under the final row only. With five categories, position 4 gives 4
            // + 1 == 5.
            if (position + 1 == data.size()) {
                holder.xian2.setVisibility(View.GONE);
            } else {
                holder.xian2.setVisibility(View.VISIBLE);
            }

        }

        @NonNull
        @Override
        public Hoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Hoder(LayoutInflater.from(baseContext).inflate(R.layout.layout_textvew, parent, false));
        }

        /**
         * Row holder; ButterKnife binds its two views in the constructor.
         */
        public class Hoder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_textView)
            TextView tvTextView;
            @Bind(R.id.xian_2)
            LinearLayout xian2;

            public Hoder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    //选择图片
    public void xianCe() {
        // Seven entries mean six pictures plus the placeholder, which is the limit, so the picker
        // does not open.
        if (listImg.size() == 7) {
            ToastFactory.getToast(baseContext, "只能上传6张图片").show();
            return;
        }
        // The later multiSelect(true) replaces the earlier false. maxNum lets the selection fill
        // up to six pictures: with 3 held, size is 4 and 6 - 3 = 3 more may be chosen.
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选, 默认true
                .multiSelect(false)
                // 是否记住上次选中记录, 仅当multiSelect为true的时候配置，默认为true
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(Color.parseColor("#00000000"))
                // “确定”按钮文字颜色
                .btnTextColor(Color.WHITE)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#555555"))
                // 标题
                .titleBgColor(Color.parseColor("#555555"))
                // 返回图标ResId
                .backResId(R.drawable.ico_img18)
                .title("图片")
                .titleColor(Color.WHITE)
                .cropSize(1, 1, 200, 200)
                .needCrop(false)
                // 第一个是否显示相机，默认true
                .needCamera(false)
                .multiSelect(true)
                // 最大选择图片数量
                .maxNum(6 - (listImg.size() - 1))
                .build();

        // Request code 0 is the value onActivityResult checks before it reads the selected paths
        // from the "result" extra.
        ISNav.getInstance().toListActivity(this, config, 0);
    }

    //获取存储权限
    public void getStorageAPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, the picker opens directly only when the storage permissions are
            // already held. Otherwise they are requested, and the picker opens only if all of them
            // are granted.
            if (XXPermissions.isHasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                xianCe();
            } else {
                XXPermissions.with(baseContext)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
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
                                // On denial, the user is either sent to the app's permission
                                // settings (when quick is true) or shown a toast; either way the
                                // picker stays closed.
                                if (quick) {
                                    XXPermissions.gotoPermissionSettings(baseContext);
                                } else {
                                    Toast.makeText(baseContext, "获取权限失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        } else {
            // Below API 23, permissions are granted at install, so the picker opens directly.
            xianCe();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the picker launched with request code 0 and confirmed with RESULT_OK
        // are compressed and added.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            yasuo(data.getStringArrayListExtra("result"));
        }
    }

    public void yasuo(List<String> list) {
        // Luban compresses each selected file in the background. ignoreBy(300) leaves files under
        // its 300 KB threshold uncompressed, and the filter accepts every path.
        Luban.with(this)
                .load(list)
                .ignoreBy(300)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        Log.i("aaaa", "path:" + path);
                        return true;
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        Log.i("aaaa", "luban:onStart");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Called once per file. Inserting at size() - 1 keeps the placeholder
                        // last, for example [a, placeholder] becomes [a, b, placeholder].
                        listImg.add(listImg.size() - 1, file.getPath());
                        myAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A file that fails is only logged and is not added to the grid.
                        Log.i("aaaa", "luban:onError");
                    }
                }).launch();
    }

    @OnClick({R.id.tv_quxiao, R.id.tv_fabiao, R.id.ll_dangqian_weizhi, R.id.tv_xuanzhe_fenlei, R.id.cb_shuzai_weizhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quxiao:
                finish();
                break;
            case R.id.tv_xuanzhe_fenlei:
                showBottomDialog();
                break;
            case R.id.tv_fabiao:
                faBiao();
                break;
            case R.id.cb_shuzai_weizhi:
                // Checking the box starts new location updates and drops any place picked before,
                // so the latest fix is used until a new place arrives. Unchecking the box stops
                // the updates.
                if (cbShuzaiWeizhi.isChecked()) {
                    dingwei();
                    poiItem=null;
                } else {
                    if (mlocationClient != null) {
                        mlocationClient.stopLocation();
                    }
                }
                break;
            case R.id.ll_dangqian_weizhi:
                // Updates stop before the place screen opens; a place picked later arrives through
                // onPlacePicked as a PoiItem event.
                if (mlocationClient != null) {
                    mlocationClient.stopLocation();
                }
                if (cbShuzaiWeizhi.isChecked()) {
                    startActivity(new Intent(baseContext, DongTaiWeiZhiActivity.class));
                } else {
                    ToastFactory.getToast(baseContext,"请打开所在位置").show();
                }
                break;
        }
    }

    /**
     * Place received from the event bus. When it is set, faBiao sends its title and coordinates
     * instead of the latest fix.
     */
    PoiItem poiItem = null;

    /**
     * Runs on the main thread, so the label can be updated directly; null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlacePicked(PoiItem item) {
        if (item != null) {
            tvDangqian.setText(item.getTitle());
            poiItem = item;
        }
    }
    //发表动态
    private void faBiao() {
        String content = etContent.getText().toString().trim();
        String imgs = "";
        // The checks run in order: content, pictures, then category. Each failure shows one toast
        // and stops. size() <= 1 means only the placeholder is present.
        if (TextUtils.isEmpty(content)) {
            ToastFactory.getToast(baseContext, "内容不能为空").show();
            return;
        } else if (listImg.size() <= 1) {
            ToastFactory.getToast(baseContext, "请选择图片").show();
            return;
        } else if (TextUtils.isEmpty(classid)) {
            ToastFactory.getToast(baseContext, "请选择分类").show();
            return;
        }
        // The loop stops before the placeholder and joins each picture's Base64 text with commas,
        // so two pictures give "A,B".
        for (int i = 0; i < listImg.size() - 1; i++) {
            if (TextUtils.isEmpty(imgs)) {
                imgs = Utils.imageToBase64(listImg.get(i));
            } else {
                imgs += "," + Utils.imageToBase64(listImg.get(i));
            }
        }
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/sharing", RequestMethod.POST);
        // Both requests in this class send the saved user's token in the XX-Token header.
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");

        request.add("shopid", SPutils.getString(baseContext,"shopid"));
        // The flag comes from whichever poster-type button is checked.
        if(cbDianpuDongtai.isChecked()){
            request.add("flag", "2");
        }
        if(cbShanjiaDongtai.isChecked()){
            request.add("flag", "1");
        }
        request.add("classid", classid);
        request.add("content", content);
        request.add("imgs", imgs);
        // With the box checked, isaddress is "1", and a picked place takes priority over the
        // stored fix fields.
        if (cbShuzaiWeizhi.isChecked()) {
            request.add("isaddress", "1");
            if (poiItem == null) {
                request.add("address", address);
                request.add("longitude", longitude);
                request.add("latitude", latitude);
            } else {
                LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                request.add("address", poiItem.getTitle());
                request.add("longitude", latLonPoint.getLongitude());
                request.add("latitude", latLonPoint.getLatitude());
                LogUtils.i("location-lat", latLonPoint.getLatitude() + "");
                LogUtils.i("location-log", latLonPoint.getLongitude() + "");
                LogUtils.i("location-addr", poiItem.getTitle());
            }
        } else {
            request.add("isaddress", "0");
        }

        CallServer.getRequestInstance().add(baseContext, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i("aaa", response.get());
                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    ToastFactory.getToast(baseContext, jsonObject.getString("msg")).show();
                    // The server's msg is shown as a toast in every parsed response. Code "1"
                    // marks success, which posts Fragment2Even("zhuye") and closes this screen.
                    // Parse errors are ignored.
                    if ("1".equals(jsonObject.getString("code"))) {
                        EventBus.getDefault().post(new Fragment2Even("zhuye"));
                        finish();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, true);
    }

    //获取分类列表
    public void getFeiLe(final boolean isshow) {
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/getSharingFirst", RequestMethod.POST);

        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        // Sends the current flag, so the list matches the selected poster type. Page 1 with size
        // 1000 requests up to 1000 categories in a single page.
        request.add("flag", flag);
        request.add("page", "1");
        request.add("size", "1000");
        CallServer.getRequestInstance().add(baseContext, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i("aaa", response.get());
                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    if ("1".equals(jsonObject.getString("code"))) {
                        FindTypeBean findTypeBean = new Gson().fromJson(jsonObject.getString("data"), FindTypeBean.class);
                        List<FindTypeBean.DataBean> list = findTypeBean.getData();
                        // An empty or missing list leaves the previous categories in place. A
                        // filled list replaces them and, when isshow is true, calls
                        // showBottomDialog again, which now takes its dialog branch.
                        if (list != null && list.size() > 0) {
                            fenlei.clear();
                            fenlei.addAll(list);
                            if (isshow) {
                                showBottomDialog();
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, false);
    }

    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mlocationClient;

    public void dingwei() {
        // Each call creates a new client in high-accuracy mode with a 2000 ms interval, so fixes
        // keep arriving in onLocationChanged until stopLocation is called.
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mLocationOption.setInterval(2000);
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();


    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 marks a successful fix; other codes are logged with their info.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源
                amapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间

                // The coordinates are stored as decimal strings for faBiao. The label shows the
                // AOI name plus the street number only while the box is checked.
                address = amapLocation.getAddress();
                latitude = amapLocation.getLatitude() + "";
                longitude = amapLocation.getLongitude() + "";
                if (cbShuzaiWeizhi.isChecked()) {
                    tvDangqian.setText(amapLocation.getAoiName() + amapLocation.getStreetNum());
                }
                LogUtils.i("aaa", amapLocation.getLatitude() + "");
                LogUtils.i("aaa", amapLocation.getLongitude() + "");
                LogUtils.i("aaa", amapLocation.getAddress());

                LogUtils.i("aaa", amapLocation.getAoiName());


                LogUtils.i("aaa", amapLocation.getStreetNum());


            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                LogUtils.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());

            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the updates and unregisters from the event bus, matching the registration in
        // onCreate.
        if (mlocationClient != null)
            mlocationClient.stopLocation();
        EventBus.getDefault().unregister(this);
    }

    /**
     * scrollRange is the text layout's height minus the height available inside the compound
     * padding. For example, a 600 px layout in a 400 px view with 20 + 20 px padding gives 600 -
     * 360 = 240, and scrollY 0 returns true because 0 < 239.
     */
    public static boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        //如果最后一行的高度小于整体的高度, 则为不可以上下滑动.
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange == 0) {
            return false;
        }

        // Text shorter than the box gives a negative range, such as -160. With scrollY 0 both
        // tests fail, so the result is false.
        return scrollY > 0 || scrollY < scrollRange - 1;
    }
}
