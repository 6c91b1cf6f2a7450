/*
 * Shows a shop management screen with the shop's name, favourite count, avatar and background, and
 * lets the user replace the avatar. onCreate binds the views, installs a Glide loader for the
 * image picker, loads shop details from the server and registers with EventBus, so a Fragment1Even
 * with message "bg" reloads the details. Tapping rl_logo opens a bottom dialog for camera or
 * gallery. Each choice checks runtime permissions and opens the picker with request code 1 or 0,
 * and onActivityResult compresses the chosen file with Luban and sends it base64-encoded as
 * "avatar" through xiugai. A successful update shows the server message, posts a "logo" event and
 * reloads the shop details.
 */
package com.evnorix.cosmeticsmerchants;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.bean.ShopData;
import com.evnorix.event.Fragment1Even;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.utils.LogUtils;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.evnorix.utils.Utils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 店铺管理
 */
public class ShopInfoActivity extends BaseActivity {
    /**
     * Fields are package-private so the generated ShopInfoActivity$$ViewBinder can assign and
     * clear them. Binding fails if any of these ids is missing from activity_shop_info.
     */
    @Bind(R.id.img_title_back)
    ImageView imgTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_title_rigth)
    ImageView imgTitleRigth;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.img_dianpu)
    ImageView imgDianpu;
    @Bind(R.id.tv_dpname)
    TextView tvDpname;
    @Bind(R.id.tv_scnum)
    TextView tvScnum;
    @Bind(R.id.ll_info)
    LinearLayout llInfo;
    @Bind(R.id.tablelayout)
    TabLayout tablelayout;
    @Bind(R.id.tv_dianpulook)
    TextView tvDianpulook;
    @Bind(R.id.tv_ziliao)
    TextView tvZiliao;
    @Bind(R.id.tv_setting)
    TextView tvSetting;
    /**
     * tvBeijing and rlLogo are the only bound views that also receive clicks, both routed to
     * onViewClicked.
     */
    @Bind(R.id.tv_beijing)
    TextView tvBeijing;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_shopName)
    TextView tvShopName;
    @Bind(R.id.rl_logo)
    RelativeLayout rlLogo;
    @Bind(R.id.iv_bg)
    ImageView ivBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding searches the inflated
        // layout for every id.
        setContentView(R.layout.activity_shop_info);
        ButterKnife.bind(this);
        changeTitle("店铺管理");
        LogUtils.d("shopid", SPutils.getString(baseContext, "shopid"));
        // init runs before any picker can be opened, so picker thumbnails always have a loader.
        init();
        // The first load reuses the event handler by passing a "bg" event, so the message check in
        // initData lets it through.
        initData(new Fragment1Even("bg"));
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Registers a Glide-backed image loader with the ISNav singleton. The image picker uses it to
     * display each path it lists.
     */
    private void init() {
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
    }

    /**
     * Runs both when called directly and as an EventBus subscriber, and on the main thread in both
     * cases, since it writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initData(Fragment1Even even) {
        // Any other message is ignored. For example, the "logo" event that xiugai posts reaches
        // this method too and returns here without a request.
        if (!even.getMessage().equals("bg")) return;
        // POSTs the stored shop id with the current user's token. The response is parsed into
        // ShopData before doWork runs.
        StringRequest stringRequest = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/getShopInfo", RequestMethod.POST);
        stringRequest.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        stringRequest.addHeader("XX-Device-Type", "android");
        stringRequest.add("id", SPutils.getString(baseContext, "shopid"));
        CallServer.getRequestInstance().add(baseContext, stringRequest, new CustomHttpListener<ShopData>(baseContext, true, ShopData.class) {
            @Override
            public void doWork(ShopData shopData, String json) {
                LogUtils.d("logo", shopData.getAvatar());
                tvShopName.setText(shopData.getTitle());
                tvDpname.setText(shopData.getTitle());
                // The favourite count is shown with a suffix. A collection value of 12 displays as
                // "12收藏".
                tvScnum.setText(shopData.getCollection() + "收藏");
                // The same avatar URL fills both imgDianpu and ivLogo. Each falls back to the
                // moren image if loading fails, and the background falls back to shopbg.
                Glide.with(ShopInfoActivity.this).load(shopData.getAvatar())
                        .apply(new RequestOptions().error(R.mipmap.moren))
                        .into(imgDianpu);
                Glide.with(ShopInfoActivity.this).load(shopData.getAvatar())
                        .apply(new RequestOptions().error(R.mipmap.moren))
                        .into(ivLogo);
                Glide.with(ShopInfoActivity.this.baseContext).load(shopData.getBackground())
                        .apply(new RequestOptions().error(R.mipmap.shopbg))
                        .into(ivBg);
            }
        }, true);
    }

    /**
     * Dispatches on the clicked view's id. Only the two ids listed in the annotation reach this
     * switch through the binder.
     */
    @OnClick({R.id.tv_beijing, R.id.rl_logo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_beijing:
                // Opens the background screen. This activity refreshes afterwards only if a "bg"
                // event is posted.
                StartActivity(ChangeShopBGActivity.class);
                break;
            case R.id.rl_logo:
                // The logo opens the camera-or-gallery dialog instead of a new screen.
                customDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data != null) {
                // The gallery picker returns a list of paths under "result". Each path is
                // compressed and uploaded separately, so one update request is sent per path.
                List<String> pathList = data.getStringArrayListExtra("result");
                for (String path : pathList) {
                    // Luban leaves files under 300 KB uncompressed and writes its output into DCIM
                    // on external storage. If compression fails, nothing is uploaded and a
                    // message is shown.
                    Luban.with(this)
                            .load(path)
                            .ignoreBy(300)
                            .setTargetDir(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    // The compressed file is read and base64-encoded, then sent as
                                    // the shop's "avatar" field.
                                    xiugai("avatar", Utils.imageToBase64(file.getPath()));
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastFactory.getToast(baseContext, "图片压缩失败").show();
                                }
                            }).launch();
                }
            }
        }
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                // The camera returns a single path string under "result" instead of a list.
                String path = data.getStringExtra("result");
                // The camera path uses a 500 KB threshold instead of 300 KB. A failed compression
                // shows the same message.
                Luban.with(this)
                        .load(path)
                        .ignoreBy(500)
                        .setTargetDir(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                // Same upload step as the gallery branch: base64 of the compressed
                                // file sent as "avatar".
                                xiugai("avatar", Utils.imageToBase64(file.getPath()));
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastFactory.getToast(baseContext, "图片压缩失败").show();
                            }
                        }).launch();
            }
        }
    }

    /**
     * Sends a single shop field update: the stored shop id plus one key/value pair, posted to
     * updateShop with the same token headers as initData. Here it is only called with "avatar".
     */
    public void xiugai(String key, String value) {
        StringRequest stringRequest = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/updateShop", RequestMethod.POST);
        stringRequest.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        stringRequest.addHeader("XX-Device-Type", "android");
        stringRequest.add("id", SPutils.getString(baseContext, "shopid"));
        stringRequest.add(key, value);
        // The response is parsed as a JSONObject, and the message is read from its "msg" field.
        CallServer.getRequestInstance().add(baseContext, stringRequest, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jsonObject, String json) {
                //修改店铺信息
                try {
                    // If "msg" is missing, getString throws. The catch then skips both the event
                    // and the reload below.
                    ToastFactory.getToast(ShopInfoActivity.this.baseContext, jsonObject.getString("msg")).show();
                    // Tells other subscribers the logo changed. This activity's own initData
                    // ignores this message.
                    EventBus.getDefault().post(new Fragment1Even("logo"));
                    // Reloads the details directly so the new avatar appears on this screen.
                    initData(new Fragment1Even("bg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true);
    }

    /* 自定义弹窗 */
    private void customDialog() {
        // Builds a dialog from dialog_xz with three options: tv_pz for camera, tv_xz for gallery
        // and tv_qx to cancel.
        final Dialog dialog = new Dialog(this, R.style.NormalDialogStyle);
        View view = View.inflate(getApplicationContext(), R.layout.dialog_xz, null);
        TextView tvPz = view.findViewById(R.id.tv_pz);
        TextView tvXz = view.findViewById(R.id.tv_xz);
        TextView tvQx = view.findViewById(R.id.tv_qx);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity makes the dialog sit at the bottom edge of the screen like an action
        // sheet.
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        tvPz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the permission check, so it is gone whether the
                // check shows a system prompt, a toast or the camera.
                dialog.dismiss();
                getCAMERAPermission();

            }
        });
        tvXz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getStorageAPermission();
            }
        });
        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * On M and above, checks the camera runtime permission before opening the camera. When
     * noPermission reports quick as true, the app settings screen opens instead of a toast. Below M
     * the camera opens directly.
     */
    public void getCAMERAPermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            //已经有权限了
            if (XXPermissions.isHasPermission(this, "android.permission.CAMERA")) {
                paiZhao();
            }//没有权限
            else {
                XXPermissions.with(baseContext)
                        .permission("android.permission.CAMERA")
                        .request(new OnPermission() {

                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                // Only the camera permission is requested, so isAll is not checked
                                // before opening the camera.
                                paiZhao();
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                if (quick) {
                                    XXPermissions.gotoPermissionSettings(ShopInfoActivity.this);
                                } else {
                                    Toast.makeText(baseContext, "获取权限失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        } else {
            paiZhao();
        }

    }

    /**
     * Opens the camera with cropping at a 1:1 ratio and 200 by 200 output. Request code 1 routes
     * the result to the camera branch of onActivityResult.
     */
    public void paiZhao() {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(true) // 裁剪功能
                .cropSize(1, 1, 200, 200)
                .build();
        ISNav.getInstance().toCameraActivity(ShopInfoActivity.this, config, 1);
    }


    /**
     * On M and above, the gallery opens only when read and write storage are both held. Otherwise
     * the same request, settings-screen and toast handling as the camera path applies. Below M the
     * gallery opens directly.
     */
    public void getStorageAPermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            //已经有权限了
            if (XXPermissions.isHasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
                xianCe();
            }//没有权限
            else {
                XXPermissions.with(baseContext)
                        .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                        .request(new OnPermission() {

                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                // A partial grant, such as read allowed but write refused, shows
                                // the failure toast instead of opening the gallery.
                                if (isAll) {
                                    xianCe();
                                } else Toast.makeText(baseContext, "获取权限失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {

                                if (quick) {
                                    XXPermissions.gotoPermissionSettings(ShopInfoActivity.this);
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
     * Opens the image list in single-selection mode, without a camera tile, cropping to 1:1 at 200
     * by 200. Request code 0 routes the result to the list branch of onActivityResult.
     */
    public void xianCe() {
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)// 是否多选
                .rememberSelected(false)
                .btnBgColor(Color.GRAY)  // 完成按钮背景色
                .btnTextColor(Color.BLUE)  // 完成按钮文本色
                .statusBarColor(Color.parseColor("#555555"))
                .titleBgColor(Color.parseColor("#555555"))//titile背景颜色
                .backResId(R.drawable.ico_img18)//返回键图片资源
                .title("图片")//返回键右边标题
                .titleColor(Color.WHITE)
                .cropSize(1, 1, 200, 200)//设置裁剪尺寸
                .needCrop(true)//是否开启裁剪
                .needCamera(false)
                .maxNum(9)
                .build();
        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard mirrors onCreate, so the activity stops receiving "bg" events once destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
