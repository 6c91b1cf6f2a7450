/*
 * Completes sign-up: takes the phone and account type passed from the code check, collects a
 * password and nickname, and posts them to the register endpoint. A checked toggle shows the
 * password as plain text, and an unchecked one masks it. When the server replies, its message is
 * shown and LoginActivity is started with the phone before this screen closes.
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
import com.evnorix.utils.ToastFactory;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterednextActivity extends BaseActivity {

    @Bind(R.id.et_reg_psw)
    EditText etRegPsw;
    @Bind(R.id.img_reg_eye)
    ToggleButton imgRegEye;
    @Bind(R.id.et_login_phone)
    EditText etnicheng;
    /**
     * Both come from the launching Intent. phone is null when the screen opens without the 'phone'
     * extra, which register refuses.
     */
    private String phone;
    private String isstudent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registerednext);
        ButterKnife.bind(this);
        changeTitle("注册");
        imgRegEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示密码
                    etRegPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    etRegPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        Intent intent=getIntent();
        phone=intent.getStringExtra("phone");
        isstudent=intent.getStringExtra("isstudent");
    }


    @OnClick(R.id.bt_reg)
    public void onViewClicked() {
        register();
    }
    private void register() {
        final String reg_psw =etRegPsw.getText().toString().trim();
        final String nc =etnicheng.getText().toString().trim();
        // The null phone is checked before the inputs, so a screen opened without the extra cannot
        // submit whatever is typed.
        if (phone==null){
            ToastFactory.getToast(baseContext, "请重新获取验证码").show();
            return;
        }
        if (TextUtils.isEmpty(reg_psw)) {
            ToastFactory.getToast(baseContext, "密码不能为空").show();
            return;
        }
        // Only a 6-character minimum is enforced, after trimming. For example, '  abc12  ' trims
        // to 5 characters and is rejected.
        if(reg_psw.length()<6){
            ToastFactory.getToast(baseContext, "请输入6-20位数字或密码组合").show();
            return;
        }
        if(TextUtils.isEmpty(nc)){
            ToastFactory.getToast(baseContext, "昵称不能为空").show();
            return;
        }
        StringRequest request = new StringRequest(App.BASEURL + "api/user/Public/register", RequestMethod.POST);
        request.add("username", phone);
        request.add("password", reg_psw);
        request.add("user_nickname",nc);
        // user_type '3' matches the value sent with the SMS and code-check requests in the
        // previous step.
        request.add("user_type","3");
        request.add("isstudent",isstudent);

        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false,JSONObject.class) {
            @Override
            public void doWork(JSONObject jsonObject, String msg) {
                try {
                    // Any reply handed to doWork leads to login. A reply without 'msg' throws
                    // before navigation, so the user stays on this screen.
                    ToastFactory.getToast(baseContext, jsonObject.getString("msg")).show();
                    StartActivity(LoginActivity.class,phone);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },true);
    }
}
