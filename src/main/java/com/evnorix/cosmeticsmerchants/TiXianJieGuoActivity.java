/*
 * Shows the outcome of a withdrawal purely from Intent extras: amount, method and fee, each
 * prefixed with "¥". No request is made here, and the single button only finishes the activity.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorix.base.BaseActivity;

/**
 * 提现结果
 */

public class TiXianJieGuoActivity extends BaseActivity {
    @Bind(R.id.tv_leixing)
    TextView tvLeixing;
    @Bind(R.id.tv_jine)
    TextView tvJine;
    @Bind(R.id.tv_shouxufei)
    TextView tvShouxufei;
    private String leixing;
    private String price;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian_jie_guo);
        ButterKnife.bind(this);
        changeTitle("提现申请");
        Intent intent = getIntent();
        leixing = intent.getStringExtra("leixing");
        price = intent.getStringExtra("price");
        // A missing extra is concatenated as text, so the amount would read "¥null".
        tvJine.setText("¥" + price);
        // Putting the constant first keeps a null extra from throwing. "1" and "2" choose the two
        // labels, and any other value leaves the layout's own text.
        if ("1".equals(leixing)) {
            tvLeixing.setText("支付宝");
        } else if ("2".equals(leixing)) {
            tvLeixing.setText("微信");
        }
        tvShouxufei.setText("¥"+intent.getStringExtra("sxfprice"));
    }


    @OnClick(R.id.bt_wancheng)
    public void onViewClicked() {
        finish();

    }


    /**
     * Plain holder of three string properties, each with a getter and setter.
     */
    class Sys {

        private String bond;
        private String rate;
        private String service;

        public String getBond() {
            return bond;
        }

        public void setBond(String bond) {
            this.bond = bond;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }
    }

}
