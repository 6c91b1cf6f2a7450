/*
 * Shows a screen for editing the shop's customer-service phone number. The current number arrives
 * in the "phone" extra and fills the field. Tapping the title-bar text posts the trimmed field to
 * the updateShop endpoint, together with the stored shop id and the user's token. On a parsed
 * reply it shows the server message, posts a Fragment1Even carrying "initData" so listeners can
 * reload, and closes the screen.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.event.Fragment1Even;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 编辑客服电话
 */
public class BianJiEtTextActivity extends BaseActivity {

    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.tv_phone)
    EditText tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bian_ji_et_text);
        // Binding must happen before init, because init writes into tvTitleRight and tvPhone,
        // which are null until ButterKnife.bind runs.
        ButterKnife.bind(this);
        init();
        changeTitle("修改客服电话");
    }

    private void init() {
        Intent intent = getIntent();
        // A missing extra yields null, which leaves the field empty.
        tvPhone.setText(intent.getStringExtra("phone"));
        tvTitleRight.setText("保存");
    }


    @OnClick(R.id.tv_title_right)
    public void onViewClicked() {
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/updateShop", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("id", SPutils.getString(baseContext, "shopid"));
        // The text is trimmed but not otherwise checked, so an empty field is sent as an empty
        // phone value.
        request.add("phone", tvPhone.getText().toString().trim());
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jsonObject, String code) {
                try {
                    ToastFactory.getToast(baseContext, jsonObject.getString("msg")).show();
                    EventBus.getDefault().post(new Fragment1Even("initData"));
                    finish();
                } catch (Exception e) {

                }
            }

        }, true);
    }
}
