/*
 * Acts as the launch screen: after a one-second pause on a background thread, it requests
 * location, camera and storage permissions from the UI thread. When the grant callback runs,
 * stored preferences decide the next screen. An empty 'guide' value leads to the guide. Otherwise
 * only a logged-in user with a stored 'shopid' reaches the main screen, and everyone else gets the
 * welcome screen. On denial it only shows a message, opening system settings for a permanent
 * denial, and stays on this screen.
 */
package com.evnorix.cosmeticsmerchants;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.evnorix.base.BaseActivity;
import com.evnorix.utils.SPutils;

import java.util.ArrayList;
import java.util.List;

public class QiDongActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qi_dong);

        new Thread() {
            public void run() {
                // The sleep runs off the UI thread so the launch layout stays visible. The
                // permission request and toasts are then made back on the UI thread.
                SystemClock.sleep(1000);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<String> permissionList = new ArrayList<>();
                        permissionList.add("android.permission.ACCESS_FINE_LOCATION");
                        permissionList.add("android.permission.CAMERA");
                        permissionList.add("android.permission.READ_EXTERNAL_STORAGE");
                        permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                        XXPermissions.with(baseContext)
                                .permission(permissionList)
                                .request(new OnPermission() {
                                    @Override
                                    public void hasPermission(List<String> granted, boolean isAll) {
                                        // isAll is false when only part of the list was granted. A
                                        // toast warns, but navigation still goes ahead.
                                        if (!isAll) {
                                            Toast.makeText(baseContext, "获取权限成功，部分权限未正常授予", Toast.LENGTH_SHORT).show();
                                        }

                                        // An empty or absent 'guide' value sends the user to
                                        // GuideActivity before any login check is made.
                                        if (TextUtils.isEmpty(SPutils.getString(baseContext, "guide"))) {
                                            StartActivity(GuideActivity.class);
                                        } else {
                                            if (SPutils.isLogin(baseContext)) {
                                                // A logged-in user without a stored 'shopid' still
                                                // lands on the welcome screen. Only both conditions
                                                // together reach MainActivity.
                                                if (TextUtils.isEmpty(SPutils.getString(baseContext, "shopid"))) {
                                                    StartActivity(WelComeActivity.class);
                                                } else {
                                                    StartActivity(MainActivity.class);
                                                }
                                            } else {
                                                StartActivity(WelComeActivity.class);
                                            }
                                        }
                                        // Finishing removes the launch screen so Back does not
                                        // return to it.
                                        finish();
                                    }

                                    @Override
                                    public void noPermission(List<String> denied, boolean quick) {
                                        // quick is true for a permanent denial, and then the
                                        // system permission settings page is opened. Neither
                                        // branch navigates or finishes this activity.
                                        if (quick) {
                                            Toast.makeText(baseContext, "被永久拒绝授权，请手动授予权限", Toast.LENGTH_SHORT).show();
                                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.gotoPermissionSettings(baseContext);
                                        } else {
                                            Toast.makeText(baseContext, "获取权限失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }
                });
            }

            ;
        }.start();

    }
}
