/*
 * Runs the first step of changing the login password: request an SMS code for a phone number, then
 * check the code the user types. getYXM validates the number, starts the timer on the get-code
 * view, and on reply keeps the returned SmsBena and the phone. yanzheng refuses to run until both
 * are set, then sends the msg_id with the typed code. On a valid result it opens
 * ChangeLoginPassword2Activity with that phone and closes. The two steps share state only through
 * smsBena and _phone.
 */
package com.evnorix.cosmeticsmerchants;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.TimeCountUtil;
import com.evnorix.utils.ToastFactory;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeLoginPassword extends BaseActivity {

    @Bind(R.id.et_chamgen_login_phone)
    EditText etChamgenLoginphone;
    @Bind(R.id.et_chamgen_login_yzm)
    EditText etChamgenLoginYzm;
    @Bind(R.id.tv_chamgen_login_yzm)
    TextView tvChamgenLoginYzm;
    /**
     * Created in onCreate with 60000 ms, 1000 ms and the get-code view, after ButterKnife.bind so
     * that the view is not null.
     */
    private TimeCountUtil timerCount;
    /**
     * Set only by a get-code reply; its msg_id ties the later check to that sent message.
     */
    private SmsBena smsBena;
    public String _phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_login_password);
        ButterKnife.bind(this);
        changeTitle("修改登录密码");
        timerCount = new TimeCountUtil(this, 60000L, 1000L, tvChamgenLoginYzm);
    }


    @OnClick({R.id.tv_chamgen_login_yzm, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_chamgen_login_yzm:
                getYXM();//获取验证码
                break;
            case R.id.bt_next:
                yanzheng();
                break;
        }
    }

    /**
     * 获取短信
     */
    private void getYXM() {
        final String phone = etChamgenLoginphone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastFactory.getToast(baseContext, "手机号不能为空！").show();
            return;
        }
        // Only the length is tested, so "12345678901" passes while a 10-character entry is
        // rejected.
        if (phone.length() != 11) {
            ToastFactory.getToast(baseContext, "手机号码输入有误！").show();
            return;
        }
        // The timer starts before the request is sent, so it runs even if the request fails.
        timerCount.start();
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Public/userSMSSend", RequestMethod.POST);
        request.add("phone", phone);
        request.add("user_type", SPutils.getCurrentUser(baseContext).getUser().getUser_type());
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<SmsBena>(baseContext, true, SmsBena.class) {
            @Override
            public void doWork(SmsBena requestBean, String code) {
                if ("1".equals(code)) {
                    ToastFactory.getToast(baseContext, "证码码发送成功").show();
                }
                // The bean and phone are stored whatever code comes back, so any parsed reply lets
                // yanzheng proceed.
                smsBena = requestBean;
                _phone = phone;
            }
        }, true);
    }

    /**
     * 验证
     */
    public void yanzheng() {
        final String yzm = etChamgenLoginYzm.getText().toString().trim();
        // This check comes before the input checks, so without a sent code the user sees this
        // message even when the field is empty.
        if (smsBena == null || _phone == null) {
            ToastFactory.getToast(baseContext, "请先获取验证码！").show();
            return;
        }
        if (TextUtils.isEmpty(yzm)) {
            ToastFactory.getToast(baseContext, "验证不能为空！").show();
            return;
        }
        if (yzm.length() != 6) {
            ToastFactory.getToast(baseContext, "验证输入有误！").show();
            return;
        }
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Public/userCheckCode", RequestMethod.POST);
        request.add("msg_id", smsBena.getMsg_id());
        request.add("code", yzm);
        request.add("user_type", "3");
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jsonObject, String code) {
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data.getBoolean("is_valid")) {
                        // _phone is the number the code was sent to, not the field's current text,
                        // so editing the field afterwards does not change what is passed on.
                        StartActivity(ChangeLoginPassword2Activity.class, _phone);
                        finish();
                    } else {
                        ToastFactory.getToast(baseContext, jsonObject.getString("msg")).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true);
    }

    class SmsBena {
        private String msg_id;

        public String getMsg_id() {
            return msg_id;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }
    }
}
