/*
 * Collects the fields of a new coupon, validates them and posts them to the addCoupon endpoint.
 * Clicks reach onViewClicked, which opens an options picker for limitnumber, a time picker for
 * begintime or endtime, or the goods selection screen, or runs tianJa to submit. The pickers and
 * onActivityResult write begintime, endtime, limitnumber and ids, which tianJa reads later.
 * Listeners set in onCreate keep isGoods and show in step with the radio group and checkbox.
 */
package com.evnorix.cosmeticsmerchants;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.event.Fragment1Even;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.utils.LogUtils;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;
import com.yolanda.nohttp.tools.MultiValueMap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家版 功能：添加优惠券
 */

public class AddCouponsActivity extends BaseActivity {


    @Bind(R.id.et_title)
    EditText etTitle;

    @Bind(R.id.et_jine)
    EditText etJine;
    @Bind(R.id.et_zuidijine)
    EditText etZuidijine;
    @Bind(R.id.rb_1)
    RadioButton rb1;
    @Bind(R.id.rb_2)
    RadioButton rb2;
    @Bind(R.id.rg_bt)
    RadioGroup rgBt;

    @Bind(R.id.cb_xiaoxi)
    CheckBox cbXiaoxi;
    @Bind(R.id.et_zongquannum)
    EditText etZongquannum;

    @Bind(R.id.xian_3)
    LinearLayout xian3;

    @Bind(R.id.et_xiane)
    TextView etXiane;
    @Bind(R.id.ll_xiane)
    LinearLayout llXiane;
    @Bind(R.id.tv_kaishitime)
    TextView tvKaishitime;
    @Bind(R.id.ll_kaishitime)
    LinearLayout llKaishitime;
    @Bind(R.id.tv_endtime)
    TextView tvEndtime;
    @Bind(R.id.ll_endtime)
    LinearLayout llEndtime;
    @Bind(R.id.ll_goods)
    LinearLayout llGoods;
    @Bind(R.id.bt_add)
    Button btAdd;

    /**
     * initTimePicker rebuilds this on every time-picker click, and onViewClicked shows it straight
     * after the build.
     */
    private TimePickerView pvTime;
    /**
     * Both times stay null until a date is picked, and tianJa refuses to submit while either one
     * is empty.
     */
    private String begintime;
    private String endtime;
    /**
     * Refilled from scratch each time the limit picker opens, so its indexes match the picker's
     * rows.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * Sent as limitnumber; it stays "1" if the picker is never used and otherwise holds the first
     * character of the chosen row.
     */
    private String limitnumber = "1";
    @Bind(R.id.tv_geshu)
    TextView tvGeshu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_coupons);
        ButterKnife.bind(this);
        changeTitle("添加优惠券");
        // The checked id decides whether the goods row is visible and whether tianJa must require
        // and send the selected goods ids.
        rgBt.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_1:
                        isGoods=false;
                        llGoods.setVisibility(View.GONE);
                        break;

                    case R.id.rb_2:
                        llGoods.setVisibility(View.VISIBLE);
                        isGoods=true;
                        break;
                }
            }
        });
        cbXiaoxi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    show = 1;
                } else {
                    show = 0;
                }
            }
        });
    }
/**
 * Starts false, so a submission made without touching the radio group sends an empty goods value.
 */
