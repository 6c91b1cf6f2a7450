/*
 * Runs the first step of sign-up: the user picks an account type on a tab bar, enters a phone
 * number, requests an SMS code and submits it. getYXM checks the number, starts a 60-second
 * countdown on the code text and posts the SMS request. On success it keeps the returned message
 * id and the phone that was used. yanzheng needs both, checks the six-character code and asks the
 * server to validate it against that message id. A valid code opens RegisterednextActivity with
 * the phone and account type, then closes this screen.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class RegisteredActivity extends BaseActivity {

    @Bind(R.id.et_reg_phone)
    EditText etRegPhone;
    @Bind(R.id.et_reg_yzm)
    EditText etRegYzm;
    @Bind(R.id.tv_reg_yzm)
    TextView tvRegYzm;
    @Bind(R.id.ll_xieyi)
    LinearLayout llXieyi;
    @Bind(R.id.activity_aboutus)
    LinearLayout activityAboutus;
    /**
     * Counts 60000 ms down in 1000 ms steps on tvRegYzm, and is started before the SMS request is
     * sent.
     */
    private TimeCountUtil timerCount;
    /**
     * Set only by a successful SMS response. Null means no code has been requested yet, which
     * yanzheng rejects.
     */
    private SmsBena smsBena=null;
    /**
     * Holds the phone captured when the code was sent, not the current field text. Editing the
     * field afterwards does not change what is forwarded.
     */
    private String _phone=null;
    /**
     * Account type sent onward: '0' for the first tab, '1' for the second. It starts as '0', the
     * first tab's value.
     */
    private String isstudent="0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered);
        ButterKnife.bind(this);
        changeTitle("注册");
        timerCount = new TimeCountUtil(this, 60000, 1000, tvRegYzm);
        TabLayout tabLayout=findViewById(R.id.tl_STL);

        tabLayout.addTab(tabLayout.newTab().setText("商家"));
        tabLayout.addTab(tabLayout.newTab().setText("学生代理"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Matches on the tab label, so the case strings must stay identical to the texts
                // added above.
                switch (tab.getText().toString()){
                    case "商家":
                        isstudent="0";
                        break;
                    case "学生代理":
                        isstudent="1";
                        break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.img_reg_del, R.id.bt_next, R.id.tv_reg_yzm, R.id.ll_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                yanzheng();
                break;
            case R.id.img_reg_del:
                etRegPhone.setText("");
                break;
            case R.id.tv_reg_yzm:
                getYXM();
                break;
            case R.id.ll_xieyi:
                StartActivity(WebviewActivity.class, "1");
                break;
        }
    }

    private void getYXM() {
        final String phone = etRegPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastFactory.getToast(baseContext, "手机号不能为空！").show();
            return;
        }
        // Only the length is checked, not that every character is a digit.
        if (phone.length() != 11) {
            ToastFactory.getToast(baseContext, "手机号码输入有误！").show();
            return;
        }
        // The countdown starts before the server replies, so it runs even if sending fails.
        timerCount.start();
        StringRequest request=new StringRequest(App.BASEURL + "api/likeface/Public/userSMSSend", RequestMethod.POST);
        request.add("phone", phone);
        request.add("user_type", "3");
        request.add("flag","1");
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<SmsBena>(baseContext, true,SmsBena.class) {
            @Override
            public void doWork(SmsBena sms, String msg) {
                ToastFactory.getToast(baseContext, "证码码发送成功").show();
                smsBena=sms;
                _phone=phone;
            }
        },true);
    }
    public void yanzheng(){
        String yzm=etRegYzm.getText().toString().trim();
        if (smsBena==null || _phone==null){
            ToastFactory.getToast(baseContext, "请先获取验证码！").show();
            return;
        }
        if (TextUtils.isEmpty(yzm)) {
            ToastFactory.getToast(baseContext, "验证不能为空！").show();
            return;
        }
        // Codes must be exactly 6 characters. A 5- or 7-character entry is rejected here without a
        // request.
        if (yzm.length() != 6) {
            ToastFactory.getToast(baseContext, "验证输入有误！").show();
            return;
        }
        StringRequest request=new StringRequest(App.BASEURL + "api/likeface/Public/userCheckCode", RequestMethod.POST);
        request.add("msg_id", smsBena.getMsg_id());
        request.add("code", yzm);
        request.add("user_type", "3");
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false,JSONObject.class) {
            @Override
            public void doWork(JSONObject jsonObject, String msg) {
                try {
                    // The reply must hold a data object with a boolean is_valid. A missing key
                    // lands in the catch below, which only logs the stack trace, so the screen
                    // shows nothing.
                    if (jsonObject.getJSONObject("data").getBoolean("is_valid")){
                        Intent intent=new Intent(baseContext,RegisterednextActivity.class);
                        intent.putExtra("phone",_phone);
                        intent.putExtra("isstudent",isstudent);
                        startActivity(intent);
                        finish();
                    }else{
                        ToastFactory.getToast(baseContext, jsonObject.getString("msg")).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },true);
    }
    class SmsBena{
        private String msg_id;

        public String getMsg_id() {
            return msg_id;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }
    }
}
