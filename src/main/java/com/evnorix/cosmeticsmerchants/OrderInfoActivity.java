/*
 * Shows one shop order, loaded by its id, and lets the merchant act on it. onCreate binds the
 * views, reads the id extra and starts initData. The POST response fills phone and noPyaDetailed,
 * hands the bean to setData2 to fill the text fields and item list, and then shows or hides the
 * action buttons by order status. Clicks from the bound views arrive in onViewClicked, which opens
 * call dialogs, copies the order number, posts a close request or opens DeliveryActivity with the
 * loaded bean. An EventBus subscription, registered in onCreate and removed in onDestroy, finishes
 * the screen on one specific message.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.bean.DingDanNoPyaDetailed;
import com.evnorix.event.DingDanEven;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.utils.LogUtils;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.sendtion.xrichtext.GlideApp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfoActivity extends BaseActivity {

    /**
     * Each annotated field is filled by the view binder during ButterKnife.bind in onCreate and
     * cleared by its unbind, so none may be read before that call.
     */
    @Bind(R.id.img_title_back)
    ImageView imgTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_title_rigth)
    ImageView imgTitleRigth;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_dianpu)
    TextView tvDianpu;
    @Bind(R.id.tv_peisongfei)
    TextView tvPeisongfei;
    @Bind(R.id.tv_youhuiquan)
    TextView tvYouhuiquan;
    @Bind(R.id.tv_nums)
    TextView tvNums;
    @Bind(R.id.tv_zongjiage)
    TextView tvZongjiage;
    @Bind(R.id.tv_liuyan)
    TextView tvLiuyan;
    @Bind(R.id.tv_songdatime)
    TextView tvSongdatime;
    @Bind(R.id.tv_peisongfangshi)
    TextView tvPeisongfangshi;
    @Bind(R.id.tv_peisonguser)
    TextView tvPeisonguser;
    @Bind(R.id.img_call)
    ImageView imgCall;
    @Bind(R.id.img_all)
    ImageView imgAll;
    @Bind(R.id.tv_ordernum)
    TextView tvOrdernum;
    @Bind(R.id.tv_ordertime)
    TextView tvOrdertime;
    @Bind(R.id.tv_orderstatus)
    TextView tvOrderstatus;
    @Bind(R.id.tv_payment)
    TextView tvPayment;
    @Bind(R.id.tv_fahuotime)
    TextView tvFahuotime;
    @Bind(R.id.tv_wuliu)
    TextView tvWuliu;
    @Bind(R.id.tv_wuliudanhao)
    TextView tvWuliudanhao;
    @Bind(R.id.ll_weizhifu)
    LinearLayout llWeizhifu;
    @Bind(R.id.tv_shanchu)
    TextView tvShanchu;
    @Bind(R.id.tv_lianximaijia)
    TextView tvLianximaijia;
    @Bind(R.id.tv_fahuo)
    TextView tvFahuo;
    @Bind(R.id.tv_guanbi)
    TextView tvGuanbi;
    @Bind(R.id.ll_peiShong)
    LinearLayout llPeiShong;
    @Bind(R.id.tv_dingdanfuzhi)
    TextView tvDingdanfuzhi;
    @Bind(R.id.rv_dingdanDetile)
    RecyclerView rvDingdanDetile;
    @Bind(R.id.ll_payFangshi)
    LinearLayout llPayFangshi;
    /**
     * Order id from the "id" intent extra. It is sent as the "id" parameter of both the detail
     * request and the close request.
     */
    private String id;
    /**
     * Set only in initData's response handler and read by setData2 and by the delivery button. It
     * stays null until that response has been parsed.
     */
    private DingDanNoPyaDetailed noPyaDetailed;//求情返回的javabean
    /**
     * Taken from the "phone" field of the response data. It is shown and dialled by both call
     * dialogs. It stays null until the response arrives.
     */
    private String phone;
    /**
     * Created in onCreate before initData is called, so it already exists when the response
     * handler parses the order.
     */
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        // Binding comes right after setContentView, so the views exist to be found and are
        // assigned before anything below writes to them.
        ButterKnife.bind(this);
        changeTitle("订单管理");
        // Read before initData, because the request adds it as a parameter when it is built. A
        // missing extra leaves it null.
        id = getIntent().getStringExtra("id");
        LogUtils.i("iddddd",id);
        gson = new Gson();
        initData(true);
        // The subscriber goes live only after the detail request has been queued. onDestroy
        // removes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate. Without it, EventBus would keep holding and
        // delivering to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so finish() is called there. Only the exact message compared below
     * closes the screen. The "upData" event this class posts after closing an order does not
     * match, so that flow calls finish itself instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myfinish(DingDanEven even) {
        if (even.getMessage().equals("关闭详情")) {
            finish();
        }
    }

    /**
     * Fills the header, price and status fields from the bean. Unlike setData2, it builds no item
     * list, sets no payment label and shows the delivery method whatever the status. Values are
     * concatenated as they come, so a freight of 5 shows as ¥5. A status or distribution code
     * outside the listed ones leaves that view's previous text in place.
     */
    private void setData(DingDanNoPyaDetailed noPyaDetailed) {
        tvAdd.setText(noPyaDetailed.getAddress() + noPyaDetailed.getHousenumber());
        tvUsername.setText(noPyaDetailed.getReceiver() + "   " + noPyaDetailed.getPhone());
        tvDianpu.setText(noPyaDetailed.getShoptitle());
        tvPeisongfei.setText("¥" + noPyaDetailed.getFreight());
        tvYouhuiquan.setText("-¥" + noPyaDetailed.getDiscountamount());
        tvNums.setText("共" + noPyaDetailed.getGoodsnum() + "件商品 实付款");
        tvZongjiage.setText(noPyaDetailed.getTotal() + "");
        // TextUtils.isEmpty also treats a null memo as empty, so both cases show the fixed
        // no-message text.
        if (TextUtils.isEmpty(noPyaDetailed.getMemo())) {
            tvLiuyan.setText("未留言");
        } else {
            tvLiuyan.setText(noPyaDetailed.getMemo());
        }
        if (noPyaDetailed.getDistribution()==1){
            tvPeisongfangshi.setText("同城配送");
        }else if (noPyaDetailed.getDistribution()==2){
            tvPeisongfangshi.setText("商家自送");
        }else if (noPyaDetailed.getDistribution()==3){
            tvPeisongfangshi.setText("快递配送");
        }

        tvOrdernum.setText(noPyaDetailed.getNumber());
        tvOrdertime.setText(noPyaDetailed.getCreate_time());
        if (noPyaDetailed.getStatus() == 1) {
            tvOrderstatus.setText("待支付");
        } else if (noPyaDetailed.getStatus() == 2) {
            tvOrderstatus.setText("待发货");
        } else if (noPyaDetailed.getStatus() == 3) {
            tvOrderstatus.setText("待收货");
        } else if (noPyaDetailed.getStatus() == 4) {
            tvOrderstatus.setText("已收货");
        } else if (noPyaDetailed.getStatus() == 9) {
            tvOrderstatus.setText("已关闭");
        } else if (noPyaDetailed.getStatus() == 99) {
            tvOrderstatus.setText("已删除");
        }
    }
    /**
     * Accepts any type but acts only on a DingDanNoPyaDetailed. Any other argument, including
     * null, changes nothing. On top of the fields setData fills, it builds the item list and the
     * payment label. It shows the delivery method and courier contact only when the stored order's
     * status is 3.
     */
    private <T> void setData2(final T noPyaDetailed) {
        if (noPyaDetailed instanceof DingDanNoPyaDetailed){
            DingDanNoPyaDetailed hasPyDetailed= (DingDanNoPyaDetailed) noPyaDetailed;
            tvAdd.setText(hasPyDetailed.getAddress() + hasPyDetailed.getHousenumber());
            tvUsername.setText(hasPyDetailed.getReceiver() + "   " + hasPyDetailed.getPhone());
            tvDianpu.setText(hasPyDetailed.getShoptitle());
            tvPeisongfei.setText("¥" + hasPyDetailed.getFreight());
            tvYouhuiquan.setText("-¥" + hasPyDetailed.getDiscountamount());
            tvNums.setText("共" + hasPyDetailed.getGoodsnum() + "件商品 实付款");
            tvZongjiage.setText(hasPyDetailed.getTotal() + "");
            if (TextUtils.isEmpty(hasPyDetailed.getMemo())) {
                tvLiuyan.setText("未留言");
            } else {
                tvLiuyan.setText(hasPyDetailed.getMemo());
            }

            tvOrdernum.setText(hasPyDetailed.getNumber());
            tvOrdertime.setText(hasPyDetailed.getCreate_time());
            // Status 1 gets a different label here than in setData. Codes other than 1, 2, 3, 4, 9
            // and 99 keep the previous text.
            if (hasPyDetailed.getStatus() == 1) {
                tvOrderstatus.setText("待付款");
            } else if (hasPyDetailed.getStatus() == 2) {
                tvOrderstatus.setText("待发货");
            } else if (hasPyDetailed.getStatus() == 3) {
                tvOrderstatus.setText("待收货");
            } else if (hasPyDetailed.getStatus() == 4) {
                tvOrderstatus.setText("已收货");
            } else if (hasPyDetailed.getStatus() == 9) {
                tvOrderstatus.setText("已关闭");
            } else if (hasPyDetailed.getStatus() == 99) {
                tvOrderstatus.setText("已删除");
            }
            // A fresh layout manager and adapter are set on every call, so each call replaces the
            // whole list with the bean's current items.
            rvDingdanDetile.setLayoutManager(new LinearLayoutManager(baseContext));
            rvDingdanDetile.setNestedScrollingEnabled(false);
            rvDingdanDetile.setAdapter(new CommonAdapter<DingDanNoPyaDetailed.ItemBean>(baseContext, R.layout.item_dingdaing2, hasPyDetailed.getItem()) {
                @Override
                protected void convert(ViewHolder holder, DingDanNoPyaDetailed.ItemBean itemBean, int position) {
                    holder.setText(R.id.tv_title,itemBean.getTitle());
                    holder.setText(R.id.tv_danjian,"¥"+itemBean.getPrice());
                    holder.setText(R.id.tv_jianshu,"x"+itemBean.getNum());
                    // Stays empty when imgs is null. Otherwise only the first comma-separated
                    // entry is used, so "a.jpg,b.jpg" loads a.jpg.
                    String pictures = "";
                        if (itemBean.getImgs()!=null){
                            String[] img = itemBean.getImgs().split(",");
                            pictures=img[0];}

                    // error(R.drawable.moren) puts the placeholder into the item's image when
                    // loading the chosen path fails.
                    GlideApp.with(mContext).load(pictures).apply(new RequestOptions().error(R.drawable.moren)).into((ImageView) holder.getView(R.id.imgShop));
                }
            });
            //支付方式
            if (hasPyDetailed.getPay()!=null&&hasPyDetailed.getPay().getNewstatus()==1){
                // Reached only when pay is non-null and its newstatus is 1. A null pay or any
                // other newstatus falls through to the second label.
                tvPayment.setText("在线支付(支付宝支付)");
            }else {
                tvPayment.setText("在线支付(微信支付)");
            }
            //配送方式
            //判断是否已经发货
            if (this.noPyaDetailed.getStatus()==3){
                // The status test above reads the field this.noPyaDetailed, not the argument.
                // initData assigns the field before calling this method with it, so both are the
                // same object there. For any status other than 3, these delivery rows keep their
                // previous text.
                if (hasPyDetailed.getDistribution()==1){
                    tvPeisongfangshi.setText("同城配送");
                }else if (hasPyDetailed.getDistribution()==2){
                    tvPeisongfangshi.setText("商家自送");
                }else if (hasPyDetailed.getDistribution()==3){
                    tvPeisongfangshi.setText("快递配送");
                }
                // The courier contact is written only when sendgoods is present, as the contact
                // name and phone separated by spaces.
                if (hasPyDetailed.getSendgoods()!=null){
                    tvPeisonguser.setText(hasPyDetailed.getSendgoods().getContacts()+"       "+hasPyDetailed.getSendgoods().getPhone());
                }
            }
        }

    }
        /**
         * Posts the order id with the current user's token and device headers and handles the
         * reply in doWork. The parsing order matters: phone is read first, then the bean is parsed
         * and stored in the field, and only then is setData2 called, because setData2 reads that
         * field. A JSONException from a missing data, phone or status key is caught and printed,
         * and every step after the failing one is skipped.
         */
        private void initData(final boolean isShow) {
        StringRequest orderManage = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/getShopOrderInfo", RequestMethod.POST);
        orderManage.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        orderManage.addHeader("XX-Device-Type", "android");
        orderManage.add("id", id);
        CallServer.getRequestInstance().add(baseContext, orderManage, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jsonObject, String msg) {
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    phone = data.getString("phone");
                    noPyaDetailed = gson.fromJson(data.toString(), DingDanNoPyaDetailed.class);
                    setData2(noPyaDetailed);
                    // Read after setData2, so a missing status still leaves the text filled while
                    // the buttons keep their layout visibility.
                    int status = data.getInt("status");
                    // Status 1 shows contact and close. Status 2 hides close and shows ship,
                    // contact and the payment row. Status 3 only shows contact. Any other status
                    // leaves visibility as the layout set it.
                    switch (status) {
                        case 1:
                            llPeiShong.setVisibility(View.GONE);
                            llWeizhifu.setVisibility(View.GONE);
                            tvShanchu.setVisibility(View.GONE);
                            llPayFangshi.setVisibility(View.GONE);
                            tvLianximaijia.setVisibility(View.VISIBLE);
                            tvGuanbi.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            llPeiShong.setVisibility(View.GONE);
                            llWeizhifu.setVisibility(View.GONE);
                            tvShanchu.setVisibility(View.GONE);
                            llPayFangshi.setVisibility(View.VISIBLE);
                            tvGuanbi.setVisibility(View.GONE);
                            tvFahuo.setVisibility(View.VISIBLE);
                            tvLianximaijia.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            tvLianximaijia.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                       }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true);

    }

    /**
     * The five ids match the listeners the view binder installs. Each click arrives with the
     * clicked view, so the switch picks the action by getId().
     */
    @OnClick({R.id.img_call,  R.id.tv_dingdanfuzhi, R.id.tv_fahuo, R.id.tv_lianximaijia, R.id.tv_guanbi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The dialog displays the order's phone, and the call button dials it.
            case R.id.img_call:
                // This dialog opens even before the order has loaded, while phone is still unset.
                // The confirm button below guards against that case.
                final NormalDialog normalDialog=new NormalDialog(baseContext);
                normalDialog.style(1).title("拨打电话").titleTextColor(R.color.Text_Coler).content(phone).contentTextColor(R.color.Text_Coler)
                        .btnTextColor(R.color.Text_Coler).btnText("取消", "呼叫").show();
                normalDialog.setOnBtnClickL(new OnBtnClickL() {
                                                @Override
                                                public void onBtnClick() {
                                                    normalDialog.dismiss();
                                                }
                                            },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // order not loaded yet: nothing to dial
                                if (TextUtils.isEmpty(phone)) {
                                    normalDialog.dismiss();
                                    return;
                                }
                                // ACTION_DIAL opens the dialer with the number filled in rather
                                // than placing the call. For example, a phone of 123 becomes
                                // tel:123.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                normalDialog.dismiss();
                            }
                        });
                break;


            // Copies whatever tvOrdernum currently shows, trimmed. Before the order loads, this is
            // the layout's own text.
            case R.id.tv_dingdanfuzhi:////复制

                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", tvOrdernum.getText().toString().trim()));
                ToastFactory.getToast(baseContext, "复制成功").show();
                break;


            case R.id.tv_lianximaijia:
                // Unlike img_call, this button opens no dialog at all until phone has loaded, so
                // its confirm button needs no check.
                if (TextUtils.isEmpty(phone)) return;
                final NormalDialog normalDialog2=new NormalDialog(baseContext);
                normalDialog2.style(1).title("拨打电话").titleTextColor(R.color.Text_Coler).content(phone).contentTextColor(R.color.Text_Coler)
                        .btnTextColor(R.color.Text_Coler).btnText("取消", "呼叫").show();
                normalDialog2.setOnBtnClickL(new OnBtnClickL() {
                                                @Override
                                                public void onBtnClick() {
                                                    normalDialog2.dismiss();
                                                }
                                            },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                normalDialog2.dismiss();
                            }
                        });
                break;
            case R.id.tv_guanbi://关闭订单
                final NormalDialog normalDialog3=new NormalDialog(baseContext);
                normalDialog3.style(1).title("提示").titleTextColor(R.color.Text_Coler).content("确认关闭订单").contentTextColor(R.color.Text_Coler)
                        .btnTextColor(R.color.Text_Coler).btnText("取消", "确认").show();
                normalDialog3.setOnBtnClickL(new OnBtnClickL() {
                                                @Override
                                                public void onBtnClick() {
                                                    normalDialog3.dismiss();
                                                }
                                            },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // The dialog closes first. The request then sends id with
                                // newstatus 9, the code that setData2 labels as closed.
                                normalDialog3.dismiss();
                                StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/shopOrderClose", RequestMethod.POST);
                                request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
                                request.addHeader("XX-Device-Type", "android");
                                request.add("id", id);
                                request.add("newstatus", "9");
                                CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
                                    @Override
                                    public void doWork(JSONObject results, String msg) {
                                        try {
                                            // A reply without msg throws here, before the event is
                                            // posted, so no upData event goes out and the screen
                                            // stays open.
                                            ToastFactory.getToast(baseContext, results.getString("msg")).show();
                                            // Posted before finish so that subscribers learn of
                                            // the change. This activity's own myfinish ignores
                                            // this message.
                                            EventBus.getDefault().post(new DingDanEven("upData"));
                                            finish();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, true);
                            }
                        });
                break;
            case R.id.tv_fahuo://发货
                Intent intent = new Intent(this, DeliveryActivity.class);
                // Hands the loaded bean to DeliveryActivity under "dingdan". initData makes this
                // button visible only for status 2, after the bean has been set.
                intent.putExtra("dingdan",noPyaDetailed);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
