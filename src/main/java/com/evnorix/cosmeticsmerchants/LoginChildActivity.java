/*
 * Sub-account login screen: the user enters the main account, the sub-account name and a password.
 * onCreate prefills the main account from the saved "loginPhone" value and the sub-account from
 * the saved "zi" value. onViewClicked either clears the main-account field or calls login. login
 * checks that all three inputs are non-empty and posts them to the same endpoint LoginActivity
 * uses. Its doWork callback stores the shop id, sub-account name and user, then opens MainActivity
 * in a fresh task.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.bean.User;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;

public class LoginChildActivity extends BaseActivity {

    @Bind(R.id.et_login_phone)
    EditText etLoginPhone;
    @Bind(R.id.et_login_phonechild)
    EditText etLoginPhonechild;
    @Bind(R.id.et_login_psw)
    EditText etLoginPsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_child);
        ButterKnife.bind(this);
        changeTitle("子账号登录");
        // This screen reads "loginPhone" but never writes it; LoginActivity saves it after its own
        // successful login.
        if (!TextUtils.isEmpty(SPutils.getString(baseContext, "loginPhone"))) {
            etLoginPhone.setText(SPutils.getString(baseContext, "loginPhone"));
            etLoginPhone.setSelection(etLoginPhone.length());
        }
        // The "zi" value is written by doWork below after a successful login, so the sub-account
        // name is remembered for the next visit.
        if (!TextUtils.isEmpty(SPutils.getString(baseContext, "zi"))) {
            etLoginPhonechild.setText(SPutils.getString(baseContext, "zi"));
        }


    }

    @OnClick({R.id.img_login_del, R.id.bt_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_login_del:
                etLoginPhone.setText("");
                break;
            case R.id.bt_login:
                login();
                break;
        }
    }
    /**
     * 登录
     */
    private void login() {
        // Trimming makes whitespace-only entries fail the emptiness checks. child must be final
        // because the callback stores it.
        final String username = etLoginPhone.getText().toString().trim();
        final String child = etLoginPhonechild.getText().toString().trim();
        final String password = etLoginPsw.getText().toString().trim();
        // The checks run in field order and stop at the first empty one, so each attempt shows at
        // most one toast. Unlike LoginActivity, there is no 11-character rule for the main account
        // here.
        if (TextUtils.isEmpty(username)) {
            ToastFactory.getToast(baseContext, "主账号不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(child)) {
            ToastFactory.getToast(baseContext, "子账号不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastFactory.getToast(baseContext, "登录密码不能为空").show();
            return;
        }
        StringRequest request = new StringRequest(App.BASEURL + "api/user/Public/login",
                RequestMethod.POST);
        request.add("username", username);
        request.add("password", password);
        request.add("device_type", "android");
        request.add("user_type","3");
        // This is the only field that differs from the main-account request: it carries the
        // sub-account name instead of an empty string.
        request.add("childusername",child);
        request.add("isstudent","");
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<User>(baseContext, true, User.class) {
            @Override
            public void doWork(final User user, String info) {
                // The shop id is stored as a string by appending it to "". user.getUser() must be
                // non-null, or this callback throws before anything is saved.
                SPutils.putString(LoginChildActivity.this.baseContext,"shopid",user.getUser().getShopid()+"");
                SPutils.putString(LoginChildActivity.this.baseContext,"zi",child);
                SPutils.setCurrentUser(LoginChildActivity.this.baseContext, user);
                ToastFactory.getToast(LoginChildActivity.this.baseContext, "登录成功").show();
                SPutils.putString(LoginChildActivity.this.baseContext, "shopid", user.getUser().getShopid() + "");
                SPutils.setCurrentUser(LoginChildActivity.this.baseContext, user);
                Intent intent = new Intent(LoginChildActivity.this.baseContext, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK discards the activities in the current task,
                // including the login screens, so Back from MainActivity does not return to a
                // login form.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                LoginChildActivity.this.startActivity(intent);
                LoginChildActivity.this.finish();


            }
        }, true);

    }
}
