/*
 * Phone-and-password login screen for the main account. onCreate binds the views, fills the phone
 * field from an intent extra or the saved phone, and wires the toggle that shows or hides the
 * password. Clicks reach onViewClicked, which clears the phone, calls login, or starts
 * ForgotpasswordActivity or LoginChildActivity. login validates the inputs locally and posts them
 * to the login endpoint. In the listener's doWork callback it saves the phone and user, then opens
 * SelectstoreActivity.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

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

public class LoginActivity extends BaseActivity {

    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.et_login_phone)
    EditText etLoginPhone;
    @Bind(R.id.et_login_psw)
    EditText etLoginPsw;
    @Bind(R.id.img_login_eye)
    ToggleButton imgLoginEye;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView because the binder finds the views in the inflated
        // layout. Every field access below depends on it.
        ButterKnife.bind(this);
        changeTitle("登录");
        tvTitleRight.setText("子账号");
        /**
         * 点击眼睛 显示密码
         */
        imgLoginEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Swapping the transformation method changes only how the text is drawn; the typed
                // password itself is untouched.
                if (isChecked) {
                    etLoginPsw.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    etLoginPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        // The phone passed in the "id" extra (just registered or reset) wins over a saved
        // "loginPhone".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            etLoginPhone.setText(getIntent().getStringExtra("id"));
        } else if (!TextUtils.isEmpty(SPutils.getString(baseContext, "loginPhone"))) {
            etLoginPhone.setText(SPutils.getString(baseContext, "loginPhone"));
            // Places the cursor after the restored number so that new typing appends to it.
            etLoginPhone.setSelection(etLoginPhone.length());
        }

    }


    /**
     * 登录
     */
    private void login() {
        // Both values are trimmed, so input made only of spaces counts as empty, and leading or
        // trailing spaces never reach the server.
        final String phone = etLoginPhone.getText().toString().trim();
        String password = etLoginPsw.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastFactory.getToast(baseContext, "手机号不能为空！").show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastFactory.getToast(baseContext, "密码不能为空！").show();
            return;
        }
        // This runs after the emptiness checks, so the message only appears for a non-empty
        // number. Only the length is tested: a 10-digit entry is rejected, while any 11 characters
        // pass.
        if (phone.length() != 11) {
            ToastFactory.getToast(baseContext, "手机号输入有误！").show();
            return;
        }

        // The request matches the one LoginChildActivity sends except that childusername is empty
        // here.
        StringRequest request = new StringRequest(App.BASEURL + "api/user/Public/login",
                RequestMethod.POST);
        request.add("username", phone);
        request.add("password", password);
        request.add("device_type", "android");
        request.add("user_type","3");
        request.add("childusername","");
        request.add("isstudent","");
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<User>(baseContext, true, User.class) {
            @Override
            public void doWork(User user, String info) {
                // phone is final so this callback can read it. Saving it here is what lets
                // onCreate and LoginChildActivity prefill the number next time.
                SPutils.putString(LoginActivity.this.baseContext, "loginPhone", phone);
                SPutils.setCurrentUser(LoginActivity.this.baseContext, user);
                ToastFactory.getToast(LoginActivity.this.baseContext, "登录成功").show();
                Intent intent = new Intent(LoginActivity.this.baseContext, SelectstoreActivity.class);
                // No task flags are set and this activity is not finished, so it stays on the back
                // stack beneath SelectstoreActivity.
                LoginActivity.this.startActivity(intent);
            }
        }, true);

    }


    @OnClick({R.id.img_login_del, R.id.bt_login, R.id.tv_wangjimima, R.id.tv_title_right})
    public void onViewClicked(View view) {
        // Each case id must match an entry of the @OnClick list and a view wired by the binder. An
        // id present in only one of these is either never dispatched or ignored here.
        switch (view.getId()) {
            case R.id.img_login_del:
                etLoginPhone.setText("");
                break;
            case R.id.bt_login:
                login();
                break;
            case R.id.tv_wangjimima:
                StartActivity(ForgotpasswordActivity.class);
                break;
            case R.id.tv_title_right:
                StartActivity(LoginChildActivity.class);
                break;
        }
    }
}
