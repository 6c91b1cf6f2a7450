/*
 * Screen for withdrawing a shop's balance. onCreate requests the shop info (balance and which of
 * the two accounts are bound) and the system fee rate; the two responses fill ketixian,
 * shouxufeilv and the bound flags. Each edit of the amount posts message 100 to the handler, which
 * recomputes the fee from those two strings and caps the amount at the balance. Tapping an account
 * row selects a mode if that account is bound, and otherwise opens the binding screen. tixian
 * sends shopid, amount and mode, and on a non-"0" code opens the result screen and finishes.
 */
package com.evnorix.cosmeticsmerchants;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.bean.ShopInfo;
import com.evnorix.event.Fragment1Even;
import com.evnorix.event.TiXianEven;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListenermoney;
import com.evnorix.nohttp.HttpListener;
import com.evnorix.utils.CashierInputFilter;
import com.evnorix.utils.LogUtils;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalActivity extends BaseActivity {


    @Bind(R.id.tv_zhifubaow)
    TextView tvZhifubaow;
    @Bind(R.id.img_zhifubao)
    ImageView imgZhifubao;
    @Bind(R.id.tv_weixinw)
    TextView tvWeixinw;
    @Bind(R.id.img_weixin)
    ImageView imgWeixin;
    @Bind(R.id.et_qian)
    EditText etQian;
    @Bind(R.id.tv_ketiyue)
    TextView tvKetiyue;
    @Bind(R.id.tv_shouxufei)
    TextView tvShouxufei;
    @Bind(R.id.tv_shouxufeikouchu)
    TextView tvShouxufeikouchu;
    /**
     * The value is sent as "mode" by tixian. It only becomes 1 or 2 when isBangDingZFB or
     * isBangDingWX is true, so the request is never sent with an unbound account chosen.
     */
    int select = 0;//0没选择1支付宝、2、微信
    /**
     * Both flags start false and are set by shopDetile's response, so tapping a row before that
     * response arrives opens the binding screen.
     */
    boolean isBangDingWX = false;
    boolean isBangDingZFB = false;
    /**
     * Rate string from getHuilu, empty until it arrives. new BigDecimal("") throws, so every fee
     * recalculation falls into the handler's catch until this is filled.
     */
    private String shouxufeilv = "";
    /**
     * Withdrawable balance string from shopDetile, also empty until loaded. It is the cap the
     * handler applies to the entered amount.
     */
    private String ketixian = "";

    // Message 100: recompute the fee for the entered amount, capping it at the withdrawable balance
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                // An empty field, or a rate or balance not yet loaded, makes a parse throw
                // NumberFormatException. The catch below swallows it, and both the fee label and
                // the field stay as they were.
                try {
                    String amount = etQian.getText().toString().trim();
                    // Example with rate "0.006" and balance "100.00": an input of 150 takes this
                    // branch. The fee becomes 0.006×100.00 = 0.60000, rounded to 0.60, the label
                    // shows 0.6, and the field is rewritten to 100.00 − 0.60 = 99.40.
                    if (Double.parseDouble(amount) >= Double.parseDouble(ketixian)) {
                        BigDecimal shouxufei = new BigDecimal(shouxufeilv);
                        BigDecimal ketixianfei = new BigDecimal(ketixian);
                        double fee = shouxufei.multiply(ketixianfei).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        tvShouxufeikouchu.setText("当前手续费：" + fee);
                        // The same rounded fee is kept as a BigDecimal so the subtraction below is
                        // exact rather than done in double arithmetic.
                        shouxufei = shouxufei.multiply(ketixianfei).setScale(2, BigDecimal.ROUND_HALF_UP);
                        BigDecimal bigDecimal = new BigDecimal(ketixian);
                        // setText fires afterTextChanged again and posts another message 100. On
                        // that pass 99.40 is below the balance, so only the fee label updates
                        // (0.5964 rounds to 0.60), and the field is not rewritten a second time.
                        etQian.setText(bigDecimal.subtract(shouxufei).toString());
                        // setText puts the cursor back at the start, so it is moved to the end to
                        // let the user keep typing.
                        etQian.setSelection(etQian.getText().length());
                    } else {
                        // Below the balance the fee is charged on the typed amount itself, and the
                        // field is left alone. For example, 50 at rate 0.006 gives 0.300, rounded
                        // to 0.30 and shown as 0.3.
                        BigDecimal shouxufei = new BigDecimal(shouxufeilv);
                        BigDecimal ketixianfei = new BigDecimal(amount);
                        double fee = shouxufei.multiply(ketixianfei).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        tvShouxufeikouchu.setText("当前手续费：" + fee);
                    }
                } catch (Exception e) {

                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        // Must follow setContentView, because the generated binder looks the views up in the
        // layout just inflated.
        ButterKnife.bind(this);
        changeTitle("提现");
        InputFilter[] filters = {new CashierInputFilter()};
        etQian.setFilters(filters);
        // Registering lets any TiXianEven("shopDetile") posted on the bus reload the shop info;
        // onDestroy removes the registration again.
        EventBus.getDefault().register(this);
        // Calls the subscriber directly with the tag it accepts, which loads the balance and bound
        // accounts without going through the bus.
        shopDetile(new TiXianEven("shopDetile"));
        getHuilu();
        // The watcher is attached after both requests have started, so programmatic text changes
        // made before this point send no fee message.
        init();
    }

    private void init() {
        // Only afterTextChanged does any work; the other two callbacks just log.
        etQian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.i("aaa", s.toString() + "--1");

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                LogUtils.i("aaa", s.toString() + "--2");
            }

            @Override
            public void afterTextChanged(Editable s) {

                LogUtils.i("aaa", s.toString() + "--a");
                LogUtils.i("aaa", shouxufeilv + "--b");
                LogUtils.i("aaa", ketixian + "--c");
                Message message = new Message();
                message.what = 100;
                // sendMessageAtTime takes an absolute uptime in milliseconds. A value of 500 is
                // already in the past, so the message is handled as soon as the main looper
                // reaches it.
                handler.sendMessageAtTime(message, 500);
                // This is a lazy retry on each edit: if the rate is missing it is fetched again,
                // otherwise a missing balance is fetched again. At most one of the two requests is
                // made per edit.
                if (TextUtils.isEmpty(shouxufeilv)) {
                    getHuilu();

                } else {
                    if (TextUtils.isEmpty(ketixian)) {
                        shopDetile(new TiXianEven("shopDetile"));
                    }

                }
            }
        });
    }


    @OnClick({R.id.bt_tixian, R.id.bt_jilu, R.id.ll_zhifubao, R.id.ll_weixin})
    public void onViewClicked(View view) {
        // The ids are the four views the binder attached listeners to.
        switch (view.getId()) {
            case R.id.bt_tixian:
                tixian();
                break;
            case R.id.bt_jilu:
                StartActivity(WithdrawalrecordActivity.class);
                break;
            case R.id.ll_zhifubao:
                // The chosen row gets ico_img15 and the other row gets ico_img16, so the icons
                // reflect select.
                if (isBangDingZFB) {
                    select = 1;
                    imgWeixin.setImageResource(R.drawable.ico_img16);
                    imgZhifubao.setImageResource(R.drawable.ico_img15);
                } else {
                    // When the account is not bound, select is left unchanged and the binding
                    // screen opens with the row's label as its argument. The flags only refresh
                    // when shopDetile runs again.
                    StartActivity(BindingaccountActivity.class, "支付宝");
                }
                break;
            case R.id.ll_weixin:
                if (isBangDingWX) {
                    select = 2;
                    imgWeixin.setImageResource(R.drawable.ico_img15);
                    imgZhifubao.setImageResource(R.drawable.ico_img16);
                } else {
                    StartActivity(BindingaccountActivity.class, "微信");
                }
                break;
        }
    }

    /**
     * tixian checks first that a mode is chosen and then that an amount is entered, and posts only
     * if both hold. The amount is not checked against the balance here; the handler's cap is the
     * only limit applied locally.
     */
    public void tixian() {


        if (select == 0) {
            ToastFactory
                    .getToast(baseContext, "请选择提现方式")
                    .show();
            return;
        }
        final String money = etQian.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            ToastFactory
                    .getToast(baseContext, "请输入提现金额")
                    .show();
        } else {

            // The request carries the stored user's token, the shopid from preferences, the
            // trimmed amount text as price, and select as mode.
            StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/storeCash", RequestMethod.POST);
            request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
            request.addHeader("XX-Device-Type", "android");
            request.add("shopid", SPutils.getString(baseContext, "shopid"));
            request.add("price", money);
            request.add("mode", select + "");
            LogUtils.i("aaa", money);
            LogUtils.i("aaa", select + "");
            CallServer.getRequestInstance().add(baseContext, request, new HttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    LogUtils.i("aaa", response.get());
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        // The server's msg is toasted before the code is checked, so the user sees
                        // it whether the request succeeded or not.
                        ToastFactory
                                .getToast(baseContext, jsonObject.getString("msg"))
                                .show();
                        // A code of "0" leaves the user on this screen with only the toast. Any
                        // other code counts as success.
                        if (jsonObject.getString("code").equals("0")) {

                        } else {
                            Intent intent = new Intent(baseContext, TiXianJieGuoActivity.class);
                            // select is read when the response arrives, not when the request was
                            // sent, while money is the value captured at send time.
                            intent.putExtra("leixing", select + "");
                            intent.putExtra("price", money);
                            // If data or sxfprice is absent, getJSONObject or getString throws
                            // JSONException. That is caught below, so the result screen is not
                            // opened after the toast.
                            intent.putExtra("sxfprice", jsonObject.getJSONObject("data").getString("sxfprice"));
                            startActivity(intent);
                            // The event is posted before finish() so other screens can refresh
                            // their income data.
                            EventBus.getDefault().post(new Fragment1Even("shouruguanli"));
                            finish();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // A failed request gives no feedback from this listener, and the screen stays as
                // it is.
                @Override
                public void onFailed(int what, Response<String> response) {

                }
            }, true);


        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shopDetile(TiXianEven even) {
        // The bus delivers every TiXianEven to this method, so only the "shopDetile" tag triggers
        // the reload.
        if (!even.getEven().equals("shopDetile")) return;
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/getShopInfo", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("id", SPutils.getString(baseContext, "shopid"));
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListenermoney<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jsonObject, String message) {
                Gson gson = new Gson();
                try {

                    // The data object is mapped onto ShopInfo. Its withdrawable amount is both
                    // shown and stored as the ketixian cap.
                    ShopInfo bean = gson.fromJson(jsonObject.getString("data"), ShopInfo.class);
                    tvKetiyue.setText("可提现余额：" + bean.getWithdrawableamount());
                    ketixian = bean.getWithdrawableamount();
                    // For each account type, an empty value hides the icon, shows the text view
                    // and clears the flag; a value does the reverse. select is not reset here.
                    if (TextUtils.isEmpty(bean.getAlipay())) {
                        imgZhifubao.setVisibility(View.GONE);
                        tvZhifubaow.setVisibility(View.VISIBLE);
                        isBangDingZFB = false;
                    } else {
                        imgZhifubao.setVisibility(View.VISIBLE);
                        tvZhifubaow.setVisibility(View.GONE);
                        isBangDingZFB = true;
                    }
                    if (TextUtils.isEmpty(bean.getWechatnumber())) {
                        imgWeixin.setVisibility(View.GONE);
                        tvWeixinw.setVisibility(View.VISIBLE);
                        isBangDingWX = false;
                    } else {
                        imgWeixin.setVisibility(View.VISIBLE);
                        tvWeixinw.setVisibility(View.GONE);
                        isBangDingWX = true;
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true);
    }

    /**
     * Gson target for the data object returned by getSystemSet; only rate is read in this file.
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

    /**
     * Fetches the fee rate without the token headers. A code of "0" is ignored, and any other code
     * stores the rate string in shouxufeilv.
     */
    public void getHuilu() {
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Public/getSystemSet", RequestMethod.POST);
        CallServer.getRequestInstance().add(baseContext, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {

                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(response.get());

                    if (jsonObject.getString("code").equals("0")) {

                    } else {
                        Sys sys = gson.fromJson(jsonObject.getString("data"), Sys.class);

                        BigDecimal rate = new BigDecimal(sys.getRate());
                        BigDecimal hundred = new BigDecimal("100");
                        shouxufeilv = sys.getRate();

                        // The label shows the rate as a percentage, for example "0.006" × 100 =
                        // 0.600, displayed as 0.6.
                        tvShouxufei.setText("提现需要扣除" + rate.multiply(hundred).doubleValue() + "%手续费");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, false);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the finished activity stops receiving
        // TiXianEven.
        EventBus.getDefault().unregister(this);
    }
}
