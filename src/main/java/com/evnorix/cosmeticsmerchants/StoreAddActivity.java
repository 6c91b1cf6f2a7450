/*
 * Edits a store's address. The screen starts with any address, area, door number and coordinates
 * passed in, lets the user pick a location on MapAddressActivity, and returns the result to the
 * caller. The map result updates addr, lat and lng. The confirm button checks the door number and
 * coordinates, then sends everything back on the launching intent with RESULT_OK.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorix.base.BaseActivity;
import com.evnorix.utils.LogUtils;
import com.evnorix.utils.ToastFactory;

public class StoreAddActivity extends BaseActivity {
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.et_menpaihao)
    EditText etMenpaihao;
    @Bind(R.id.ll_suozaidiqu)
    LinearLayout llSuozaidiqu;
    @Bind(R.id.tv_diqu)
    TextView tvDiqu;
    /**
     * Coordinates and address text of the chosen location; they stay empty until they are set from
     * the launching intent or from the map result.
     */
    private String lat = "";
    private String lng = "";
    private String addr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_add);
        ButterKnife.bind(this);
        changeTitle("门店地址");
        tvTitleRight.setText("确认");
        init();
    }

    private void init() {
        Intent intent = getIntent();
        addr = intent.getStringExtra("address");
        // Fields are prefilled only when an address was passed; otherwise lat stays empty and save
        // refuses until a location is picked.
        if (!TextUtils.isEmpty(addr)) {
            llSuozaidiqu.setVisibility(View.VISIBLE);
            tvDiqu.setText(intent.getStringExtra("area"));
            tvAdd.setText(intent.getStringExtra("address"));
            etMenpaihao.setText(intent.getStringExtra("doornum"));
            lat = intent.getStringExtra("lat");
            lng = intent.getStringExtra("lng");
        }
    }

    @OnClick({R.id.ll_add, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add:
                // Request code 0 is the only one that onActivityResult accepts.
                startActivityForResult(new Intent(baseContext, MapAddressActivity.class), 0);
                break;
            case R.id.tv_title_right:
                save();
                break;
        }
    }

    private void save() {
        String mp = etMenpaihao.getText().toString();
        if (TextUtils.isEmpty(mp)) {
            ToastFactory.getToast(baseContext, "请输入门牌号").show();
            return;
        }
        // lat serves as the sign that a location has been chosen; lng is not checked.
        if(TextUtils.isEmpty(lat)){
            ToastFactory.getToast(baseContext, "请选择门店位置").show();
            return;
        }
        // Reuses the launching intent, so extras the caller sent, such as area and doornum, go
        // back together with the new keys; longitude goes out under the key long.
        Intent intent = getIntent();
        intent.putExtra("lat", lat);
        intent.putExtra("long", lng);
        intent.putExtra("addr", addr);
        intent.putExtra("menapi", mp);
        intent.putExtra("address", tvAdd.getText().toString());
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==0&&resultCode==RESULT_OK){
            if(data!=null){
                tvAdd.setText(data.getStringExtra("addr"));
                // addr takes the picked address text while tvAdd displays it; save later returns
                // both values, under addr and address.
                addr = data.getStringExtra("addr");
                lat = data.getStringExtra("lat");
                lng = data.getStringExtra("long");
                LogUtils.d("aaa",data.getStringExtra("lat"));
                LogUtils.d("aaa",data.getStringExtra("long"));
            }
        }
    }
}
