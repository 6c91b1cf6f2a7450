package com.evnorix.cosmeticsmerchants;

import android.os.Bundle;
import android.view.View;

import com.evnorix.base.BaseActivity;

/**
 * 欢迎页: the logged-out landing screen (after the guide, a logout or an invalid token); it offers
 * log in and register.
 */
public class WelComeActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wel_come);
        findViewById(R.id.bt_login).setOnClickListener(this);
        findViewById(R.id.bt_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                StartActivity(LoginActivity.class);
                break;
            case R.id.bt_register:
                StartActivity(RegisteredActivity.class);
                break;
        }
    }
}
