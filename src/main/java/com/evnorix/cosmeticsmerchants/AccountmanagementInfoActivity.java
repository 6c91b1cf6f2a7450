/*
 * Shows and manages one child account of the current shop. onCreate reads the account id and row
 * position, wires the rows, loads the details from getChildUserList and registers on EventBus, so
 * that a ZhangHaoEven with message "UPData" reloads them; onDestroy unregisters. The nickname,
 * login name and password rows open XiuGaiZiZhangHaoXinXiActivity with a title, the post row opens
 * GangWeiGuanliActivity, and the remove button calls deleteChildUser. Every request is built by
 * request(), which adds the stored token and the device type headers.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.event.Fragment4Even;
import com.evnorix.event.ZhangHaoEven;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One child account (extras "id" and "position" of its row): its data, the screens that edit it,
 * and its removal, which posts Fragment4Even("yichuzzh") for the list.
 */
public class AccountmanagementInfoActivity extends BaseActivity implements View.OnClickListener {

    private String id;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountmanagement_info);
        changeTitle("子账号信息");
        // id stays a String because getdata compares it with each row's id as a string; position
        // is only sent back in the removal event and defaults to 0.
        id = getIntent().getStringExtra("id");
        position = getIntent().getIntExtra("position", 0);
        for (int v : new int[]{R.id.ll_nicheng, R.id.ll_dengluming, R.id.ll_mima, R.id.ll_gangwei, R.id.bt_yichu}) {
            findViewById(v).setOnClickListener(this);
        }
        getdata();
        // Registered after the first load starts; the unregister in onDestroy keeps EventBus from
        // holding on to the finished activity.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UPData(ZhangHaoEven zhangHaoEven) {
        // Only the message "UPData" triggers a reload; any other ZhangHaoEven is ignored.
        if (zhangHaoEven.getMsg().equals("UPData")) {
            getdata();
        }
    }

    private StringRequest request(String path) {
        StringRequest request = new StringRequest(App.BASEURL + path, RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        return request;
    }

    public void getdata() {
        // The server returns all child accounts of the shop, and the one to show is picked out by
        // id below.
        StringRequest request = request("api/likeface/Shop_Manage/getChildUserList");
        request.add("shopid", SPutils.getString(baseContext, "shopid"));
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jo, String code) {
                try {
                    JSONArray data = jo.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject bean = data.getJSONObject(i);
                        // Rows with another id are skipped, so if no row matches, the views stay
                        // as they were.
                        if (!bean.getString("id").equals(id)) continue;
                        JSONArray authlist = bean.optJSONArray("authlist");
                        ((TextView) findViewById(R.id.tv_name)).setText(bean.getString("user_nickname"));
                        ((TextView) findViewById(R.id.tv_dengluming)).setText(bean.getString("mobile"));
                        ((TextView) findViewById(R.id.tv_gangwei)).setText(authlist != null && authlist.length() > 0 ? authlist.getJSONObject(0).getString("title") : "");
                        ((TextView) findViewById(R.id.tv_status)).setText(bean.getInt("user_status") == 2 ? "已禁用" : "已启用");
                    }
                } catch (JSONException e) {
                    // An absent or mistyped field throws before the remaining views of that row
                    // are set, so those keep their previous text.
                    e.printStackTrace();
                }
            }
        }, true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_nicheng:
                edit("修改昵称");
                break;
            case R.id.ll_dengluming:
                edit("修改登录名");
                break;
            case R.id.ll_mima:
                edit("修改密码");
                break;
            case R.id.ll_gangwei:
                Intent intent = new Intent(baseContext, GangWeiGuanliActivity.class);
                // The "id" extra carries the mode string 修改岗位, not an id; the account id travels
                // as "uid".
                intent.putExtra("id", "修改岗位");
                intent.putExtra("uid", id);
                startActivity(intent);
                break;
            case R.id.bt_yichu:
                yichu();
                break;
        }
    }

    /**
     * All three text edits share one screen and differ only in the title extra; the account goes
     * along as "uid".
     */
    private void edit(String title) {
        Intent intent = new Intent(baseContext, XiuGaiZiZhangHaoXinXiActivity.class);
        intent.putExtra("uid", id);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void yichu() {
        StringRequest request = request("api/likeface/Shop_Manage/deleteChildUser");
        request.add("id", id);
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jo, String code) {
                ToastFactory.getToast(baseContext, jo.optString("msg")).show();
                // The event carries the id and the row position so the list can drop that row, and
                // the screen closes straight after.
                EventBus.getDefault().post(new Fragment4Even("yichuzzh", id, position));
                finish();
            }
        }, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
