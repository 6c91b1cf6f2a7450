/*
 * Checks an SMS code, sent to a number the user types, before the new number can be entered.
 * getYXM requests the code and keeps the returned SmsBena and the number. yanzheng sends the
 * message id and the typed code to the check endpoint. If data.is_valid is true, it opens
 * ChangePhoneconfirmActivity with that number and finishes; otherwise it shows the server's msg.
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

public class ChangePhonenextActivity extends BaseActivity {

    @Bind(R.id.tv_kefu)
    TextView tvKefu;
    @Bind(R.id.et_changephone_phone)
    EditText etChangephonePhone;
    @Bind(R.id.et_changephone_yzm)
    EditText etChangephoneYzm;
    @Bind(R.id.tv_changephone_yzm)
    TextView tvChangephoneYzm;
    private SmsBena smsBena;
    public String _phone;//纯输入的手机号
    private TimeCountUtil timerCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phonenext);
        ButterKnife.bind(this);
        changeTitle("更换手机号");
        // The support-number hint is filled in only when logged in; otherwise the layout's own
        // text stays.
        if (SPutils.isLogin(baseContext))
            tvKefu.setText("更换手机前，我们需要验证原手机号，如原手机号不能使用，请联系客服更换新手机号，客服电话：" + SPutils.getString(baseContext,"kefu"));
        timerCount = new TimeCountUtil(this, 60000, 1000, tvChangephoneYzm);
    }

    @OnClick({R.id.tv_changephone_yzm, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_changephone_yzm:
                getYXM();
                break;
            case R.id.bt_next:
                yanzheng();
                break;
        }
    }

    private void getYXM() {
        final String phone = etChangephonePhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastFactory.getToast(baseContext, "手机号不能为空！").show();
            return;
        }
        if (phone.length() != 11) {
            ToastFactory.getToast(baseContext, "手机号码输入有误！").show();
            return;

        }
        timerCount.start();
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Public/userSMSSend", RequestMethod.POST);
        request.add("phone", phone);
        // The user type sent is the fixed value "3", both here and in the check request.
        request.add("user_type", "3");
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<SmsBena>(baseContext, true, SmsBena.class) {
            @Override
            public void doWork(SmsBena bena, String code) {
                if ("1".equals(code)) {
                    ToastFactory.getToast(baseContext, "证码码发送成功").show();
                }
                // Stored whatever the code is, so yanzheng can go ahead once any response body has
                // arrived.
                smsBena = bena;
                _phone = phone;
            }
        }, true);
    }

    public void yanzheng() {
        String code = etChangephoneYzm.getText().toString().trim();
        // Both fields are set together in getYXM's callback, so this catches a next press made
        // before any code response.
        if (smsBena == null || _phone == null) {
            ToastFactory.getToast(baseContext, "请先获取验证码！").show();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastFactory.getToast(baseContext, "验证不能为空！").show();
            return;
        }
        // Codes must be exactly 6 characters after trimming; for example "12345" is rejected
        // without a request.
        if (code.length() != 6) {
            ToastFactory.getToast(baseContext, "验证输入有误！").show();
            return;
        }

        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Public/userCheckCode", RequestMethod.POST);
        request.add("msg_id", smsBena.getMsg_id());
        request.add("code", code);
        request.add("user_type", "3");
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jsonObject, String code) {
                try {
                    // Expects a response shaped like {"data":{"is_valid":...},"msg":...}. A
                    // missing key throws JSONException, which is printed and leaves the screen as
                    // it is.
                    if (jsonObject.getJSONObject("data").getBoolean("is_valid")) {
                        // _phone, the number the code went to, is handed to StartActivity along
                        // with the target class.
                        StartActivity(ChangePhoneconfirmActivity.class, _phone);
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
