/*
 * Finishes the phone-number change: the user types a new number, requests an SMS code for it,
 * types the code and confirms. getYXM keeps the returned SmsBena and the number the code went to.
 * changePhone posts that remembered number, the message id and the typed code to the update
 * endpoint. On success it clears the local login and the shop id, then restarts at
 * WelComeActivity.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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

import org.json.JSONObject;

public class ChangePhoneconfirmActivity extends BaseActivity {

    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.et_changephone_phone)
    EditText etChangephonePhone;
    @Bind(R.id.et_changephone_yzm)
    EditText etChangephoneYzm;
    @Bind(R.id.tv_changephone_yzm)
    TextView tvChangephoneYzm;
    /**
     * Set only in getYXM's callback; changePhone sends its msg_id so the server can pair the typed
     * code with the message it sent.
     */
    private SmsBena smsBena;
    /**
     * Holds the number the last code went to, not the live field text. changePhone treats an empty
     * value as "no code requested yet" and sends it as the new mobile.
     */
    public String _phone;//纯输入的手机号
    private TimeCountUtil timerCount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phoneconfirm);
        ButterKnife.bind(this);
        changeTitle("更换手机号");
        tvPhone.setText("更换手机后，下次登录可使用新手机号登录，当前手机号：" + SPutils.getCurrentUser(baseContext).getUser().getMobile());
        // getYXM starts this before the request is sent, whatever that request's outcome.
        timerCount = new TimeCountUtil(this, 60000, 1000, tvChangephoneYzm);
    }

    @OnClick({R.id.img_changephone_del, R.id.tv_changephone_yzm, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_changephone_del:
                etChangephonePhone.setText("");
                break;
            case R.id.tv_changephone_yzm:
                getYXM();
                break;
            case R.id.bt_ok:
                changePhone();
                break;
        }
    }

    private void getYXM() {
        final String phone = etChangephonePhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastFactory.getToast(baseContext, "手机号不能为空！").show();
            return;
        }
        // The only format rule is a length of exactly 11 characters after trimming; the characters
        // themselves are not checked here.
        if (phone.length() != 11) {
            ToastFactory.getToast(baseContext, "手机号码输入有误！").show();
            return;

        }
        timerCount.start();
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Public/userSMSSend", RequestMethod.POST);
        request.add("phone", phone);
        request.add("user_type", SPutils.getCurrentUser(baseContext).getUser().getUser_type());
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<SmsBena>(baseContext, true, SmsBena.class) {
            @Override
            public void doWork(SmsBena bena, String code) {
                // The toast depends on code "1", but the response object and the number are stored
                // on every doWork call.
                if ("1".equals(code)) {
                    ToastFactory.getToast(baseContext, "证码码发送成功").show();
                }
                smsBena = bena;
                _phone = phone;
            }
        }, true);
    }

    public void changePhone() {
        String phone = etChangephonePhone.getText().toString().trim();
        String code = etChangephoneYzm.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(baseContext, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Catches a number that was typed before any code response arrived, because _phone is set
        // only in that response.
        if (TextUtils.isEmpty(_phone)) {
            Toast.makeText(baseContext, "请先获取验证码！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(baseContext, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        StringRequest request = new StringRequest(App.BASEURL + "api/user/Profile/updateMobile", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(this).getToken());
        request.addHeader("XX-Device-Type","android");
        // The number sent is _phone, so editing the field after requesting a code does not change
        // this request; the field is only checked for emptiness above.
        request.add("mobile", _phone);
        request.add("msg_id", smsBena.getMsg_id());
        request.add("code", code);
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jsonObject, String code) {
                ToastFactory.getToast(baseContext, "手机号修改成功").show();
                // The stored session is dropped and the shop id is blanked. NEW_TASK|CLEAR_TASK
                // then clears the existing task, so back cannot reach the logged-in screens.
                SPutils.loginOut(baseContext);
                SPutils.putString(baseContext, "shopid", "");
                Intent intent = new Intent(ChangePhoneconfirmActivity.this.baseContext, WelComeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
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
