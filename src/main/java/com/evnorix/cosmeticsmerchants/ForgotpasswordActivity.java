/*
 * Handles the first step of a password reset by SMS code. getYZM checks the phone number, starts
 * the countdown on the code button and asks the server to send a code; on success it stores the
 * returned SmsBena and the phone number. nexit needs both stored values, so it can only go on
 * after a successful send. It then posts the msg_id with the typed code, and if the server reports
 * the code valid, it opens ForgotpasswordnextActivity with the phone number and closes this
 * screen.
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
import com.evnorix.utils.TimeCountUtil;
import com.evnorix.utils.ToastFactory;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 忘记密码
 * */
public class ForgotpasswordActivity extends BaseActivity {

    @Bind(R.id.et_psd_phone)
    EditText etPsdPhone;
    @Bind(R.id.et_psd_yzm)
    EditText etPsdYzm;
    @Bind(R.id.tv_psd_yzm)
    TextView tvPsdYzm;

    private TimeCountUtil timerCount;
    /**
     * Set together with smsBena only when a send succeeds, so the next screen gets the number the
     * code went to, not whatever the field holds now.
     */
    private String _phone;
    private SmsBena smsBena;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpassword);
        ButterKnife.bind(this);
        changeTitle("忘记密码");
        // Built with a 60000 ms total, a 1000 ms step and the code text view it works on.
        timerCount = new TimeCountUtil(this, 60000L, 1000L, tvPsdYzm);
    }

    @OnClick({R.id.bt_psdnext, R.id.img_psd_del, R.id.tv_psd_yzm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_psdnext:
                nexit();
                break;
            case R.id.img_psd_del:
                etPsdPhone.setText("");
                break;
            case R.id.tv_psd_yzm:
                getYZM();
                break;
        }
    }

    private void getYZM() {
        final String phone = etPsdPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastFactory.getToast(baseContext, "手机号不能为空！").show();
            return;
        } else if (phone.length() != 11) {
            ToastFactory.getToast(baseContext, "手机号码输入有误！").show();
            return;
        }
        // The countdown starts as soon as the number passes the checks, before any server reply.
        timerCount.start();

        StringRequest stringRequest = new StringRequest(App.BASEURL + "api/likeface/Public/userSMSSend", RequestMethod.POST);
        stringRequest.add("phone", phone);
        stringRequest.add("user_type", "3");
        CallServer.getRequestInstance().add(baseContext, stringRequest, new CustomHttpListener<SmsBena>(baseContext, true, SmsBena.class) {

            @Override
            public void doWork(SmsBena o, String code) {
                ToastFactory.getToast(baseContext, "证码码发送成功").show();
                smsBena = o;
                _phone = phone;

            }

        }, true);
    }

    private void nexit() {
        String yzm = etPsdYzm.getText().toString().trim();
        // Both values are null until a send succeeds, so the user is first asked to get a code.
        if (smsBena == null || _phone == null) {
            ToastFactory.getToast(baseContext, "请先获取验证码！").show();
            return;
        }

        if (TextUtils.isEmpty(yzm)) {
            ToastFactory.getToast(baseContext, "验证不能为空！").show();
        } else if (yzm.length() != 6) {
            ToastFactory.getToast(baseContext, "验证输入有误！").show();
        } else {
            StringRequest stringRequest = new StringRequest(App.BASEURL + "api/likeface/Public/userCheckCode", RequestMethod.POST);
            stringRequest.add("msg_id", smsBena.getMsg_id());
            stringRequest.add("code", yzm);
            stringRequest.add("user_type", "3");
            CallServer.getRequestInstance().add(baseContext, stringRequest, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
                @Override
                public void doWork(JSONObject o, String msg) {
                    try {
                        JSONObject jsonObject = o.getJSONObject("data");
                        // Only data.is_valid decides the outcome; when it is false, the server's
                        // msg is shown. A JSON error is only printed, and the user stays on this
                        // screen.
                        if (jsonObject.getBoolean("is_valid")) {
                            StartActivity(ForgotpasswordnextActivity.class, _phone);
                            finish();
                        } else {
                            ToastFactory.getToast(baseContext, o.getString("msg")).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, true);
        }

    }

    /**
     * Receives the parsed send response through the SmsBena.class handed to CustomHttpListener.
     * Only msg_id is kept, and nexit sends it back with the typed code.
     */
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
