/*
 * Lets the merchant replace the shop's background image, either with one of the server's preset
 * images or with a photo from the camera or gallery. initData fetches the presets into MyAdapter,
 * which shows them as a two-column grid; tapping one passes its image URL to xiugai under the key
 * "backgrounda". The camera and gallery buttons first secure runtime permission, then launch the
 * image picker with request codes 1 and 0. onActivityResult compresses each returned file and
 * passes it to xiugai Base64-encoded under "background". When the update listener runs, xiugai
 * shows the server's message, posts a "bg" event and closes the screen.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.base.BaseAdapter;
import com.evnorix.base.OnItemClickListener;
import com.evnorix.bean.ShopBG;
import com.evnorix.event.Fragment1Even;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.evnorix.utils.Utils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ChangeShopBGActivity extends BaseActivity {

    @Bind(R.id.rv_bg)
    RecyclerView rvBg;
    /**
     * Created in onCreate after initData has sent its request; that request's handler writes the
     * preset list into it.
     */
    private MyAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_shop_bg);
        // Binding must follow setContentView, because the binder looks the grid and buttons up in
        // the inflated layout and throws if they are absent.
        ButterKnife.bind(this);

        changeTitle("更换店铺背景图片");
        // The response handler of this request fills myAdapter, so it relies on the field being
        // assigned below before the response is delivered.
        initData();
        // Preset taps send the image URL under "backgrounda", a different key from the
        // "background" field that carries the Base64 data of an uploaded photo.
        myAdapter = new MyAdapter(baseContext, new OnItemClickListener<ShopBG.DataBean>() {
            @Override
            public void onClick(View view, int position, ShopBG.DataBean item) {
                xiugai("backgrounda", item.getImg());
            }
        });
        // Two columns; each cell is one item_img2 row filled by MyAdapter.
        rvBg.setLayoutManager(new GridLayoutManager(baseContext, 2));
        rvBg.setAdapter(myAdapter);
    }

    /**
     * Loads the preset backgrounds. A response that cannot be parsed leaves the grid empty and
     * shows a message.
     */
    private void initData() {
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/getBackground", RequestMethod.POST);
        // Both requests in this screen carry the stored user's token and a device-type header.
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jsonObject, String code) {
                try {
                    Gson gson = new Gson();
                    // The whole response object is turned back into text and mapped onto ShopBG;
                    // its data list becomes the grid's contents.
                    ShopBG shopBG = gson.fromJson(jsonObject.toString(), ShopBG.class);
                    myAdapter.setData(shopBG.getData());
                } catch (Exception e) {
                    ToastFactory.getToast(baseContext, "获取背景图片失败").show();
                }
            }
        }, true);
    }

    @OnClick({R.id.tv_paizhao, R.id.tv_xiance})
    public void onViewClicked(View view) {
        // The view binder wires both buttons to this one method, so the view id alone decides
        // between the camera and gallery flows.
        switch (view.getId()) {
            case R.id.tv_paizhao:
                getCAMERAPermission();
                break;
            case R.id.tv_xiance:
                getStorageAPermission();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 comes from the gallery opened in xianCe and returns a list of paths under
        // "result"; code 1 comes from the camera in paiZhao and returns a single path. A cancelled
        // pick gives a result other than RESULT_OK and is ignored.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            // Each path is compressed on its own, and each successful compression sends its own
            // update request.
            for (String s : pathList) {
                Luban.with(this)
                        .load(s)                                   //传入要压缩的图片
                        .ignoreBy(300)                                  //忽略不压缩图片的大小
                        .setTargetDir(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM)   //设置压缩后文件存储位置
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {

                                // The compressed file is read back, Base64-encoded and sent as the
                                // "background" field; a failed compression reaches the empty
                                // onError, so no request is sent and nothing is shown.
                                xiugai("background", Utils.imageToBase64(file.getPath()));
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        }).launch();
            }


        }


        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // The camera returns one path as a plain string extra rather than a list.
            String path = data.getStringExtra("result");
            Luban.with(this)
                    .load(path)                                   //传入要压缩的图片
                    .ignoreBy(300)                                  //忽略不压缩图片的大小
                    .setTargetDir(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM)   //设置压缩后文件存储位置
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {

                            xiugai("background", Utils.imageToBase64(file.getPath()));
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }).launch();

        }
    }

    /**
     * Sends a single shop field update: the shop id saved in preferences plus one key/value pair,
     * either a preset URL under "backgrounda" or Base64 image data under "background".
     */
    public void xiugai(String key, String value) {
        StringRequest stringRequest = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/updateShop", RequestMethod.POST);
        stringRequest.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        stringRequest.addHeader("XX-Device-Type", "android");
        stringRequest.add("id", SPutils.getString(baseContext, "shopid"));
        stringRequest.add(key, value);

        CallServer.getRequestInstance().add(baseContext, stringRequest, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jsonObject, String code) {
                try {
                    // getString throws if the response has no "msg", which skips the event and
                    // finish below and leaves the screen open.
                    ToastFactory.getToast(baseContext, jsonObject.getString("msg")).show();
                    // Receivers of Fragment1Even filter on the message text; CouponsActivity, for
                    // instance, acts only on "youhui", so "bg" marks a background change.
                    EventBus.getDefault().post(new Fragment1Even("bg"));
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, true);

    }

    /**
     * Grid adapter for the preset backgrounds; the listener given to the constructor is handed to
     * BaseAdapter and receives the tapped item, which onCreate turns into an update request.
     */
    class MyAdapter extends BaseAdapter<ShopBG.DataBean, MyAdapter.Hoder> {


        public MyAdapter(Context context, OnItemClickListener<ShopBG.DataBean> mItemClickListener) {
            super(context, mItemClickListener);
        }

        @Override
        public void onBindViewHolder(@NonNull Hoder holder, int position) {
            super.onBindViewHolder(holder, position);
            // Glide loads each preset's image URL into the row's ImageView, replacing whatever a
            // recycled row showed before.
            Glide.with(context).load(data.get(position).getImg()).into(holder.img);

        }

        @Override
        @NonNull
        public Hoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // still passed so the row's layout params come from it.
            return new Hoder(LayoutInflater.from(context).inflate(R.layout.item_img2, parent, false));
        }

        public class Hoder extends RecyclerView.ViewHolder {

            @Bind(R.id.img)
            ImageView img;

            public Hoder(View itemView) {
                super(itemView);
                // Fills img from the row view through the generated holder binder; without this
                // call img stays null.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * From API 23 the camera opens once the runtime permission is held; below it the camera opens
     * directly.
     */
    public void getCAMERAPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean has = XXPermissions.isHasPermission(baseContext, android.Manifest.permission.CAMERA);
            if (has) {
                paiZhao();
            } else {
                XXPermissions.with(baseContext)
                        .permission(android.Manifest.permission.CAMERA)
                        .request(new OnPermission() {

                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                paiZhao();
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                // When quick is set, the user is sent to the app's permission
                                // settings page instead of seeing the failure toast.
                                if (quick) {
                                    XXPermissions.gotoPermissionSettings(baseContext);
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
     * Opens the camera with request code 1, which onActivityResult matches. The shot is cropped to
     * a 5:3 aspect and output at 500 x 300 pixels, which is itself 5:3.
     */
    public void paiZhao() {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(true)        // 裁剪功能, 默认不裁剪. 比如头像
                .cropSize(5, 3, 500, 300)
                .build();
        ISNav.getInstance().toCameraActivity(this, config, 1);
    }

    /**
     * From API 23 both storage permissions are needed before the gallery opens; below it the
     * gallery opens directly.
     */
    public void getStorageAPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean has = XXPermissions.isHasPermission(baseContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
            if (has) {
                xianCe();
            } else {
                XXPermissions.with(baseContext)
                        .permission(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermission() {

                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                // isAll is false when only one of the two storage permissions was
                                // granted; the gallery needs both, so it stays closed.
                                if (isAll) {
                                    xianCe();
                                } else {
                                    Toast.makeText(baseContext, "获取权限失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                if (quick) {
                                    XXPermissions.gotoPermissionSettings(baseContext);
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
     * Opens the gallery picker with request code 0, which onActivityResult matches and reads as a
     * list of paths. multiSelect is false, so one image is picked, and it is cropped with the same
     * 5:3, 500 x 300 settings as the camera path, so both paths produce the same shape.
     */
    public void xianCe() {
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .rememberSelected(false)      // 是否记住上次选中记录
                .btnBgColor(Color.GRAY)       // 按钮的颜色
                .btnTextColor(Color.BLUE)     // 按钮文字的颜色
                .statusBarColor(Color.parseColor("#555555")) // 状态栏的颜色
                .backResId(R.drawable.ico_img18)
                .title("图片")               // 标题
                .titleColor(Color.WHITE)      // 标题文字颜色
                .titleBgColor(Color.parseColor("#555555"))
                .cropSize(5, 3, 500, 300)               // 裁剪大小。needCrop为true的时候配置
                .needCrop(true)        // 裁剪功能, 默认不裁剪. 比如头像
                .needCamera(false)
                .maxNum(9)
                .build();
        ISNav.getInstance().toListActivity(this, config, 0);

    }


}
