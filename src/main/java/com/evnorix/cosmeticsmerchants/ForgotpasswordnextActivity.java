/*
 * Handles the second step of the password reset. It reads the phone number passed in the launching
 * intent's "id" extra, lets the user type and confirm a new password, and posts both passwords
 * with that number as username. A toggle switches the first field between hidden and visible text.
 * When the listener's doWork runs, it shows the server's msg, opens LoginActivity with the phone
 * number and finishes.
 */
package com.evnorix.cosmeticsmerchants;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.utils.ToastFactory;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

/*
*找回密码
* */
public class ForgotpasswordnextActivity extends BaseActivity {

    @Bind(R.id.et_reg_psw)
    EditText etRegPsw;
    @Bind(R.id.img_reg_eye)
    ToggleButton imgRegEye;
    @Bind(R.id.et_reg_psw2)
    EditText etRegPsw2;
    /**
     * Starts empty but is replaced by the extra, which getStringExtra returns as null when the
     * intent lacks it.
     */
    String _phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpasswordnext);
        ButterKnife.bind(this);
        changeTitle("忘记密码");
        if (getIntent()!=null){
            _phone = getIntent().getStringExtra("id");
        }

        imgRegEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only etRegPsw is switched here; the confirm field is not touched.
                if (isChecked) {
                    etRegPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etRegPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @OnClick(R.id.bt_psdmima)
    public void onViewClicked() {
        xiugai();
    }

    private void xiugai() {
        String _psd = etRegPsw.getText().toString().trim();
        String _newpsd = etRegPsw2.getText().toString().trim();
        // Only an empty first field and a mismatch with the second are checked. Both are trimmed,
        // so "abc" and "abc " match, while an empty pair is caught by the first check.
        if (TextUtils.isEmpty(_psd)) {
            ToastFactory.getToast(baseContext, "新密码不能为空！").show();
        } else if (!_psd.equals(_newpsd)) {
            ToastFactory.getToast(baseContext, "再次密码不一致请重新输入！").show();
        } else {
            StringRequest stringRequest = new StringRequest(App.BASEURL + "api/user/Public/setPasswordVerify", RequestMethod.POST);
            stringRequest.addHeader("XX-Token","YOUR_XX_TOKEN");
            stringRequest.addHeader("XX-Device-Type","mobile");
            stringRequest.add("username", _phone);
            stringRequest.add("password", _psd);
            stringRequest.add("confirm_password", _newpsd);
            CallServer.getRequestInstance().add(baseContext, stringRequest, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
                @Override
                public void doWork(JSONObject o, String code) {
                    try {
                        // A JSON error, such as a missing msg key, is only printed and the screen
                        // stays open, because the navigation comes after the toast.
                        ToastFactory.getToast(baseContext, o.getString("msg")).show();
                        StartActivity(LoginActivity.class,_phone);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, true);
        }

    }
}
