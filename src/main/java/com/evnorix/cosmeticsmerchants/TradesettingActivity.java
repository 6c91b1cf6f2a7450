/*
 * Edits a shop's delivery settings: three delivery-option checkboxes plus one freight rule of base
 * quantity, base price, added quantity and added price. onCreate attaches checkbox listeners
 * before initData fetches the current settings. Because of that order, the response's setChecked
 * calls flow through the listener into distribution1..3, and save sends those int flags rather
 * than reading the checkboxes. save checks that all four fields are filled and at least one option
 * is on. It then posts the values, toasts the server's "msg" and closes the screen.
 */
package com.evnorix.cosmeticsmerchants;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易设置  运费模板
 */

public class TradesettingActivity extends BaseActivity {

    @Bind(R.id.cb_kd1)
    CheckBox cbKd1;
    @Bind(R.id.cb_kd2)
    CheckBox cbKd2;
    @Bind(R.id.cb_kd3)
    CheckBox cbKd3;
    @Bind(R.id.et_onemoney)
    EditText etOnemoney;
    @Bind(R.id.et_twomoney)
    EditText etTwomoney;
    @Bind(R.id.et_onejianshu)
    EditText etOnejianshu;
    @Bind(R.id.et_twojianshu)
    EditText etTwojianshu;
    /**
     * Mirror the checkboxes as 1 (checked) or 0. They start at 0, so if the load never sets a box
     * and the user ticks none, save stops with the "choose a delivery method" toast.
     */
    private int distribution1 = 0;
    private int distribution2 = 0;
    private int distribution3 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tradesetting);
        ButterKnife.bind(this);
        changeTitle("交易设置");
        // Listeners have to be in place before the response arrives. Otherwise the server's
        // checked states would show on screen but never reach the distribution flags.
        init();
        initData();
        // The user cannot toggle the first option, but setChecked from the load still changes it
        // and still fires the listener.
        cbKd1.setEnabled(false);
    }

    private void init() {
        cbKd1.setOnCheckedChangeListener(new OnmyListener());
        cbKd2.setOnCheckedChangeListener(new OnmyListener());
        cbKd3.setOnCheckedChangeListener(new OnmyListener());
    }

    public void initData() {
        // Fetches this shop's current settings with the same token, device-type and shopid fields
        // that save posts back.
        StringRequest stringRequest = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/getRate", RequestMethod.POST);
        stringRequest.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        stringRequest.addHeader("XX-Device-Type", "android");
        stringRequest.add("shopid", SPutils.getString(baseContext, "shopid"));
        CallServer.getRequestInstance().add(baseContext, stringRequest, new CustomHttpListener<YunFeiMoBan>(baseContext, true, YunFeiMoBan.class) {

            @Override
            public void doWork(YunFeiMoBan yunFeiMoBan, String jo) {
                // Only a value of exactly 1 checks a box; 0, 2 or any other value unchecks it.
                // setChecked fires OnmyListener only when the state actually changes.
                if (yunFeiMoBan.getDistribution1() == 1) {
                    cbKd1.setChecked(true);
                } else {
                    cbKd1.setChecked(false);
                }
                if (yunFeiMoBan.getDistribution2() == 1) {
                    cbKd2.setChecked(true);
                } else {
                    cbKd2.setChecked(false);
                }
                if (yunFeiMoBan.getDistribution3() == 1) {
                    cbKd3.setChecked(true);
                } else {
                    cbKd3.setChecked(false);
                }
                // Each value is joined with "" so setText receives a String; setText(int) would
                // take the number as a resource id. A null freight string shows as "null".
                etOnejianshu.setText(yunFeiMoBan.getNum1()+"");
                etOnemoney.setText(yunFeiMoBan.getFreight1()+"");
                // The fields map to names as save does: the added-quantity field holds increase1
                // and the added-price field holds increasefreight1.
                etTwojianshu.setText(yunFeiMoBan.getIncrease1()+"");
                etTwomoney.setText(yunFeiMoBan.getIncreasefreight1()+"");
            }
        }, true);
    }

    public void save() {
        // Trimming makes whitespace-only input count as empty.
        String onejianshu = etOnejianshu.getText().toString().trim();//基础数量
        String onemoney = etOnemoney.getText().toString().trim();//基础价格
        String twojianshu = etTwojianshu.getText().toString().trim();//增加件数
        String twomoney = etTwomoney.getText().toString().trim();//增加价格

        // Checks run in order: base quantity, added quantity, added price, base price. The first
        // empty one shows its toast and stops the save. Only emptiness is tested; the text is sent
        // exactly as typed.
        if (TextUtils.isEmpty(onejianshu)) {
            ToastFactory.getToast(baseContext, "同城配送起始件数不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(twojianshu)) {
            ToastFactory.getToast(baseContext, "同城配送增加件数不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(twomoney)) {
            ToastFactory.getToast(baseContext, "同城配送增加价不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(onemoney)) {
            ToastFactory.getToast(baseContext, "同城配送起始价不能为空").show();
            return;
        }
        // At least one delivery option must be on.
        if (distribution1 == 0 && distribution2 == 0 && distribution3 == 0) {
            ToastFactory.getToast(baseContext, "请选择配送方式").show();
            return;
        }

        StringRequest stringRequest = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/rate", RequestMethod.POST);
        stringRequest.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        stringRequest.addHeader("XX-Device-Type", "android");
        stringRequest.add("shopid", SPutils.getString(baseContext, "shopid"));
        // Flags go out as the strings "0" or "1".
        stringRequest.add("distribution1", distribution1 + "");
        stringRequest.add("distribution2", distribution2 + "");
        stringRequest.add("distribution3", distribution3 + "");
        stringRequest.add("num1", onejianshu);
        stringRequest.add("freight1", onemoney);
        stringRequest.add("increase1", twojianshu);
        stringRequest.add("increasefreight1", twomoney);

        // The reply is parsed as a JSONObject. If it has no "msg", getString throws before finish,
        // so no toast appears and the screen stays open.
        CallServer.getRequestInstance().add(baseContext, stringRequest, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {

            @Override
            public void doWork(JSONObject jsonObject, String jo) {
                try {
                    ToastFactory.getToast(baseContext, jsonObject.getString("msg")).show();
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, true);
    }


    @OnClick({R.id.bt_wancheng})
    public void onViewClicked() {
        save();
    }


    /**
     * Response model for getRate. initData reads the three distribution flags and only the fields
     * ending in 1. Quantities are ints and the freight amounts are strings.
     */
    class YunFeiMoBan {

        private int id;
        private int distribution1;
        private int distribution2;
        private int distribution3;
        private int num1;
        private int num2;
        private String freight1;
        private String freight2;
        private int increase1;
        private int increase2;
        private String increasefreight1;
        private String increasefreight2;
        private int shopid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getDistribution1() {
            return distribution1;
        }

        public void setDistribution1(int distribution1) {
            this.distribution1 = distribution1;
        }

        public int getDistribution2() {
            return distribution2;
        }

        public void setDistribution2(int distribution2) {
            this.distribution2 = distribution2;
        }

        public int getDistribution3() {
            return distribution3;
        }

        public void setDistribution3(int distribution3) {
            this.distribution3 = distribution3;
        }

        public int getNum1() {
            return num1;
        }

        public void setNum1(int num1) {
            this.num1 = num1;
        }

        public int getNum2() {
            return num2;
        }

        public void setNum2(int num2) {
            this.num2 = num2;
        }

        public String getFreight1() {
            return freight1;
        }

        public void setFreight1(String freight1) {
            this.freight1 = freight1;
        }

        public String getFreight2() {
            return freight2;
        }

        public void setFreight2(String freight2) {
            this.freight2 = freight2;
        }

        public int getIncrease1() {
            return increase1;
        }

        public void setIncrease1(int increase1) {
            this.increase1 = increase1;
        }

        public int getIncrease2() {
            return increase2;
        }

        public void setIncrease2(int increase2) {
            this.increase2 = increase2;
        }

        public String getIncreasefreight1() {
            return increasefreight1;
        }

        public void setIncreasefreight1(String increasefreight1) {
            this.increasefreight1 = increasefreight1;
        }

        public String getIncreasefreight2() {
            return increasefreight2;
        }

        public void setIncreasefreight2(String increasefreight2) {
            this.increasefreight2 = increasefreight2;
        }

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }
    }

    /**
     * Each checkbox gets its own stateless instance. It sets the flag matching the box's id to 1
     * or 0 on every change, whether from a user tap or from setChecked in initData. Ids other than
     * the three boxes are ignored.
     */
    class OnmyListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.cb_kd1:
                    if (isChecked) {
                        distribution1 = 1;
                    } else {
                        distribution1 = 0;
                    }
                    break;
                case R.id.cb_kd2:
                    if (isChecked) {
                        distribution2 = 1;
                    } else {
                        distribution2 = 0;
                    }
                    break;
                case R.id.cb_kd3:
                    if (isChecked) {
                        distribution3 = 1;
                    } else {
                        distribution3 = 0;
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
