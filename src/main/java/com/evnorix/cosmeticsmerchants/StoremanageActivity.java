/*
 * Shop-management screen that shows the shop's avatar, name, collection count and background, and
 * opens sub-screens on tap. onCreate binds the views and calls initData once with a "logo" event
 * so the header loads at once. It then registers on the default EventBus so later "logo" or "bg"
 * events refresh the same views, and onDestroy unregisters. Each load posts the current user's
 * token and the stored shop id, and the response handler writes the result into the bound views.
 */
package com.evnorix.cosmeticsmerchants;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.bean.ShopData;
import com.evnorix.event.Fragment1Even;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.utils.SPutils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺管理
 */

public class StoremanageActivity extends BaseActivity {
    /**
     * Fields are package-private so the generated binder can assign them directly.
     */
    @Bind(R.id.img_dianpu)
    ImageView imgDianpu;
    @Bind(R.id.tv_dpname)
    TextView tvDpname;
    @Bind(R.id.tv_scnum)
    TextView tvScnum;
    @Bind(R.id.iv_bg)
    ImageView ivBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storemanage);
        // Must follow setContentView, since the binder searches the inflated layout; until then
        // every bound field is null.
        ButterKnife.bind(this);
        changeTitle("店铺管理");
        // Reuses the subscriber method directly, passing a "logo" message so it gets past the
        // filter below.
        initData(new Fragment1Even("logo"));
        // EventBus throws when the same subscriber is registered twice, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Any Fragment1Even posted on the default bus arrives here on the main thread, where the
     * response handler can write into the views; the "logo" and "bg" messages reload the shop info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initData(Fragment1Even event) {
        // Every other message returns without a request. A null message throws
        // NullPointerException here.
        if (!event.getMessage().equals("logo") && !event.getMessage().equals("bg")) return;
        StringRequest stringRequest = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/getShopInfo", RequestMethod.POST);
        stringRequest.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        stringRequest.addHeader("XX-Device-Type", "android");
        stringRequest.add("id", SPutils.getString(baseContext, "shopid"));
        CallServer.getRequestInstance().add(baseContext, stringRequest, new CustomHttpListener<ShopData>(baseContext, true, ShopData.class) {

            @Override
            public void doWork(ShopData shopData, String jo) {
                tvDpname.setText(shopData.getTitle());
                // The count is joined to the suffix, so a collection of 12 shows as "12收藏".
                tvScnum.setText(shopData.getCollection() + "收藏");
                // If an image fails to load, Glide shows the given mipmap instead.
                Glide.with(baseContext).load(shopData.getAvatar()).apply(new RequestOptions().error(R.mipmap.moren)).into(imgDianpu);
                Glide.with(baseContext).load(shopData.getBackground()).apply(new RequestOptions().error(R.mipmap.shopbg)).into(ivBg);
            }
        }, true);
    }

    /**
     * Dispatches on the tapped view's id. An id without a case, such as tv_dianpulook, does
     * nothing.
     */
    @OnClick({R.id.tv_setting, R.id.tv_ziliao, R.id.tv_biaoqian, R.id.tv_dianpulook, R.id.ll_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_setting:
                StartActivity(TradesettingActivity.class);
                break;
            case R.id.tv_ziliao:
                StartActivity(StoredataActivity.class);
                break;
            case R.id.tv_biaoqian:
                StartActivity(ShopBiaoQianActivity.class);
                break;
            case R.id.ll_info:
                StartActivity(ShopInfoActivity.class);
                break;
        }
    }


    /**
     * Matches the registration in onCreate, so the bus holds no reference to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
