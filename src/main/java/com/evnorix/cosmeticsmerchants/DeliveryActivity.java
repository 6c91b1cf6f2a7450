/*
 * Shows the shipping form for the order passed in the intent, fits the contact fields to its
 * delivery mode, lets the merchant attach up to nine photos and submits the shipment. Photos come
 * from a bottom dialog that checks runtime permissions and then opens the ISNav camera or the
 * multi-select album. Their paths return through onActivityResult and go into the adapter's list
 * ahead of a placeholder string, which stays last and acts as the add tile. The ship button hands
 * that list to yasuo, which compresses the photos with Luban and calls faHuo to validate the
 * fields, encode the images as Base64 and POST them with the order id and contact details. On a
 * success code the screen posts two EventBus events and finishes.
 */
package com.evnorix.cosmeticsmerchants;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.utils.TextUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.base.BaseAdapter;
import com.evnorix.base.OnItemClickListener;
import com.evnorix.bean.DingDanNoPyaDetailed;
import com.evnorix.event.DingDanEven;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.HttpListener;
import com.evnorix.utils.LogUtils;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ScreenSizeUtils;
import com.evnorix.utils.ToastFactory;
import com.evnorix.utils.Utils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 发货
 */
public class DeliveryActivity extends BaseActivity {

    @Bind(R.id.img_title_back)
    ImageView imgTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_title_rigth)
    ImageView imgTitleRigth;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.main_title)
    LinearLayout mainTitle;
    @Bind(R.id.xian_3)
    LinearLayout xian3;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_peisongtype)
    TextView tvPeisongtype;
    @Bind(R.id.tv_fsyName)
    TextView tvFsyName;
    @Bind(R.id.et_fsyName)
    EditText etFsyName;
    @Bind(R.id.tv_phone_name)
    TextView tvPhoneName;
    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;
    @Bind(R.id.rv_tupian)
    RecyclerView rvTupian;
    @Bind(R.id.tv_fahuo)
    TextView tvFahuo;
    /**
     * Order read from the intent extra dingdan in onCreate; initData and faHuo read its delivery
     * mode, id and contact details, so it must be set before initData runs.
     */
    private DingDanNoPyaDetailed noPyaDetailed;
    private MyAdapter myAdapter;
    /**
     * Toast texts shown when the first or second field is empty; initData sets them per delivery
     * mode, and they stay empty for any mode other than 1, 2 or 3.
     */
    private String msg1 = "";
    private String msg2 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery);
        // Views must be bound before initData, which writes to them.
        ButterKnife.bind(this);
        changeTitle("发货");
        noPyaDetailed = (DingDanNoPyaDetailed) getIntent().getSerializableExtra("dingdan");
        initData();
        // Registers Glide as the loader that the ISNav camera and album screens use to display
        // pictures.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
    }

    private void initData() {
        tvAdd.setText(noPyaDetailed.getAddress());
        tvUsername.setText(noPyaDetailed.getReceiver() + "   " + noPyaDetailed.getPhone());
        //1同城配送2商家自送3快递配送
        if (noPyaDetailed.getDistribution() == 1) {
            // Same-city delivery: the second field takes a phone number of at most 11 characters.
            tvPeisongtype.setText("同城配送");
            msg1 = "请输入配送员姓名";
            msg2 = "请输入配送员手机号";
            etPhoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
            etPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else if (noPyaDetailed.getDistribution() == 2) {
            msg1 = "请输入配送员姓名";
            msg2 = "请输入配送员手机号";
            etPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            tvPeisongtype.setText("商家自送");
            // Merchant self-delivery: the courier name and phone come from the order and the
            // fields are locked, so faHuo sends them unchanged.
            etFsyName.setText(noPyaDetailed.getDelivername());
            etPhoneNumber.setText(noPyaDetailed.getDeliverphone());
            etFsyName.setEnabled(false);
            etPhoneNumber.setEnabled(false);
        } else if (noPyaDetailed.getDistribution() == 3) {
            // Express delivery: the two fields become carrier name and tracking number, with no
            // length limit, and faHuo skips the 11-digit check for this mode.
            etPhoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
            tvPeisongtype.setText("快递配送");
            tvFsyName.setText("物流名称");
            tvPhoneName.setText("物流单号");
            etFsyName.setHint("请输入物流名称");
            etPhoneNumber.setHint("请输入物流单号");
            msg1 = "请输入物流名称";
            msg2 = "请输入物流单号";
        }
        // No item click listener is passed; the adapter sets its own tile listeners in
        // onBindViewHolder.
        myAdapter = new MyAdapter(baseContext, null);
        rvTupian.setLayoutManager(new GridLayoutManager(this, 3));
        rvTupian.setNestedScrollingEnabled(false);
        rvTupian.setAdapter(myAdapter);
        // Seeds the list with the placeholder string that stands for the add tile; every later
        // insert goes before it, so it remains the last element.
        myAdapter.addData("R.drawable.ico_wem210");
    }

    /**
     * Checks the form and posts the shipment. paths is the compressed photo list, or the raw list
     * when it holds only the placeholder. Checks run in field order and stop at the first failure
     * with a toast.
     */
    public void faHuo(List<String> paths) {
        String etFsyNames = etFsyName.getText().toString().trim();
        String etPhoneNumbers = etPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(etFsyNames)) {
            ToastFactory.getToast(baseContext, msg1).show();
            return;
        }
        if (TextUtils.isEmpty(etPhoneNumbers)) {
            ToastFactory.getToast(baseContext, msg2).show();
            return;
        }
        // Only the non-express modes need an 11-character phone; for example, a 10-digit number in
        // mode 1 stops here.
        if (noPyaDetailed.getDistribution() != 3) {
            if (etPhoneNumbers.length() != 11 ) {
                ToastFactory.getToast(baseContext, "手机号码输入11位手机号码").show();
                return;
            }
        }
        if (paths != null && paths.size() > 0 && paths.get(0).equals("R.drawable.ico_wem210")) {
            ToastFactory.getToast(baseContext, "请选择图片").show();
            return;
        }
        // Joins the Base64 form of each path with commas. For example, photos A and B give "A,B"
        // with no leading comma, because the first one is stored on its own while imgs is still
        // empty.
        String imgs = "";
        if (paths.size() != 0) {
            for (String pth : paths) {
                if (TextUtils.isEmpty(imgs)) {
                    imgs = Utils.imageToBase64(pth);
                } else {
                    imgs = imgs + "," + Utils.imageToBase64(pth);
                }
            }
        }
        // The saved user's token goes in the XX-Token header, and distribution is sent as its
        // decimal string.
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/shopDelivery", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("id", noPyaDetailed.getId());
        request.add("imgs", imgs);
        request.add("distribution", noPyaDetailed.getDistribution() + "");
        request.add("contacts", etFsyNames);
        request.add("phone", etPhoneNumbers);
        CallServer.getRequestInstance().add(baseContext, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.get());
                    ToastFactory.getToast(baseContext, object.getString("msg")).show();
                    // The server's msg is shown whatever the code; only code "1" posts the two
                    // DingDanEven events and closes the screen, so any other code leaves the form
                    // as it was.
                    if ("1".equals(object.getString("code"))) {
                        EventBus.getDefault().post(new DingDanEven("关闭详情"));
                        EventBus.getDefault().post(new DingDanEven("upData"));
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 comes from the album opened by xianCe and returns a list of paths; code 1
        // comes from the camera opened by paiZhao and returns one path.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            myAdapter.addList(data.getStringArrayListExtra("result"));
        }
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            myAdapter.addData(data.getStringExtra("result"));
        }
    }

    /**
     * Takes the adapter's live list, which holds the photos followed by the placeholder.
     * Compression results arrive one at a time in onSuccess, and faHuo runs once their count
     * reaches the number of photos.
     */
    public void yasuo(final List<String> imgs) {
        final List<String> compressed = new ArrayList<>();
        // A size of one means the list holds only the placeholder, so faHuo gets it unchanged and
        // stops with the pick-a-photo toast.
        if (imgs.size() == 1 ) {
            faHuo(imgs);
        } else {
            Luban.with(this)
                    .load(imgs)
                    .ignoreBy(500)
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            compressed.add(file.getPath());
                            // The list holds the photos plus one placeholder, so with three photos
                            // faHuo runs when the third compressed file arrives.
                            if (compressed.size() == imgs.size() -1) {
                                faHuo(compressed);
                               LogUtils.i("aaa", compressed.toString());
                            }
                            // Only logs the compressed file's size; it does not change what is
                            // sent.
                            try {
                                FileInputStream inputStream = new FileInputStream(file);
                                LogUtils.i("aaa", "图片大小" + Utils.FormetFileSize(inputStream.available()));
                                inputStream.close();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastFactory.getToast(baseContext, "图片压缩失败，请重新选择图片").show();
                        }
                    }).launch();
        }
    }


    /**
     * Grid adapter over image paths whose last element is the add-tile placeholder. The activity
     * reads and edits this same list through getList, so what the tiles show is what yasuo
     * submits.
     */
    class MyAdapter extends BaseAdapter<String, MyAdapter.Hoder> {


        public MyAdapter(Context baseContext, OnItemClickListener<String> itemClickListener) {
            super(baseContext, itemClickListener);
        }


        /**
         * Inserts before the last element so the placeholder keeps its place; into an empty list
         * the item goes first, which is how initData seeds the placeholder.
         */
        public void addData(String path) {
            if (data.size() == 0) {
                data.add(path);
            } else {
                data.add(data.size() - 1, path);
            }
            notifyDataSetChanged();
        }


        /**
         * Needs the placeholder already in the list, because the insert index is size - 1; album
         * results land before it in the order they were returned.
         */
        public void addList(List<String> path) {
            data.addAll(data.size() - 1, path);
            notifyDataSetChanged();
        }

        /**
         * Returns the backing list itself, so yasuo and xianCe see its current contents.
         */
        public List<String> getList() {
            return data;
        }


        @Override
        @NonNull
        public MyAdapter.Hoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Hoder(LayoutInflater.from(baseContext).inflate(R.layout.item_imageview, parent, false));
        }

        /**
         * Shows at most nine tiles. Nine photos plus the placeholder make a size of 10, so only
         * indices 0 to 8 are shown and the add tile disappears at the limit; three photos give a
         * count of 4.
         */
        @Override
        public int getItemCount() {
            if (data == null) {
                return 0;
            } else if (data.size() >= 10) {
                return 9;
            } else {
                return data.size();
            }
        }

        @Override
        public void onBindViewHolder(@NonNull Hoder holder, final int position) {
            super.onBindViewHolder(holder, position);
            Glide.with(baseContext).load(data.get(position)).apply(new RequestOptions().error(R.drawable.ico_wem210)).into(holder.imageView);
            // Each tile is a third of the screen width less 15 px; for example, a 1080 px wide
            // screen gives 345 x 345.
            int width = ScreenSizeUtils.getInstance(baseContext).getScreenWidth() / 3;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width - 15, width - 15);
            holder.imageView.setLayoutParams(params);
            // The last element is the placeholder, so its tile has no delete icon and cannot be
            // removed.
            if (position + 1 == data.size()) {
                holder.ivDelete.setVisibility(View.GONE);
            } else {
                holder.ivDelete.setVisibility(View.VISIBLE);
            }
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the position captured at bind time; notifyDataSetChanged then
                    // rebinds every tile, so the captured positions match the list again.
                    data.remove(position);
                    notifyDataSetChanged();
                }
            });
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the placeholder tile opens the source dialog. Any other tile opens
                    // the viewer on a copy of the list without the placeholder, starting at the
                    // tapped index.
                    if (position + 1 == data.size()) {
                        customDialog();
                    } else {
                        ArrayList<String> piclook = new ArrayList<>();
                        piclook.addAll(data);
                        piclook.remove(piclook.size() - 1);
                        Intent intent = new Intent(baseContext, PhotoViewActivity2
                                .class);
                        intent.putExtra("paths", piclook);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                }
            });
        }


        public class Hoder extends RecyclerView.ViewHolder {
            @Bind(R.id.imageView)
            ImageView imageView;
            @Bind(R.id.iv_delete)
            ImageView ivDelete;

            public Hoder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Handler for the ship button, reached through the view binder's debouncing listener.
     */
    @OnClick({R.id.tv_fahuo})
    public void onViewClicked() {
        yasuo(myAdapter.getList());
    }

    /**
     * Bottom-anchored dialog with camera, album and cancel options; each option dismisses the
     * dialog before acting, and a touch outside also closes it.
     */
    private void customDialog() {
        final Dialog dialog = new Dialog(this, R.style.NormalDialogStyle);
        View view = View.inflate(getApplicationContext(), R.layout.dialog_xz, null);
        TextView tv_pz = view.findViewById(R.id.tv_pz);
        TextView tv_xz = view.findViewById(R.id.tv_xz);
        TextView tv_qx = view.findViewById(R.id.tv_qx);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        tv_pz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                getCAMERAPermission();

            }
        });
        tv_xz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                getStorageAPermission();
            }
        });
        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    public void getCAMERAPermission() {
        // Runtime permissions exist only from API 23. Lower versions open the camera directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // When the permission is already granted, the request is skipped. In the callback, a
            // permanent refusal opens the app's permission settings and any other refusal shows a
            // toast.
            if (XXPermissions.isHasPermission(DeliveryActivity.this, Manifest.permission.CAMERA)) {
                paiZhao();
            } else {
                XXPermissions.with(baseContext)
                        .permission(Manifest.permission.CAMERA)
                        .request(new OnPermission() {

                            @Override
                            public void hasPermission(List<String> granted, boolean all) {
                                paiZhao();
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean never) {
                                if (never) {
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.gotoPermissionSettings(DeliveryActivity.this);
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

    public void paiZhao() {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)       // 不裁剪
                .cropSize(1, 1, 200, 200)    // 宽高比1:1，200*200
                .build();
        // The photo path returns in onActivityResult with request code 1 and is added before the
        // placeholder.
        ISNav.getInstance().toCameraActivity(this, config, 1);
    }

    /**
     * Opens the multi-select album capped so the total stays at nine photos: with two photos
     * chosen the list size is 3, so up to 9 - 2 = 7 more can be picked. Results return with
     * request code 0.
     */
    public void xianCe(){
        // 自由配置选项
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(true)//单选/多选模式
                .rememberSelected(false)// 是否需要记忆上次已选
                .btnBgColor(Color.parseColor("#00000000"))//按钮的背景颜色
                .btnTextColor(Color.WHITE)//按钮的文本颜色
                .statusBarColor(Color.parseColor("#555555"))//状态栏颜色
                .titleBgColor(Color.parseColor("#555555"))//标题栏颜色
                .backResId(R.drawable.ico_img18)//标题返回键图标
                .title("图片")
                .titleColor(Color.WHITE)
                .needCrop(false)//不裁剪
                .cropSize(1, 1, 200, 200)    // 宽高比1:1，200*200
                .needCamera(false)// 第一个不显示相机
                .multiSelect(true)
                .maxNum(9 - (myAdapter.getList().size() - 1))// 最大可选数量
                .build();
        ISNav.getInstance().toListActivity(this, config, 0);
    }
    public void getStorageAPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Opens the album straight away when storage access is already granted; otherwise it
            // requests read and write together.
            if (XXPermissions.isHasPermission(DeliveryActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                xianCe();
            } else {
                XXPermissions.with(baseContext)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermission() {

                            @Override
                            public void hasPermission(List<String> granted, boolean all) {
                                // The album opens only when every requested permission was
                                // granted; a partial grant shows the failure toast instead.
                                if (all) {
                                    xianCe();
                                } else {
                                    Toast.makeText(baseContext, "获取权限失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean never) {
                                if (never) {
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.gotoPermissionSettings(DeliveryActivity.this);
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

}
