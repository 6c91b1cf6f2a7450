/*
 * Shows the shop's job positions in a list and acts on a tap according to the "id" extra the
 * screen was started with. onCreate sets the title for the three known modes, builds the adapter
 * in init and then loads the list; onResume loads it again. With "选择岗位" a tap creates a
 * sub-account from the launching intent's extras. With "岗位管理" it opens SelectjobActivity to edit
 * the position. With "修改岗位" it sends the position for the user in the "uid" extra. After a
 * successful create or change, the screen posts a ZhangHaoEven and finishes.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evnorix.adapter.GangWeiAdapter;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.base.OnItemClickListener;
import com.evnorix.bean.GangWeiBen;
import com.evnorix.event.ZhangHaoEven;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GangWeiGuanliActivity extends BaseActivity {

    @Bind(R.id.rv_gangwei)
    RecyclerView rvGangwei;
    private GangWeiAdapter gangWeiAdapter;
    /**
     * Mode string from the "id" extra. onCreate and every list tap compare it with the three
     * literals. Any other value keeps the default title, and an unmatched non-null value makes
     * taps do nothing.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gang_wei_guanli);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        // Each branch uses the mode itself as the title, so the title text equals the extra; the
        // isEmpty check comes before equals so a missing extra is skipped.
        if (!TextUtils.isEmpty(id) && id.equals("岗位管理")) {
            changeTitle(id);
        } else if (!TextUtils.isEmpty(id) && id.equals("选择岗位")) {
            changeTitle(id);
        } else if (!TextUtils.isEmpty(id) && id.equals("修改岗位")) {
            changeTitle(id);
        }
        init();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen becomes visible, so a position created or edited in
        // SelectjobActivity shows up on return.
        initData();
    }

    private void init() {
        // The listener gets the tapped row's DataBean; its id, made a string with + "", is the
        // position key that every branch sends or forwards.
        gangWeiAdapter = new GangWeiAdapter(baseContext, new OnItemClickListener<GangWeiBen.DataBean>() {
            @Override
            public void onClick(View view, int position, GangWeiBen.DataBean data) {
                // The three checks are independent ifs, but the mode can equal only one literal,
                // so at most one action runs per tap.
                if (id.equals("选择岗位")) {
                    ziZhagnHao(data.getId() + "");
                }
                if (id.equals("岗位管理")) {
                    Intent intent = new Intent(baseContext, SelectjobActivity.class);
                    // This screen stays open behind the editor; the list is refreshed by onResume
                    // when the editor returns.
                    intent.putExtra("id", "编辑岗位");
                    intent.putExtra("gid", data.getId() + "");
                    startActivity(intent);
                }
                if (id.equals("修改岗位")) {
                    xiugaiGangWei(data.getId() + "");
                }
            }
        });

        rvGangwei.setLayoutManager(new LinearLayoutManager(baseContext));
        rvGangwei.setAdapter(gangWeiAdapter);
    }

    /***
     * 修改员工
     * @param gwbh
     */
    private void xiugaiGangWei(String gwbh) {
        // Sends the launching intent's uid extra with the chosen position as auth, so the caller
        // must supply uid when opening in "修改岗位" mode.
        StringRequest request = new StringRequest(App.BASEURL + "api/user/Profile/userInfoExt", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("uid", getIntent().getStringExtra("uid"));
        request.add("auth", gwbh);
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jo, String msg) {
                // If the reply has no msg, getString throws before the event and finish, and the
                // screen stays open.
                try {
                    ToastFactory.getToast(baseContext, jo.getString("msg")).show();
                    // The "UPData" event lets EventBus subscribers elsewhere refresh their account
                    // data before this screen closes.
                    EventBus.getDefault().post(new ZhangHaoEven("UPData"));
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true);
    }

    /****
     * 员工岗位接口
     */
    private void initData() {
        // Asks for the positions of the shop whose shopid is stored in SPutils; each reply
        // replaces the adapter's data.
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/getAuthList", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("shopid", SPutils.getString(baseContext, "shopid"));
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jo, String msg) {
                try{
                    // A parse error keeps whatever the adapter showed before and says so.
                    GangWeiBen gangWeiBen = new Gson().fromJson(jo.toString(),GangWeiBen.class);
                    gangWeiAdapter.setData(gangWeiBen.getData());
                }catch (Exception e){
                    ToastFactory.getToast(baseContext, "数据加载失败").show();
                }
            }
        }, true);
    }


    /****
     * 新建岗位
     */
    @OnClick(R.id.bt_xinjian)
    public void onViewClicked() {
        // Hands "新建岗位" to the base class's StartActivity helper to open SelectjobActivity; the new
        // position appears through the onResume reload.
        StartActivity(SelectjobActivity.class, "新建岗位");
    }

    /****
     * 子账号接口
     *
     * @param bh
     */
    public void ziZhagnHao(String bh) {
        // Account name, password and nickname come from the extras of the intent that opened this
        // screen, so the caller must put name, mima and nicheng there before starting it in "选择岗位"
        // mode.
        Intent intent = getIntent();
        final String name = intent.getStringExtra("name");
        String mima = intent.getStringExtra("mima");
        String nicheng = intent.getStringExtra("nicheng");

        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_Manage/addChildUser", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("shopid", SPutils.getString(baseContext, "shopid"));
        request.add("childusername", name);
        request.add("password", mima);
        request.add("user_nickname", nicheng);
        // The tapped position becomes the new sub-account's auth value.
        request.add("auth", bh);
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jo, String msg) {
                // Only a success reaches here; a refusal is shown by the listener and the screen
                // stays open.
                try{
                    // optString falls back to "添加成功" when msg is missing, so a reply without msg
                    // still posts the event and finishes.
                    ToastFactory.getToast(baseContext,jo.optString("msg", "添加成功")).show();
                    EventBus.getDefault().post(new ZhangHaoEven("UPData"));
                    finish();
                }catch (Exception e){

                }
            }
        }, true);
    }
}
