/*
 * Shows a shop application's name and deposit and lets the applicant pay the deposit. The id extra
 * is read once and sent to two requests: getShopInfo fills the two text views, and payBond, on
 * success, shows the server message, opens the status screen with "支付成功" and finishes.
 */
package com.evnorix.cosmeticsmerchants;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evnorix.base.BaseActivity;
import com.evnorix.bean.ShopData;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.utils.ToastFactory;
import com.yolanda.nohttp.rest.StringRequest;

import org.json.JSONObject;

/**
 * 申请开店, deposit step: extra "id" is the applied shop (isalipay 9 until its deposit is paid).
 * Once paid the application goes to review (applyopenshopstatusActivity "支付成功").
 */
public class applyopenshopnextActivity extends BaseActivity {

    private TextView tvShopname;
    private TextView tvBaozhengjin;
    /**
     * Application id from the launching Intent, shared by both requests.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applyopenshopnext);
        changeTitle("申请开店");
        tvShopname = findViewById(R.id.tv_shopname);
        tvBaozhengjin = findViewById(R.id.tv_baozhengjin);
        id = getIntent().getStringExtra("id");
        findViewById(R.id.bt_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        StringRequest request = getRequest("likeface/Shop_Manage/getShopInfo", true);
        request.add("id", id);
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<ShopData>(baseContext, true, ShopData.class) {
            @Override
            public void doWork(ShopData shop, String code) {
                tvShopname.setText(shop.getTitle());
                // The deposit amount from getBonb, followed by 元.
                tvBaozhengjin.setText(shop.getBonb() + "元");
            }
        }, true);
    }

    private void pay() {
        // finish is called only from doWork, so this screen stays open until the payment call
        // succeeds.
        StringRequest request = getRequest("likeface/Shop_Manage/payBond", true);
        request.add("id", id);
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jo, String code) {
                ToastFactory.getToast(baseContext, jo.optString("msg")).show();
                StartActivity(applyopenshopstatusActivity.class, "支付成功");
                // Finishing removes the deposit step from the back stack, so going back from the
                // status screen does not return here.
                finish();
            }
        }, true);
    }
}
