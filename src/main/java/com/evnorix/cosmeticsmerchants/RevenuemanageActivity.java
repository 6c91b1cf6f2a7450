/*
 * Shows a shop's revenue figures and handles the taps around them. onCreate binds the views,
 * prepares a one-button dialog, loads the figures through initData and subscribes to EventBus, and
 * onDestroy unsubscribes. reload repeats the load when a matching event arrives. initData posts
 * the stored shop id with the user's token, then fills three text views, sends the user to
 * WelComeActivity on code 10001, or shows the server's message. onViewClicked maps each tapped id
 * to navigation, closing the screen, or a hint dialog.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.bean.ShopInfo;
import com.evnorix.event.Fragment1Even;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.HttpListener;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RevenuemanageActivity extends BaseActivity {

    /**
     * These fields are filled by the generated ViewBinder during ButterKnife.bind and are null
     * again after unbind.
     */
    @Bind(R.id.tv_daijiesuan)
    TextView tvDaijiesuan;
    @Bind(R.id.tv_yitixian)
    TextView tvYitixian;
    @Bind(R.id.tv_shoru)
    TextView tvShoru;
    @Bind(R.id.tv_yuetish)
    TextView tvYuetish;
    @Bind(R.id.bt_tixian)
    Button btTixian;
    @Bind(R.id.ll_daijiesuan)
    LinearLayout llDaijiesuan;
    @Bind(R.id.ll_yitixian)
    LinearLayout llYitixian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revenuemanage);
        // Binding must follow setContentView so the ids can be found; before that,
        // findRequiredView would throw.
        ButterKnife.bind(this);
        // One dialog is shared by both hint cases and is built here so it exists before any tap
        // can reach it.
        dialog = new NormalDialog(this);
        dialog.style(1)
                .btnNum(1)
                .titleTextColor(R.color.Text_Coler)
                .contentTextColor(R.color.Text_Coler)
                .btnTextColor(R.color.Text_Coler);
        initData();
        // Registration is paired with unregister in onDestroy, so reload can run while this screen
        // exists.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.imgle_back, R.id.tv_tiright, R.id.tv_yuetish, R.id.bt_tixian, R.id.ll_daijiesuan, R.id.ll_yitixian, R.id.tv_jieshuantishi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
//          提现
            case R.id.bt_tixian:
                // Withdrawal opens only when the stored "tixian" value is exactly "1"; a missing
                // value or any other value shows a toast, and "1".equals also copes with null.
                if ("1".equals(SPutils.getString(baseContext, "tixian"))){
                    StartActivity(WithdrawalActivity.class);
                }else {
                    ToastFactory.getToast(baseContext,"您暂未有提现功能").show();
                }
                break;

            case R.id.imgle_back:
                finish();
                break;
//          收支明细
            case R.id.tv_tiright:
                StartActivity(ShouZhiMingXiActivity.class);
                break;
//          结算提示
            case R.id.tv_jieshuantishi:
                dialog.title("")
                        .content("待结算是指尚未完成结算，还不能提现的金额")
                        .contentTextSize(12)
                        .show();
                dialog.btnText("确定")
                        .setOnBtnClickL(new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        });
                break;
//          可用金额提示
            case R.id.tv_yuetish:
                dialog.title("")
                        .content("可用金额是指结算完成可用于提现的金额")
                        .show();
                dialog.btnText("确定")
                        .setOnBtnClickL(new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * This field holds the shared hint dialog from onCreate; only the two hint cases show it.
     */
    private NormalDialog dialog;

    /**
     * The handler runs on the main thread, so initData and the setText calls it leads to stay on
     * the UI thread; messages other than "shouruguanli" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(Fragment1Even msg) {
        if ("shouruguanli".equals(msg.getMessage())) {
//            刷新
            initData();
        }
    }

    private void initData() {
        final StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/getShopInfo", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        // The shop id is read from preferences on each load, so a refresh uses the current stored
        // value.
        request.add("id", SPutils.getString(baseContext, "shopid"));
        CallServer.getRequestInstance().add(baseContext, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    // Code 1 means success, and "data" holds the shop as a JSON string for Gson to
                    // parse into ShopInfo.
                    if (jsonObject.getInt("code") == 1) {
                        ShopInfo info = gson.fromJson(jsonObject.getString("data"), ShopInfo.class);
                        // Appending "" turns the getter's value into a String, so setText gets
                        // text rather than, for a numeric value, an int resource id; a value of 0
                        // shows as "0".
                        tvShoru.setText(info.getWithdrawableamount()+"");
                        tvDaijiesuan.setText(info.getUnsettled()+"");
                        tvYitixian.setText(info.getAmountfcashwithdrawals()+"");
                    } else if (jsonObject.getInt("code") == 10001) {
                        Toast.makeText(baseContext, "请重新登录", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(baseContext, WelComeActivity.class);
                        // Clearing the task removes this screen and everything under it, so Back
                        // cannot return here after the login prompt.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        // Any other code shows the server's "msg" text and leaves the figures
                        // unchanged.
                        ToastFactory.getToast(baseContext, jsonObject.getString("msg")).show();
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing key lands here; it is only logged, and the text
                    // views keep their earlier values.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops reload from being called on a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
