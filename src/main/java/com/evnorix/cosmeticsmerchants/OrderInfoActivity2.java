/*
 * Shows one shop order's details to the merchant and handles the actions available for it.
 * onCreate reads the order id from the intent, binds the views and calls initData. initData posts
 * the id to the order-info endpoint, and on a "1" response code it parses the data into
 * noPyaDetailed and lets setData fill the screen. setData also shows or hides sections and buttons
 * according to the order status. onViewClicked copies the order number, opens a chat with the
 * buyer, opens DeliveryActivity, or closes or deletes the order after a prompt in the shared
 * dialog. The screen finishes itself after a close or delete, or when a DingDanEven with message
 * "关闭详情" arrives.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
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
import com.evnorix.nohttp.HttpListener;
import com.evnorix.utils.LogUtils;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ScreenSizeUtils;
import com.evnorix.utils.ToastFactory;
import com.sendtion.xrichtext.GlideApp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * baseContext and changeTitle come from BaseActivity. The annotated fields below are assigned by
 * OrderInfoActivity2$$ViewBinder when ButterKnife.bind runs.
 */
public class OrderInfoActivity2 extends BaseActivity {
    @Bind(R.id.img_title_back)
    ImageView imgTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_title_rigth)
    ImageView imgTitleRigth;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.main_title)
    LinearLayout mainTitle;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_dianpu)
    TextView tvDianpu;
    @Bind(R.id.rv_dingdanDetile)
    RecyclerView rvDingdanDetile;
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
    @Bind(R.id.ll_peiShong)
    LinearLayout llPeiShong;
    @Bind(R.id.tv_ordernum)
    TextView tvOrdernum;
    @Bind(R.id.tv_dingdanfuzhi)
    TextView tvDingdanfuzhi;
    @Bind(R.id.tv_ordertime)
    TextView tvOrdertime;
    @Bind(R.id.tv_orderstatus)
    TextView tvOrderstatus;
    @Bind(R.id.tv_payment)
    TextView tvPayment;
    @Bind(R.id.ll_payFangshi)
    LinearLayout llPayFangshi;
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
    @Bind(R.id.ll_wuliuName)
    LinearLayout llWuliuName;
    @Bind(R.id.ll_wuliuDanhao)
    LinearLayout llWuliuDanhao;
    @Bind(R.id.rv_GR)
    RecyclerView rvGR;
    @Bind(R.id.tv_fahuoPhoto)
    TextView tvFahuoPhoto;
    @Bind(R.id.tv_wuliuName)
    TextView tvWuliuName;
    @Bind(R.id.ll_anniu)
    LinearLayout llAnniu;

    /**
     * The order id comes from the intent extra "id". It is sent as the "id" parameter of the info,
     * close and delete requests alike.
     */
    private String id;
    private Gson gson;
    /**
     * Holds the most recently parsed order and stays null until a load succeeds. setData, the
     * contact handler and the ship handler all read it.
     */
    private DingDanNoPyaDetailed noPyaDetailed;
    /**
     * One NormalDialog serves the call, close and delete prompts. Each prompt sets its own title,
     * text and button listeners right after show, replacing whatever the previous prompt
     * installed.
     */
    private NormalDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before ButterKnife.bind, because binding looks the views
        // up in this layout.
        setContentView(R.layout.activity_order_info);
        ButterKnife.bind(this);
        changeTitle("订单管理");
        id = getIntent().getStringExtra("id");
        LogUtils.i("iddddd", id);
        gson = new Gson();
        // The request runs asynchronously, so the fields set below are already in place before any
        // response arrives.
        initData(true);
        dialog = new NormalDialog(baseContext);
        // Registration lets myfinish receive DingDanEven posts. onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread whichever thread posted the
     * event. Only the message "关闭详情" closes the screen; "upData" and other messages are ignored
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myfinish(DingDanEven even) {
        if (even.getMessage().equals("关闭详情")) {
            finish();
        }
    }

    /**
     * Builds a POST carrying the stored user's token and the device type as headers, plus the
     * order id. isOnCreate is handed to CallServer unchanged.
     */
    private void initData(boolean isOnCreate) {
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/getShopOrderInfo", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("id", id);
        CallServer.getRequestInstance().add(baseContext, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.get());
                    // org.json's getString also turns a numeric code into text, so both {"code":1}
                    // and {"code":"1"} take the success branch.
                    if("1".equals(object.getString("code")))
                    {
                              // Gson maps the "data" object onto DingDanNoPyaDetailed and replaces
                              // any order loaded before. The button bar is shown only on this
                              // path.
                              noPyaDetailed = gson.fromJson(object.getString("data"), DingDanNoPyaDetailed.class);
                              llAnniu.setVisibility(View.VISIBLE);
                              setData();
                    }else{
                        // Any other code hides the action buttons. Views filled by an earlier load
                        // keep their text.
                        llAnniu.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    llAnniu.setVisibility(View.GONE);
                }

            }

            // A network failure changes nothing on screen and shows no message.
            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, isOnCreate);
    }

    /**
     * Requires noPyaDetailed to be set; only the success branch of initData calls this. Amounts
     * are shown exactly as the server sends them, with a "¥" prefix and no rounding.
     */
    private void setData() {
        DingDanNoPyaDetailed bean = noPyaDetailed;
        tvAdd.setText(bean.getAddress() + bean.getHousenumber());
        tvUsername.setText(bean.getReceiver() + "   " + bean.getPhone());
        tvDianpu.setText(bean.getShoptitle());
        tvPeisongfei.setText("¥" + bean.getFreight());
        tvYouhuiquan.setText("-¥" + bean.getDiscountamount());
        tvNums.setText("共" + bean.getGoodsnum() + "件商品 实付款");
        tvZongjiage.setText("¥" + bean.getTotal());
        // isEmpty treats null and "" alike, so both show the "no message" placeholder.
        if (TextUtils.isEmpty(bean.getMemo())) {
            tvLiuyan.setText("未留言");
        } else {
            tvLiuyan.setText(bean.getMemo());
        }
        tvOrdernum.setText(bean.getNumber());
        tvOrdertime.setText(bean.getCreate_time());
        // Status codes 1, 2, 3, 4, 9 and 99 map to status labels. Any other value leaves whatever
        // text the layout has.
        if (bean.getStatus() == 1) {
            tvOrderstatus.setText("待付款");
        } else if (bean.getStatus() == 2) {
            tvOrderstatus.setText("待发货");
        } else if (bean.getStatus() == 3) {
            tvOrderstatus.setText("已发货");
        } else if (bean.getStatus() == 4) {
            tvOrderstatus.setText("已收货");
        } else if (bean.getStatus() == 9) {
            tvOrderstatus.setText("已关闭");
        } else if (bean.getStatus() == 99) {
            tvOrderstatus.setText("已删除");
        }
        rvDingdanDetile.setLayoutManager(new LinearLayoutManager(baseContext));
        // With nested scrolling off, the item list moves with its scrolling parent instead of
        // scrolling on its own.
        rvDingdanDetile.setNestedScrollingEnabled(false);
        rvDingdanDetile.setAdapter(new CommonAdapter<DingDanNoPyaDetailed.ItemBean>(baseContext, R.layout.item_dingdaing2, bean.getItem()) {
            @Override
            protected void convert(ViewHolder holder, final DingDanNoPyaDetailed.ItemBean item, int position) {
                holder.setText(R.id.tv_title, item.getTitle());
                holder.setText(R.id.tv_danjian, "¥" + item.getPrice());
                holder.setText(R.id.tv_jianshu, "x" + item.getNum());
                // img starts empty, so an item with no image string still goes to Glide and gets
                // the moren error drawable.
                String img = "";
                if (item.getImgs() != null) {
                    // The image field is a comma-separated list, and only the first entry becomes
                    // the thumbnail. For example, "a.jpg,b.jpg" shows "a.jpg".
                    String[] imgs = item.getImgs().split(",");
                    img = imgs[0];
                }
                GlideApp.with(mContext)
                        .load(img)
                        .apply(new RequestOptions()
                                .error(R.drawable.moren))
                        .into(((ImageView) holder.getView(R.id.imgShop)));
            }
        });
        // Each case only touches some views, and any view it leaves alone keeps its visibility and
        // text from the layout.
        int status = noPyaDetailed.getStatus();
        switch (status) {
            // Status 1 shows the contact and close buttons and hides the delivery, unpaid-actions
            // and payment-method sections.
            case 1:
                tvLianximaijia.setVisibility(View.VISIBLE);
                tvGuanbi.setVisibility(View.VISIBLE);
                llPeiShong.setVisibility(View.GONE);
                llWeizhifu.setVisibility(View.GONE);
                llPayFangshi.setVisibility(View.GONE);
                break;
            case 2:
                // pay_type 1 is labelled as Alipay, and every other value is labelled as WeChat
                // Pay. The same rule is repeated in cases 3 and 4.
                if (bean.getPay_type() == 1) {
                    tvPayment.setText("在线支付(支付宝支付)");
                } else {
                    tvPayment.setText("在线支付(微信支付)");
                }
                llPeiShong.setVisibility(View.GONE);
                tvLianximaijia.setVisibility(View.VISIBLE);
                tvFahuo.setVisibility(View.VISIBLE);
                llWeizhifu.setVisibility(View.GONE);
                break;
            case 3:
                tvLianximaijia.setVisibility(View.VISIBLE);
                llWuliuName.setVisibility(View.GONE);
                llWuliuDanhao.setVisibility(View.GONE);
                // distribution 1, 2 and 3 select the delivery-method label. Other values leave the
                // layout text.
                if (bean.getDistribution() == 1) {
                    tvPeisongfangshi.setText("同城配送");
                } else if (bean.getDistribution() == 2) {
                    tvPeisongfangshi.setText("商家自送");
                } else if (bean.getDistribution() == 3) {
                    tvPeisongfangshi.setText("快递配送");
                }
                // sendgoods can be missing, so the courier contact line and the ship time are
                // filled only when it exists.
                if (bean.getSendgoods() != null) {
                    tvPeisonguser.setText(bean.getSendgoods().getContacts() + "       " + bean.getSendgoods().getPhone());
                }
                if (bean.getPay_type() == 1) {
                    tvPayment.setText("在线支付(支付宝支付)");
                } else {
                    tvPayment.setText("在线支付(微信支付)");
                }
                if (bean.getSendgoods() != null) {
                    tvFahuotime.setText(bean.getSendgoods().getCreatetime());
                }
                // The call icon gets a listener only for status 3. The null check inside the
                // listener also covers a sendgoods that is missing when the icon is tapped.
                imgCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The call prompt shows the courier phone from sendgoods; without one
                        // there is nothing to dial.
                        if (bean.getSendgoods() == null) return;
                        dialog.style(1).title("拨打电话")
                                .titleTextColor(R.color.Text_Coler)
                                .content(bean.getSendgoods().getPhone())
                                .contentTextColor(R.color.Text_Coler)
                                .btnTextColor(R.color.Text_Coler).btnText("取消", "呼叫")
                                .show();
                        dialog.setOnBtnClickL(new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        }, new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // ACTION_DIAL opens the dialer with the number filled in and does
                                // not place the call, so no call permission is needed.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getSendgoods().getPhone()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                    }
                });
                // Shipping photos are laid out in a three-column grid.
                rvGR.setLayoutManager(new GridLayoutManager(baseContext, 3));
                LogUtils.i("aaaa", (noPyaDetailed.getSendgoods() != null ? noPyaDetailed.getSendgoods().getImgs() : null) + "photo");
                // A null or empty photo string skips straight to the "no photos" text.
                if (noPyaDetailed.getSendgoods() != null && noPyaDetailed.getSendgoods().getImgs() != null && !noPyaDetailed.getSendgoods().getImgs().equals("")) {
                    String[] strings = noPyaDetailed.getSendgoods().getImgs().split(",");
                    // split drops trailing empty strings, so a value of just "," gives a
                    // zero-length array and shows the placeholder text.
                    if (strings.length == 0) {
                        tvFahuoPhoto.setText("暂无发货照片");
                    } else {
                        final List<String> list = new ArrayList<>();
                        for (String s : strings) {
                            list.add(s);
                        }
                        rvGR.setAdapter(new CommonAdapter<String>(baseContext, R.layout.item_imageview, list) {

                            @Override
                            protected void convert(ViewHolder holder, String item, final int position) {
                                // Each cell is one third of the screen width, minus 30 px across
                                // and 100 px down. For example, a 1080 px wide screen gives 360,
                                // so the image is 330 by 260 px.
                                int width = ScreenSizeUtils.getInstance(baseContext).getScreenWidth() / 3;
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width - 30, width - 100);
                                holder.getView(R.id.imageView).setLayoutParams(params);
                                // strings and list hold the same entries in the same order, so
                                // strings[position] is the tapped item.
                                GlideApp.with(baseContext).load(strings[position]).apply(new RequestOptions()
                                        .error(R.drawable.ic_default_image))
                                        .into((ImageView) holder.getView(R.id.imageView));
                                // The shared item layout has a delete icon, which is hidden
                                // because these photos are read-only here.
                                holder.getView(R.id.iv_delete).setVisibility(View.GONE);
                                holder.getView(R.id.imageView).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Passes the whole photo list and the tapped index, so the
                                        // viewer can page through every photo.
                                        Intent intent = new Intent(baseContext, PhotoViewActivity2.class);
                                        intent.putStringArrayListExtra("paths", (ArrayList<String>) list);
                                        intent.putExtra("position", position);
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                    }
                } else {
                    tvFahuoPhoto.setText("暂无发货照片");
                }


                break;
            // Status 4 reuses the logistics-name row as a completion-time row: it relabels it and
            // puts the process time into tvWuliu.
            case 4:
                llWuliuDanhao.setVisibility(View.GONE);
                llPeiShong.setVisibility(View.GONE);
                if (bean.getPay_type() == 1) {
                    tvPayment.setText("在线支付(支付宝支付)");
                } else {
                    tvPayment.setText("在线支付(微信支付)");
                }
                if (bean.getSendgoods() != null) {
                    tvFahuotime.setText(bean.getSendgoods().getCreatetime());
                }
                tvWuliuName.setText("完成时间：");
                if (bean.getProcess() != null && bean.getProcess().getCreatetime() != null) {
                    tvWuliu.setText(bean.getProcess().getCreatetime());
                }
                rvGR.setLayoutManager(new GridLayoutManager(baseContext, 3));
                LogUtils.i("aaa", (noPyaDetailed.getSendgoods() != null ? noPyaDetailed.getSendgoods().getImgs() : null) + "--");
                if (noPyaDetailed.getSendgoods() != null && noPyaDetailed.getSendgoods().getImgs() != null && !noPyaDetailed.getSendgoods().getImgs().equals("")) {
                    final String[] strings = noPyaDetailed.getSendgoods().getImgs().split(",");
                    LogUtils.i("aaa", strings.toString() + "--");
                    if (strings.length == 0) {
                        tvFahuoPhoto.setText("暂无发货照片");
                    } else {
                        final List<String> list = new ArrayList<>();
                        for (String s : strings) {
                            list.add(s);
                        }
                        rvGR.setAdapter(new CommonAdapter<String>(baseContext, R.layout.item_imageview, list) {

                            @Override
                            protected void convert(ViewHolder holder, String item, final int position) {
                                int width = ScreenSizeUtils.getInstance(baseContext).getScreenWidth() / 3;
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width - 30, width - 100);
                                holder.getView(R.id.imageView).setLayoutParams(params);
                                GlideApp.with(baseContext).load(strings[position]).apply(new RequestOptions()
                                        .error(R.drawable.ic_default_image))
                                        .into((ImageView) holder.getView(R.id.imageView));
                                holder.getView(R.id.iv_delete).setVisibility(View.GONE);
                                holder.getView(R.id.imageView).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Unlike case 3, this opens PhotoViewActivity with just
                                        // the single tapped image and the extra show=0.
                                        Intent it = new Intent(baseContext, PhotoViewActivity.class);
                                        it.putExtra("show", 0);
                                        it.putExtra("img", strings[position]);
                                        startActivity(it);
                                    }
                                });
                            }
                        });
                    }
                } else {
                    tvFahuoPhoto.setText("暂无发货照片");
                }
                break;
            // Status 9 hides the contact and close buttons and shows only delete, along with
            // hiding the delivery and payment sections.
            case 9:
                tvLianximaijia.setVisibility(View.GONE);
                tvGuanbi.setVisibility(View.GONE);
                tvShanchu.setVisibility(View.VISIBLE);
                llPeiShong.setVisibility(View.GONE);
                llWeizhifu.setVisibility(View.GONE);
                llPayFangshi.setVisibility(View.GONE);

                break;
            // Status 99 and unknown codes change no visibility.
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and keep calling
        // myfinish on it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by the binder's debounced listeners on the five action views, with the clicked view's
     * id selecting the action.
     */
    @OnClick({R.id.tv_dingdanfuzhi, R.id.tv_lianximaijia, R.id.tv_fahuo, R.id.tv_guanbi, R.id.tv_shanchu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dingdanfuzhi:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the order number text, trimmed, as a plain-text clip labelled "Label".
                ClipData mClipData = ClipData.newPlainText("Label", tvOrdernum.getText().toString().trim());
                clipboardManager.setPrimaryClip(mClipData);
                ToastFactory.getToast(baseContext, "复制成功").show();
                break;
            case R.id.tv_lianximaijia:
                // Opens a private chat whose target id is the buyer's uid as a string, with the
                // receiver's name as the title. noPyaDetailed must have been loaded first.
                RongIM.getInstance().startPrivateChat(baseContext, noPyaDetailed.getUid() + "", noPyaDetailed.getReceiver());
                break;
            case R.id.tv_fahuo:
                Intent intent = new Intent(this, DeliveryActivity.class);
                // The whole order bean goes to DeliveryActivity as an extra, which is why
                // DingDanNoPyaDetailed has to be Serializable or Parcelable.
                intent.putExtra("dingdan", noPyaDetailed);
                startActivity(intent);
                break;
            case R.id.tv_guanbi:
                dialog.style(1).title("提示")
                        .content("确认关闭订单")
                        .titleTextColor(R.color.Text_Coler)
                        .contentTextColor(R.color.Text_Coler)
                        .btnTextColor(R.color.Text_Coler).btnText("取消", "确认")
                        .show();
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // The dialog closes before the request is sent. newstatus 9 is the same
                        // code that setData shows as closed.
                        dialog.dismiss();
                        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/shopOrderClose", RequestMethod.POST);
                        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
                        request.addHeader("XX-Device-Type", "android");
                        request.add("id", id);
                        request.add("newstatus", "9");
                        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
                            @Override
                            public void doWork(JSONObject results, String msg) {
                                try {
                                    // If the response has no "msg", getString throws, the catch
                                    // swallows it, and the screen stays open without the event or
                                    // finish.
                                    ToastFactory.getToast(baseContext, results.getString("msg")).show();
                                    // "upData" is meant for other listening screens. This
                                    // activity's own myfinish ignores it, so finish is called
                                    // explicitly.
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
            case R.id.tv_shanchu:
                dialog.style(1).title("提示")
                        .titleTextColor(R.color.Text_Coler)
                        .content("确认删除订单")
                        .contentTextColor(R.color.Text_Coler)
                        .btnTextColor(R.color.Text_Coler).btnText("取消", "确认")
                        .show();
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        // Delete sends only the order id, with no status parameter. On success it
                        // shows the server's message, posts "upData" and finishes, just like
                        // close.
                        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/shopOrderDelete", RequestMethod.POST);
                        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
                        request.addHeader("XX-Device-Type", "android");
                        request.add("id", id);
                        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
                            @Override
                            public void doWork(JSONObject results, String msg) {
                                try {
                                    ToastFactory.getToast(baseContext, results.getString("msg")).show();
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
            default:
                break;
        }
    }
}
