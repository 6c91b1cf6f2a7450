/*
 * Binds a payout account to the shop, picking one of two account kinds from the "id" extra. init
 * maps that kind to a title, two request parameter names and two hint texts. onViewClicked later
 * reuses the hints as error messages and the names as keys in an updateShop POST. On a reply with
 * code "1" it posts a TiXianEven so other screens can refresh, then closes; any other code only
 * shows the server message.
 */
package com.evnorix.cosmeticsmerchants;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.event.TiXianEven;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.HttpListener;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BindingaccountActivity extends BaseActivity {

    @Bind(R.id.et_zhanghao)
    EditText etZhanghao;
    @Bind(R.id.et_xingming)
    EditText etXingming;
    /**
     * These hint texts double as the toasts shown when the matching field is empty.
     */
    private String msghao;
    private String msgming;
    /**
     * These are the parameter names for the account and the real name, set by init. They stay
     * empty strings when the extra matches neither kind.
     */
    private String reqKey = "";
    private String reqKeyXimgMing = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindingaccount);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        String type = getIntent().getStringExtra("id");
        // The two checks are separate ifs. With an unrecognised or missing extra neither branch
        // runs, the title is left unchanged and the hints are set from null strings.
        if ("支付宝".equals(type)) {
            changeTitle("绑定支付宝");
            reqKey = "alipay";
            reqKeyXimgMing = "truename";
            msghao = "请输入支付宝账号";
            msgming = "请输入支付宝账号真实姓名";
        }
        if ("微信".equals(type)) {
            changeTitle("绑定微信");
            reqKey = "wechatnumber";
            reqKeyXimgMing = "wxtruename";
            msghao = "请输入微信账号";
            msgming = "请输入微信账号真实姓名";
        }
        etZhanghao.setHint(msghao);
        etXingming.setHint(msgming);
    }

    @OnClick(R.id.bt_tijiao)
    public void onViewClicked() {
        String zhanghao = etZhanghao.getText().toString().trim();
        String xingming = etXingming.getText().toString().trim();
        // The account is checked before the name, so when both are empty only the account message
        // appears.
        if (TextUtils.isEmpty(zhanghao)) {
            ToastFactory.getToast(baseContext, msghao).show();
            return;
        }
        if (TextUtils.isEmpty(xingming)) {
            ToastFactory.getToast(baseContext, msgming).show();
            return;
        }
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/updateShop", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("id", SPutils.getString(baseContext, "shopid"));
        request.add(reqKey, zhanghao);
        request.add(reqKeyXimgMing, xingming);
        // The raw HttpListener hands over the body as a string, so it is parsed here. The message
        // is shown whatever the code, and a body without msg or code ends in the catch.
        CallServer.getRequestInstance().add(baseContext, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    ToastFactory.getToast(baseContext, jsonObject.getString("msg")).show();
                    String code = jsonObject.getString("code");
                    if (code.equals("1")) {
                        EventBus.getDefault().post(new TiXianEven("shopDetile"));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, true);
    }
}
