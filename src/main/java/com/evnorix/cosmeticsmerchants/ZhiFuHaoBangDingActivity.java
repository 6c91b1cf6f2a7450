/*
 * Collects a payout account number and a real name and saves them to the stored shop. The "type"
 * extra picks the variant. With "zfb", onCreate sets one pair of hints and toast texts and
 * onViewClicked uses the alipay/truename keys. Any other value gives the other texts and the
 * wechatnumber/wxtruename keys. bangding checks both fields, posts updateShop and closes the
 * screen when the server reports success.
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
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.HttpListener;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhiFuHaoBangDingActivity extends BaseActivity {

    @Bind(R.id.et_zhanghao)
    EditText etZhanghao;
    @Bind(R.id.et_name)
    EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_fu_hao_bang_ding);
        ButterKnife.bind(this);
        // The "type" extra must be present, since equals is called on it here and again on each
        // tap.
        if (getIntent().getStringExtra("type").equals("zfb")) {
            msghao = "请输入支付宝账号";
            msgming = "请输入支付宝账号真实姓名";
            etZhanghao.setHint("请输入支付宝账号");
            etName.setHint("请输入支付宝账号真实姓名");
        } else {
            msghao = "请输入微信账号";
            msgming = "请输入微信账号真实姓名";
            etZhanghao.setHint("请输入微信账号");
            etName.setHint("请输入微信账号真实姓名");
        }
    }

    @OnClick(R.id.bt_tijiao)
    public void onViewClicked() {
        if (getIntent().getStringExtra("type").equals("zfb")) {
            bangding("alipay", "truename");
        } else {
            bangding("wechatnumber", "wxtruename");
        }
    }


    /**
     * Filled in onCreate and shown by bangding when the matching field is blank.
     */
    private String msghao = "";
    private String msgming = "";

    /**
     * key1 and key2 name the request parameters for the account and the name, so this one method
     * serves both variants.
     */
    private void bangding(String key1, String key2) {
        // Input is trimmed, so a field holding only spaces counts as empty.
        String zhanghao = etZhanghao.getText().toString().trim();
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(zhanghao)) {
            ToastFactory.getToast(baseContext, msghao).show();
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastFactory.getToast(baseContext, msgming).show();
            return;
        }
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/updateShop", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        // The shop to update is identified by the shopid stored in SPutils.
        request.add("id", SPutils.getString(baseContext, "shopid"));
        request.add(key1, zhanghao);
        request.add(key2, name);
        CallServer.getRequestInstance().add(baseContext, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    // The server's msg is shown for every reply. Only code "1" closes the screen;
                    // other codes leave the form open for correction.
                    ToastFactory.getToast(baseContext, jsonObject.getString("msg")).show();
                    if (jsonObject.getString("code").equals("1")) {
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
