/*
 * Static screen that inflates activity_withdrawalapp and sets its title; it holds no state or
 * logic.
 */
package com.evnorix.cosmeticsmerchants;

import android.os.Bundle;

import com.evnorix.base.BaseActivity;

public class WithdrawalappActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawalapp);
        changeTitle("提现申请");
    }
}
