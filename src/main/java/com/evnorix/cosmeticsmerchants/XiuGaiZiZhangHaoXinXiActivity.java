/*
 * Edits one field of the account named by the "uid" extra. The "title" extra picks the field and
 * also becomes the screen title. On a click, the trimmed text must be non-empty and is then sent
 * by title to one of three POST endpoints, each carrying the stored token. Each success handler
 * shows the server's msg and closes the screen. The nickname and login-name handlers also post a
 * ZhangHaoEven "UPData" event before closing.
 */
package com.evnorix.cosmeticsmerchants;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.event.ZhangHaoEven;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.utils.LogUtils;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class XiuGaiZiZhangHaoXinXiActivity extends BaseActivity {

    @Bind(R.id.et_text)
    EditText etText;
    private String uid;
    private String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiu_gai_zi_zhang_hao_xin_xi);
        ButterKnife.bind(this);
        // title must not be null, because switching on a null String throws NullPointerException.
        // Callers must therefore always pass the "title" extra.
        uid = getIntent().getStringExtra("uid");
        title = getIntent().getStringExtra("title");
        changeTitle(title);
        switch (title){
            case "修改昵称":
                break;
            case "修改登录名":
                break;
            case "修改密码":
                // Only the "修改密码" title changes the input type; the other titles keep the type set
                // in the layout.
                etText.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
                break;
            default:
                break;
        }

    }


    @OnClick(R.id.bt_wc)
    public void onViewClicked() {
        String input = etText.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            ToastFactory.getToast(baseContext,"请输入信息").show();
            return;
        }
        switch (title){
            case "修改昵称":
                xiugainicheng("user_nickname",input);
                break;
            case "修改登录名":
                xiugai("mobile",input);
                break;
            case "修改密码":
                xiugaimima(input);
                break;
            default:
                break;
        }
    }

    private void xiugaimima(String password) {
        // Only the length is checked: "abc12" has 5 characters and is rejected, while any
        // 20-character string is sent.
        if (password.length()<6||password.length()>20){
            ToastFactory.getToast(baseContext,"密码位6-20数字或字母组合").show();
            return;
        }
        StringRequest request = new StringRequest(App.BASEURL+ "api/user/Profile/changePasswordExt", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        // The password and nickname requests identify the account as "id", while the profile
        // request sends it as "uid".
        request.add("id",uid);
        request.add("password",password);
        LogUtils.i("aaa",uid);
        // doWork receives the response as a JSONObject. Unlike the other two requests, this one
        // posts no event before closing.
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jo, String result) {
                try {
                    ToastFactory.getToast(baseContext, jo.getString("msg")).show();
                    // finish sits inside the try, so a response without "msg" throws before it
                    // runs and the screen stays open.
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, true);
    }

    /**
     *修改资料
     */
    private void xiugai(String key, String value) {
        StringRequest request = new StringRequest(App.BASEURL+ "api/user/Profile/userInfoExt", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("uid",uid);
        // key is the form field name, "mobile" for a login-name change.
        request.add(key,value);
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jo, String result) {
                try {
                    ToastFactory.getToast(baseContext, jo.getString("msg")).show();
                    // Posting "UPData" on the default EventBus notifies subscribers of
                    // ZhangHaoEven before this screen finishes.
                    EventBus.getDefault().post(new ZhangHaoEven("UPData"));
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, true);
    }

    /**
     * Sends the change to changeNickname; the click handler passes "user_nickname" as key.
     */
    private void xiugainicheng(String key, String value) {
        StringRequest request = new StringRequest(App.BASEURL+ "api/user/Profile/changeNickname", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("id",uid);
        request.add(key,value);
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jo, String result) {
                try {
                    ToastFactory.getToast(baseContext, jo.getString("msg")).show();
                    EventBus.getDefault().post(new ZhangHaoEven("UPData"));
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, true);
    }

}
