/*
 * Shows the logged-in user's profile from the user stored by SPutils. Avatar, sex and birthday are
 * edited here, while nickname and phone open other screens. Sex and birthday go through revise,
 * which posts to the profile endpoint, then rewrites the stored user and posts an IndividualEven.
 * initData, subscribed from onStart to onDestroy, uses that event to redraw the fields. The avatar
 * path runs from a bottom dialog through a permission request to the image selector, then
 * onActivityResult, Luban compression and a Base64 upload. init installs the selector's image
 * loader, so it must run before any selector opens.
 */
package com.evnorix.cosmeticsmerchants;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.evnorix.MyView.CircleImageView;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.bean.User;
import com.evnorix.event.IndividualEven;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PersonalActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, so these fields are null before that call.
     */
    @Bind(R.id.img_photo)
    CircleImageView imgPhoto;
    @Bind(R.id.tv_personal_name)
    TextView tvPersonalName;
    @Bind(R.id.tv_personal_phone)
    TextView tvPersonalPhone;
    @Bind(R.id.tv_personal_bri)
    TextView tvPersonalBri;
    @Bind(R.id.tv_personal_sex)
    TextView tvPersonalSex;
    /**
     * Caption whose text init replaces with 登录名 for accounts with a nonzero pid.
     */
    @Bind(R.id.tv_phone_tishi)
    TextView tv_phone_tishi;

    /**
     * Null until init builds it through initBirthdayPicker. The same instance is reused for every
     * birthday tap.
     */
    private TimePickerView birthdayPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        // Binding has to come before init and initData, because both write to the bound views.
        ButterKnife.bind(this);
        changeTitle("个人资料");
        init();
        // Calls the subscriber directly with the one message it accepts, so the fields are filled
        // at creation. Registration with EventBus happens only later, in onStart.
        initData(new IndividualEven("昵称"));
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again after every onStop, and EventBus throws if the same subscriber
        // registers twice, so registration is skipped when it is already present.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering waits for onDestroy, so events posted while this screen is stopped behind
        // another still refresh its views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Runs on the main thread because it writes to views. Only the message 昵称 triggers a refresh.
     * revise posts both 昵称 and fragment4Bendi, and the second returns at once here. The message
     * must not be null, since equals is called on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initData(IndividualEven even){
        if(!even.getMessage().equals("昵称"))return;
        // Read fresh on every call, so it reflects what revise has just saved.
        User user= SPutils.getCurrentUser(baseContext);
        // If the avatar cannot be loaded, the ico_img53 drawable is shown instead.
        Glide.with(baseContext).load(user.getUser().getAvatar()).apply(new RequestOptions().error(R.drawable.ico_img53)).into(imgPhoto);
        tvPersonalName.setText(user.getUser().getUser_nickname());
        tvPersonalPhone.setText(user.getUser().getMobile());
        tvPersonalBri.setText(user.getUser().getBirthday());
        // Sex is stored as a code: 0, 1 and 2 map to 保密, 男 and 女. Any other code leaves the
        // previous text in place, and a null code throws because a String switch calls hashCode.
        switch (user.getUser().getSex()){
            case "0":
                tvPersonalSex.setText("保密");
                break;
            case "1":
                tvPersonalSex.setText("男");
                break;
            case "2":
                tvPersonalSex.setText("女");
                break;
        }
    }
    private void init() {
        // Registers Glide as the loader the image selector uses for its pictures. paiZhao and
        // xianCe both open the selector through this same ISNav instance.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        initBirthdayPicker();
        // A nonzero pid marks a sub-account, the same test onViewClicked uses to block the phone
        // row.
        if(SPutils.getCurrentUser(baseContext).getUser().getPid()!=0){
            tv_phone_tishi.setText("登录名");
        }
    }


    /**
     * Each row id picks one action, and the binder attaches the same debounced listener to all
     * five rows.
     */
    @OnClick({R.id.ll_photo, R.id.ll_nicheng, R.id.ll_sex, R.id.ll_phone,R.id.ll_bri})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_photo:
                customDialog();
                break;
            case R.id.ll_nicheng:
                StartActivity(ChangeNameActivity.class);
                break;
            case R.id.ll_sex:
                sexDialog();
                break;
            case R.id.ll_bri:
                birthdayPicker.show();
                break;
            case R.id.ll_phone:
                // When no user is logged in, tapping the phone row does nothing. A sub-account
                // gets a toast and stays on this screen.
                if(SPutils.isLogin(baseContext)) {
                    if(SPutils.getCurrentUser(baseContext).getUser().getPid()!=0){
                        ToastFactory.getToast(baseContext,"子账号暂未有该权限").show();
                        return;
                    }
                    StartActivity(ChangePhoneActivity.class);
                }
                break;
        }
    }

    /**
     * Bottom dialog built from dialog_xz with three buttons: tv_pz starts the camera path, tv_xz
     * the gallery path, and tv_qx only closes. Each button dismisses first, so the dialog does not
     * stay up behind the permission prompt or the selector screen.
     */
    private void customDialog() {
        final Dialog dialog = new Dialog(this, R.style.NormalDialogStyle);
        View inflate = View.inflate(getApplicationContext(), R.layout.dialog_xz, null);
        TextView tv_pz = inflate.findViewById(R.id.tv_pz);
        TextView tv_xz = inflate.findViewById(R.id.tv_xz);
        TextView tv_qx = inflate.findViewById(R.id.tv_qx);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        // A tap outside the dialog also closes it without making a choice.
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // The gravity takes effect only once the changed attributes are written back with
        // setAttributes.
        params.gravity = Gravity.BOTTOM;

        dialogWindow.setAttributes(params);
        tv_pz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getCAMERAPermission();
            }
        });
        tv_xz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getStorageAPermission();
            }
        });
        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    /**
     * Reuses the dialog_xz layout for choosing sex by replacing the texts of the first two
     * buttons. tv_pz sends code 1 and tv_xz sends code 2, matching initData's switch. No button
     * here sends 0.
     */
    private void sexDialog() {
        Dialog dialog;
        dialog = new Dialog(this, R.style.NormalDialogStyle);
        View inflate = View.inflate(getApplicationContext(), R.layout.dialog_xz, null);
        TextView tv_pz = inflate.findViewById(R.id.tv_pz);
        TextView tv_xz = inflate.findViewById(R.id.tv_xz);
        TextView tv_qx = inflate.findViewById(R.id.tv_qx);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        tv_pz.setText("男");
        tv_xz.setText("女");
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.BOTTOM;

        dialogWindow.setAttributes(params);
        tv_pz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                revise("sex", "1");
            }
        });
        tv_xz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                revise("sex", "2");
            }
        });
        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    //修改个人信息
    public void revise(final String key, final String msg) {
        // Posts one profile field to the userInfo endpoint with the stored token and device type
        // headers. When the listener's doWork runs, the same value is written into the stored
        // user. Key sex goes to sex and any other key goes to birthday, so those two keys are the
        // only meaningful ones. Example: choosing 女 calls revise("sex", "2"), the stored sex
        // becomes 2, and the 昵称 event makes initData show 女.
        StringRequest stringRequest = new StringRequest(App.BASEURL + "api/user/Profile/userInfo", RequestMethod.POST);
        stringRequest.addHeader("XX-Token", SPutils.getCurrentUser(this).getToken());
        stringRequest.addHeader("XX-Device-Type", "android");
        stringRequest.add(key, msg);
        CallServer.getRequestInstance().add(baseContext, stringRequest, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jsonObject, String msgs) {
                User user = SPutils.getCurrentUser(baseContext);
                if (key.equals("sex")) {
                    user.getUser().setSex(msg);
                } else {
                    user.getUser().setBirthday(msg);
                }
                SPutils.setCurrentUser(baseContext, user);
                // Redraws this screen through initData. The second event is for other subscribers
                // and returns at once here.
                EventBus.getDefault().post(new IndividualEven("昵称"));
                EventBus.getDefault().post(new IndividualEven("fragment4Bendi"));
                // The toast shows the server's msg field. If the response has none, the exception
                // is only printed, and the local update has already been saved by then.
                try {
                    Toast.makeText(baseContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true);
    }

    /**
     * 摄像机权限
     */

    public void getCAMERAPermission() {
        // The runtime check applies from API 23. If the camera permission is already held the
        // camera opens at once; otherwise XXPermissions asks for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //有权限
            if (XXPermissions.isHasPermission(this, Manifest.permission.CAMERA)) {
                paiZhao();
            } else {
                // 申请权限
                XXPermissions.with(baseContext)
                        .permission(Manifest.permission.CAMERA)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean all) {
                                // Only one permission was requested, so a grant callback means the
                                // camera can open without checking all.
                                paiZhao();
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                // When quick is true, the app's permission settings page opens
                                // instead of a toast, leaving the user to grant the permission
                                // there.
                                if (quick) {
                                    XXPermissions.gotoPermissionSettings(PersonalActivity.this);
                                } else {
                                    Toast.makeText(baseContext, "获取权限失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Opens the selector's camera screen with a 1:1 crop output at 200 by 200 pixels. Request code
     * 1 routes the result to the single-path branch of onActivityResult.
     */
    public void paiZhao() {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(true)  //设置是否裁剪图片
                .cropSize(1, 1, 200, 200)  //设置图片裁剪比例及输出图片的宽高
                .build();
        ISNav.getInstance().toCameraActivity(this, config, 1);
    }

    /**
     * 内存卡权限
     */
    public void getStorageAPermission() {
        // Same flow as the camera request, but both storage permissions are needed before the
        // gallery opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //有权限
            if (XXPermissions.isHasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                xianCe();
            } else {
                // 申请权限
                XXPermissions.with(baseContext)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // A partial grant counts as a failure, so the gallery opens only when all
                        // requested permissions were granted.
                        if (all) {
                            xianCe();
                        } else {
                            Toast.makeText(baseContext, "获取权限失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            XXPermissions.gotoPermissionSettings(PersonalActivity.this);
                        } else {
                            Toast.makeText(baseContext, "获取权限失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }

    /**
     * Opens the selector's gallery list with single selection and the same 1:1 crop at 200 by 200.
     * Request code 0 routes the result to the list branch of onActivityResult, which uploads each
     * returned path.
     */
    public void xianCe() {
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(Color.GRAY)
                // “确定”按钮文字颜色
                .btnTextColor(Color.BLUE)
                // 状态栏颜色
                .statusBarColor(R.color.bg)
                // 返回图标ResId
                .backResId(R.drawable.img17)
                .title("图片")
                // 标题颜色
                .titleColor(Color.WHITE)
                // TitleBar背景色
                .titleBgColor(R.color.bg)
                // 裁剪大小。needCrop为true的时候配置
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                // 第一个是否显示相机
                .needCamera(false)
                // 最大选择图片数量
                .maxNum(9)
                .build();
        ISNav.getInstance().toListActivity(this, config, 0);
    }

    /**
     * Builds the birthday picker once. The earliest date is month index 1 and day 23 of the year a
     * hundred years before the current one; Calendar counts months from zero, so index 1 is the
     * second month.
     */
    private void initBirthdayPicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        //Calendar.MONTH从0开始
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);
        startDate.set(year - 100, 1, 23);

        Calendar endDate = Calendar.getInstance();
        // The end date is today, so no future birthday can be picked. The picker opens on today
        // and shows only the year, month and day columns.
        endDate.set(year, month, day);
        //时间选择器
        birthdayPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A selection goes to the server straight away through revise, formatted by
                // getTime.
                revise("birthday", getTime(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.fengen))
                .build();
    }

    /**
     * Formats in the device's default time zone as yyyy-MM-dd, padding month and day to two
     * digits, so month 5, day 4 ends in -05-04. The log line records only the raw milliseconds.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result. Each path is compressed and uploaded, and the local file is shown right
        // away without waiting for the server; a failed compression puts the saved avatar back.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            // The gallery returns its paths as a string list under result, and the loop needs that
            // list to be present.
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
                modificationInformation(path);
                // The picked image is shown at once while compression and upload continue in the
                // background.
                Glide.with(baseContext).load(path).into(imgPhoto);
            }
        }
        // The camera screen returns one path as a plain string under the same result key.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("result");
            modificationInformation(path);
            Glide.with(baseContext).load(path).into(imgPhoto);
        }

    }

    /**
     * Compresses one image with Luban into the DCIM folder of external storage and uploads it as
     * the avatar. ignoreBy(200) skips compression for images at or below 200 KB, and the filter
     * also skips empty paths and GIFs. The upload starts from onSuccess with the file Luban hands
     * back.
     */
    public void modificationInformation(String path) {
        Luban.with(this)
                .load(path)                                   // 传入要压缩的图片
                .ignoreBy(200)                                  // 忽略不压缩图片的大小
                .setTargetDir(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM)                        // 设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Lowercasing first makes the test case-insensitive, so photo.GIF is
                        // skipped as well.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(final File file) {
                        // The image travels as Base64 text in the avatar form field rather than as
                        // a file part.
                        final String avatarBase64 = Utils.imageToBase64(file.getPath());

                        //修改头像
                        StringRequest stringRequest = new StringRequest(App.BASEURL + "api/user/Profile/userInfo", RequestMethod.POST);
                        stringRequest.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
                        stringRequest.addHeader("XX-Device-Type", "android");
                        stringRequest.add("avatar", avatarBase64);
                        CallServer.getRequestInstance().add(baseContext, stringRequest, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
                            @Override
                            public void doWork(JSONObject jsonObject, String code) {
                                // Only code "1" counts as success here. The toast and the
                                // "fragment4" event follow only then; this screen ignores
                                // "fragment4".
                                if ("1".equals(code)) {
                                    try {
                                        // Removes the uploaded file once the server returns code
                                        // 1. Any other code leaves it on disk.
                                        file.delete();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        Toast.makeText(baseContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                        EventBus.getDefault().post(new IndividualEven("fragment4"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only compression errors reach this branch. An upload the server refuses
                        // shows neither this toast nor the restored avatar.
                        Toast.makeText(baseContext, "头像上传失败", Toast.LENGTH_SHORT).show();
                        Glide.with(baseContext).load(SPutils.getCurrentUser(baseContext).getUser().getAvatar()).apply(new RequestOptions().error(R.drawable.ico_img53)).into(imgPhoto);
                    }
                }).launch();    //启动压缩
    }
}
