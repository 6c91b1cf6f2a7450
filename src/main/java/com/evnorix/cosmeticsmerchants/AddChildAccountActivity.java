/*
 * Collects a name, mima and nicheng from three text fields and checks that each is non-blank after
 * trimming. It then hands them as intent extras to GangWeiGuanliActivity and closes itself.
 * ButterKnife.bind fills the fields in onCreate and must run after setContentView so that the ids
 * can be found.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorix.base.BaseActivity;
import com.evnorix.utils.ToastFactory;

/**
 * 商家版 功能：新建子账号
 */

public class AddChildAccountActivity extends BaseActivity {

    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_mima)
    EditText etMima;
    @Bind(R.id.et_nicheng)
    EditText etNicheng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_child_account);
        ButterKnife.bind(this);
        changeTitle("新建子账号");
    }


    @OnClick(R.id.bt_select)
    public void onViewClicked() {
        // Fields are checked in the order name, mima, nicheng; the first empty one shows its toast
        // and returns, so only one message appears per tap.
        String name = etName.getText().toString().trim();
        String mima = etMima.getText().toString().trim();
        String nicheng = etNicheng.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastFactory.getToast(baseContext, "请输入用户名").show();
            return;
        }
        if (TextUtils.isEmpty(mima)) {
            ToastFactory.getToast(baseContext, "请设置密码").show();
            return;
        }
        if (TextUtils.isEmpty(nicheng)) {
            ToastFactory.getToast(baseContext, "请设置昵称").show();
            return;
        }
        Intent intent = new Intent(baseContext, GangWeiGuanliActivity.class);
        intent.putExtra("id", "选择岗位");
        intent.putExtra("name", name);
        intent.putExtra("mima", mima);
        intent.putExtra("nicheng", nicheng);
        startActivity(intent);
        // Finishing takes this screen off the back stack, so going back from the next screen skips
        // the form.
        finish();
    }
}
