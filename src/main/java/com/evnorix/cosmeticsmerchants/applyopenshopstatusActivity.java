/*
 * Shows the outcome of a shop-opening application and lets a rejected applicant start over.
 * onCreate reads the status from the "id" extra and shows either the pending panel or the failure
 * panel with its reason. The button opens applyopenshopActivity.
 */
package com.evnorix.cosmeticsmerchants;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorix.base.BaseActivity;

public class applyopenshopstatusActivity extends BaseActivity {


    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.ll_shenzhongzhong)
    LinearLayout llShenzhongzhong;
    @Bind(R.id.tv_yuanyin)
    TextView tvYuanyin;
    @Bind(R.id.ll_shibai)
    LinearLayout llShibai;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applyopenshopstatus);
        ButterKnife.bind(this);
        changeTitle("申请开店");
        // The status text travels in the "id" extra. A null or empty value, or any status not
        // matched below, leaves both panels as the layout defines them.
        String status = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(status)) {
            // "支付成功" and "待审核" lead to the same result: the pending panel is shown and the failure
            // panel hidden.
            if (status.equals("支付成功")) {
                llShenzhongzhong.setVisibility(View.VISIBLE);
                llShibai.setVisibility(View.GONE);
            } else if (status.equals("待审核")) {
                llShenzhongzhong.setVisibility(View.VISIBLE);
                llShibai.setVisibility(View.GONE);
            } else if (status.equals("审核失败")) {
                llShenzhongzhong.setVisibility(View.GONE);
                llShibai.setVisibility(View.VISIBLE);
                // Only the failure case reads the "yuanyin" extra, for the reason text.
                tvYuanyin.setText(getIntent().getStringExtra("yuanyin"));
            }
        }

    }


    /** 重新提交: a rejected merchant fills in the opening form again. */
    @OnClick(R.id.bt_tijiao)
    public void onViewClicked() {
        StartActivity(applyopenshopActivity.class);
    }
}
