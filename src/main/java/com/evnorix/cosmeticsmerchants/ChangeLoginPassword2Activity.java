/*
 * Runs the second step of the password change. The user types a new password twice, and an eye
 * toggle beside each field switches it between masked and plain text. onViewClicked checks both
 * entries, then posts them to changePassword with the stored token. On a parsed reply it shows the
 * server message, clears the saved login through SPutils.loginOut, and opens WelComeActivity in a
 * fresh task.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeLoginPassword2Activity extends BaseActivity {

    @Bind(R.id.et_news_pwd)
    EditText etNewsPwd;
    @Bind(R.id.img_ag_bt1)
    ToggleButton imgAgBt1;
    @Bind(R.id.et_news_pwd_ag)
    EditText etNewsPwdAg;
    @Bind(R.id.img_ag_bt2)
    ToggleButton imgAgBt2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_login_password2);
        // The toggle listeners below use the bound fields, so they are attached only after
        // ButterKnife.bind.
        ButterKnife.bind(this);

        imgAgBt1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//新密码旁眼睛
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // HideReturnsTransformationMethod shows the characters as typed, while
                // PasswordTransformationMethod masks them.
                if (isChecked == true) {
                    //设置成明文显示
                    etNewsPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etNewsPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        imgAgBt2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//确认密码旁眼
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etNewsPwdAg.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etNewsPwdAg.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }


    @OnClick(R.id.bt_next)
    public void onViewClicked() {
        String pwd = etNewsPwd.getText().toString().trim();
        String agpwd = etNewsPwdAg.getText().toString().trim();
        // The checks run in order and stop at the first failure: empty new password, empty
        // confirmation, new password shorter than 6, then mismatch. For example, "abc12" fails the
        // length check even when both fields match, while "abc123" and "abc124" reach the mismatch
        // message.
        if (TextUtils.isEmpty(pwd)) {
            ToastFactory.getToast(baseContext, "新密码不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(agpwd)) {
            ToastFactory.getToast(baseContext, "确认密码不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(agpwd)) {
            ToastFactory.getToast(baseContext, "确认密码不能为空").show();
            return;
        }
        // Length is counted after trim, so " abc1 " counts as 4 characters and is rejected.
        if (pwd.length() < 6) {
            ToastFactory.getToast(baseContext, "6-20位数字或字母组合").show();
            return;
        }
        if (!pwd.equals(agpwd)) {
            ToastFactory.getToast(baseContext, "再次输入密码不一致").show();
            return;
        }
        StringRequest request = new StringRequest(App.BASEURL + "api/user/Profile/changePassword", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("password", pwd);
        request.add("confirm_password", agpwd);
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jsonObject, String code) {
                try {
                    ToastFactory.getToast(baseContext, jsonObject.getString("msg")).show();
                    SPutils.loginOut(baseContext);
                    Intent intent = new Intent(baseContext, WelComeActivity.class);
                    // NEW_TASK combined with CLEAR_TASK removes every activity in the current task
                    // before WelComeActivity starts, so Back cannot return to screens that used
                    // the old login.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true);
    }
}
