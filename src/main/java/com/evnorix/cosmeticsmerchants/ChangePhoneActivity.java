/*
 * Starts the phone-number change. It shows the mobile number from the stored current user, and
 * when the change button is pressed it opens ChangePhonenextActivity and finishes itself, so back
 * does not return here.
 */
package com.evnorix.cosmeticsmerchants;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorix.base.BaseActivity;
import com.evnorix.utils.SPutils;

public class ChangePhoneActivity extends BaseActivity {

    @Bind(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        changeTitle("更换手机号");
        tvPhone.setText("当前手机号：" + SPutils.getCurrentUser(baseContext).getUser().getMobile());
    }

    @OnClick(R.id.bt_changephone)
    public void onViewClicked() {
        StartActivity(ChangePhonenextActivity.class);
        finish();
    }
}
