/*
 * Settings screen for the current account. It shows the cache size with a clear action and a push
 * toggle stored under the "JPush" preference. It also links to payment-account binding, account
 * management and password change, and offers logout behind a confirmation. onCreate binds the
 * views, loads the stored state into them and installs the toggle listener, and onViewClicked
 * dispatches every click by id. customDialog builds the logout confirmation, which clears the
 * login, "shopid" and "JPush" and restarts at WelComeActivity.
 */
package com.evnorix.cosmeticsmerchants;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.evnorix.base.BaseActivity;
import com.evnorix.utils.MyDataCleanManager;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ScreenSizeUtils;

public class SettingActivity extends BaseActivity {
    @Bind(R.id.tv_huancun)
    TextView tv_huancun;
    @Bind(R.id.cb_xiaoxi)
    CheckBox cbXiaoxi;
    @Bind(R.id.ll_weixin)
    LinearLayout llWeixin;
    @Bind(R.id.ll_zfb)
    LinearLayout llZfb;
    @Bind(R.id.tv_guanli)
    TextView tvGuanli;
    @Bind(R.id.tv_changemima)
    TextView tvChangemima;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        changeTitle("设置");
        // A failure reading the cache size is only printed, leaving tv_huancun with the text it
        // has in the layout.
        try {
            String totalCacheSize = MyDataCleanManager.getTotalCacheSize(getApplicationContext());
            tv_huancun.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logged-in users whose pid is non-zero lose the account-management and password entries.
        // A pid of 0, or no login at all, keeps both visible.
        if (SPutils.isLogin(baseContext)) {
            if (SPutils.getCurrentUser(baseContext).getUser().getPid() != 0) {
                tvGuanli.setVisibility(View.GONE);
                tvChangemima.setVisibility(View.GONE);
            }
        }

        // The toggle starts on when "JPush" is empty or "1" and off for any other value. For
        // example, the "-1" written when switching off gives unchecked, and the "" written at
        // logout gives checked.
        if (!TextUtils.isEmpty(SPutils.getString(baseContext, "JPush")) && !SPutils.getString(baseContext, "JPush").equals("1")) {
            cbXiaoxi.setChecked(false);
        }else {
            cbXiaoxi.setChecked(true);
        }

        // The listener is added after the initial setChecked, so loading the stored state neither
        // writes the preference back nor stops or resumes push.
        cbXiaoxi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SPutils.putString(baseContext, "JPush", "1");
                    JPushInterface.resumePush(baseContext);
                } else {
                    SPutils.putString(baseContext, "JPush", "-1");
                    JPushInterface.stopPush(baseContext);
                }
            }
        });
    }

    @OnClick({R.id.ll_huancun, R.id.tv_tuichu, R.id.ll_weixin, R.id.ll_zfb, R.id.tv_guanli, R.id.tv_changemima})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tuichu:
                customDialog();
                break;
            case R.id.ll_huancun:
                // After clearing, the label is set to the fixed text "0.0KB" rather than measured
                // again.
                MyDataCleanManager.clearAllCache(getApplicationContext());
                tv_huancun.setText("0.0KB");
                Toast.makeText(baseContext, "清理完成", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_weixin:
                // Both payment rows open the same binding screen, told apart only by the "type"
                // extra: "wx" here, "zfb" below.
                Intent intent=new Intent(baseContext,ZhiFuHaoBangDingActivity.class);
                intent.putExtra("type","wx");
                startActivity(intent);
                break;
            case R.id.ll_zfb:
                Intent intent1=new Intent(baseContext,ZhiFuHaoBangDingActivity.class);
                intent1.putExtra("type","zfb");
                startActivity(intent1);
                break;
            case R.id.tv_guanli:
                StartActivity(AccountmanagementActivity.class);
                break;
            case R.id.tv_changemima:
                StartActivity(ChangeLoginPassword.class);
                break;
        }
    }

    private void customDialog() {
        final Dialog dialog = new Dialog(baseContext, R.style.NormalDialogStyle);
        View contentView = View.inflate(baseContext, R.layout.dialog_normal, null);
        TextView tv_title = contentView.findViewById(R.id.dialog_title);
        TextView tv_content = contentView.findViewById(R.id.tv_content);
        tv_title.setText("退出登录");
        tv_content.setText("确认要退出登录吗?");
        TextView tv_cancel = contentView.findViewById(R.id.cancel);
        TextView tv_confirm = contentView.findViewById(R.id.confirm);
        dialog.setContentView(contentView);
        //点击对话框外部可关闭对话框
        dialog.setCanceledOnTouchOutside(true);
        //设置对话框的大小
        contentView.setMinimumHeight((int) (ScreenSizeUtils.getInstance(baseContext).getScreenHeight() * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Dialog size is a share of the screen. On a 1080x1920 screen the content is at least 441
        // px high (0.23 × 1920 = 441.6, truncated by the int cast) and the window is 810 px wide
        // (0.75 × 1080).
        lp.width = (int) (ScreenSizeUtils.getInstance(baseContext).getScreenWidth() * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        // The attributes are applied before show, so the dialog opens centred at this size.
        dialogWindow.setAttributes(lp);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout clears the login and empties "shopid", so the shop list hides its back
                // arrow next time. It also empties "JPush", so the toggle reads as on. The
                // CLEAR_TASK start then removes this task's activities before WelComeActivity
                // appears.
                SPutils.loginOut(baseContext);
                SPutils.putString(baseContext, "shopid", "");
                SPutils.putString(baseContext, "JPush", "");
                dialog.dismiss();
                Intent intent = new Intent(baseContext, WelComeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
        dialog.show();
    }
}