private boolean isGoods=false;
    /**
     * Starts at 1, so the request carries show=1 unless the checkbox reports a change.
     */
    private int show = 1;

    /**
     * Reads and trims the inputs, stops at the first missing value with a toast, then builds a
     * POST with the token header, the shopid read through SPutils and all coupon fields. Values
     * are checked in the order title, jine, amount, stock, begintime, endtime, and then ids, but
     * ids only when isGoods is true.
     */
    private void tianJa() {
        String jine = etJine.getText().toString().trim();
        String amount = etZuidijine.getText().toString().trim();
        String stock = etZongquannum.getText().toString().trim();
        String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastFactory.getToast(baseContext, "请输入优惠标题").show();
            return;
        }
        if (TextUtils.isEmpty(jine)) {
            ToastFactory.getToast(baseContext, "请输入优惠券金额").show();
            return;
        }
        if (TextUtils.isEmpty(amount)) {
            ToastFactory.getToast(baseContext, "请输入用券最低订单金额").show();
            return;
        }
        if (TextUtils.isEmpty(stock)) {
            ToastFactory.getToast(baseContext, "请输入优惠券个数").show();
            return;
        }

        if (TextUtils.isEmpty(begintime)) {
            ToastFactory.getToast(baseContext, "请选择开始时间").show();
            return;
        }
        if (TextUtils.isEmpty(endtime)) {
            ToastFactory.getToast(baseContext, "请选择结束时间").show();
            return;
        }
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/addCoupon", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("shopid", SPutils.getString(baseContext, "shopid"));
        request.add("favourable", jine);
        request.add("amount", amount);
        request.add("stock", stock);//个数
        request.add("limitnumber", limitnumber);//限领张数
        request.add("begintime", begintime);//开始时间
        request.add("endtime", endtime);//结束时间
        // The goods check runs after the request object is built, so when it fails the half-filled
        // request is dropped and nothing is sent.
        if(isGoods){
            if(TextUtils.isEmpty(ids)){
                ToastFactory.getToast(baseContext,"请选择限定商品").show();
                return;
            }
            request.add("goods", ids);//限定商品id
        }else {
            request.add("goods", "");//限定商品id
        }
        request.add("show",show);//是否显示在消息列表
        request.add("title",title);//标题
        MultiValueMap<String, Object> paramKeyValues = request.getParamKeyValues();
        Set<String> keySet = paramKeyValues.keySet();
        for (String key : keySet) {
            List<Object> list = paramKeyValues.getValues(key);
            LogUtils.i("aaa", key + "=" + list);
        }
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jsonObject, String msg) {
                try {
                    // getString throws JSONException when the reply lacks msg; the stack trace is
                    // then printed, the event post and finish are skipped, and the form stays
                    // open.
                    ToastFactory.getToast(baseContext, jsonObject.getString("msg")).show();
                    // Fragment1Even carrying "youhui" goes through the default EventBus, so any
                    // registered subscriber can react before this screen closes.
                    EventBus.getDefault().post(new Fragment1Even("youhui"));
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true);
    }

    /**
     * Offers four rows, "1张" to "4张". Selecting index 2 gives s = "3张", substring(0, 1) turns that
     * into limitnumber = "3", and etXiane shows the full row text.
     */
    private void showPickerView() {
        options1Items.clear();
        options1Items.add("1张");
        options1Items.add("2张");
        options1Items.add("3张");
        options1Items.add("4张");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String s = options1Items.get(options1);
                limitnumber = s.substring(0, 1);
                etXiane.setText(s);
            }
        })

                .setDividerColor(getResources().getColor(R.color.zhagn))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items);//一级选择器
        pvOptions.show();
    }

    /**
     * Builds a time picker preset to now and limited to today through the same day five years
     * ahead. The star_end tag chosen by the caller decides whether a pick goes into begintime or
     * endtime, and any other tag writes nothing.
     */
    private void initTimePicker(final String star_end) {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        int year = selectedDate.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so the logged month is one less than the calendar month;
        // set uses the same base, so the range still lines up, e.g. day 10 of month index 2 in
        // year Y runs to day 10 of month index 2 in year Y+5.
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);
        LogUtils.i("aaa", year + "," + month + "," + day);
        Calendar startDate = Calendar.getInstance();
        startDate.set(year, month, day);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year + 5, month, day);
        // The type flags pick year, month, day and hour and leave out minutes and seconds, which
        // matches the "yyyy-MM-dd HH" text that getTime produces.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (star_end.equals("begintime")) {
                    begintime = getTime(date);
                    tvKaishitime.setText(begintime);
                } else if (star_end.equals("endtime")) {
                    endtime = getTime(date);
                    tvEndtime.setText(endtime);
                }

            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, true, false, false})
                .isDialog(true)
                .build();


        // getDialog is null-checked before its container is stretched to full width at the bottom
        // and given the slide animation.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * The pattern keeps only the date and the hour, so two picks within the same hour give
     * identical strings; this string is what the server receives.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH");
        return format.format(date);
    }

    @OnClick({R.id.ll_xiane, R.id.ll_kaishitime, R.id.ll_endtime, R.id.ll_goods, R.id.bt_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_xiane:
                showPickerView();
                break;
            case R.id.ll_kaishitime:
                // Building a fresh picker before each show binds the matching star_end tag into
                // its listener, so a pick lands in the row that was tapped.
                initTimePicker("begintime");
                pvTime.show();
                break;
            case R.id.ll_endtime:
                initTimePicker("endtime");
                pvTime.show();
                break;
            case R.id.ll_goods:
                Intent intent = new Intent(baseContext, XuanZeShangPinActivity.class);
                // Request code 100 is the value that onActivityResult checks before it reads the
                // ids and num extras.
                startActivityForResult(intent, 100);
                break;
            case R.id.bt_add:
                tianJa();
                break;
        }
    }
/**
 * Holds the ids string returned by the goods screen; it stays empty until a selection comes back,
 * and while it is empty tianJa refuses to submit with rb_2 checked.
 */
private String ids="";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null) {
                ids = data.getStringExtra("ids");

                String num = data.getStringExtra("num");

                 // If the num extra is absent, getStringExtra returns null, and string
                 // concatenation puts the text "null" into the label in its place.
                 tvGeshu.setText("已选择商品" + num + "件商品");
            }
        }
    }
}
