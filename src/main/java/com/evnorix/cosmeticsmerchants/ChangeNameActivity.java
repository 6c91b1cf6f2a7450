/*
 * Lets the user edit the current user's nickname. onCreate fills the field from the stored user,
 * the delete image empties it, and the save action posts the trimmed text to the profile endpoint.
 * On a successful response the stored user copy is updated, two IndividualEven events announce the
 * change, and the screen closes.
 */
package com.evnorix.cosmeticsmerchants;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.bean.User;
import com.evnorix.event.IndividualEven;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.utils.SPutils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;

import org.greenrobot.eventbus.EventBus;

public class ChangeNameActivity extends BaseActivity {

    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        // Binding must come after setContentView so the ids exist, and before the tvTitleRight and
        // etName calls below, which would otherwise hit null fields.
        ButterKnife.bind(this);
        changeTitle("姓名");
        tvTitleRight.setText("保存");
        etName.setText(SPutils.getCurrentUser(baseContext).getUser().getUser_nickname());
    }

    @OnClick({R.id.img_del, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_del:
                etName.setText("");
                break;
            case R.id.tv_title_right:
                String name = etName.getText().toString().trim();
                // Blank or whitespace-only input is ignored without a message, so no request is
                // sent.
                if (!TextUtils.isEmpty(name)) {
                    niCheng(name);
                }
                break;
        }
    }

    /**
     * name is final so the callback can store exactly the value that was sent. The stored user is
     * read again inside doWork, and only its nickname is replaced before it is saved back, so its
     * other fields keep their stored values.
     */
    public void niCheng(final String name) {
        StringRequest request = new StringRequest(App.BASEURL + "api/user/Profile/userInfo", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(this).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("user_nickname", name);
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<String>(baseContext, true, String.class) {
            @Override
            public void doWork(String bean, String code) {
                Toast.makeText(baseContext, "修改成功", Toast.LENGTH_SHORT).show();
                User user = SPutils.getCurrentUser(baseContext);
                user.getUser().setUser_nickname(name);
                SPutils.setCurrentUser(baseContext, user);
                EventBus.getDefault().post(new IndividualEven("昵称"));
                EventBus.getDefault().post(new IndividualEven("fragment4Bendi"));
                finish();
            }
        }, true);
    }
}
