/*
 * Logs the user out. It clears the stored profile and login values, sends a logout request, logs
 * out of RongIM and then opens the welcome screen in a new, cleared task. When the logout comes
 * from a login elsewhere, a confirm-only dialog is shown first and navigation waits for the
 * confirm. If that dialog fails, navigation happens at once.
 */
package com.evnorix.fragment.faxiansj;

import android.content.Context;
import android.content.Intent;

import com.evnorix.MyView.dialog.ActionDialog;
import com.evnorix.base.App;
import com.evnorix.cosmeticsmerchants.WelComeActivity;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.utils.SPutils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.StringRequest;

import io.rong.imkit.RongIM;

public class ProjectUtils {
    /**
     * 退出登陆
     */
    public static void doExit(final Context baseContext, boolean isRemoteLogin) {
        //还原数据
        SPutils.putString(baseContext, "KEY_SEX", "");
        SPutils.putString(baseContext, "KEY_BIRTHDAY", "");
        SPutils.putString(baseContext, "KEY_PHONE", "");
        SPutils.putString(baseContext, "KEY_PWD", "");
        SPutils.putString(baseContext, "KEY_NICKNAME", "");
        SPutils.putString(baseContext, "KEY_USERHEAD", "");
        SPutils.putString(baseContext, "KEY_USERSIGN", "");

        //删除当前登录账号信息
        SPutils.putString(baseContext, "UserID", "");
        SPutils.putString(baseContext, "Token", "");

        // The server reply is ignored because the listener's doWork does nothing.
        netExit(baseContext);//退出登录
        RongIM.getInstance().logout();

        // True means the session was ended by a login somewhere else.
        if(isRemoteLogin){//异地登录
            try {
                ActionDialog dialog = new ActionDialog(baseContext, "您的账号被异地登录\n您被迫下线", 2);
                dialog.setOnlyConfirmListeer(new ActionDialog.OnOnlyConfirmListeer() {
                    @Override
                    public void onOnlyConfirm() {
                        // Navigation happens only after the user confirms the dialog.
                        SPutils.loginOut(baseContext);
                        //跳转登录页
                        Intent intent = new Intent(baseContext, WelComeActivity.class);
                        // NEW_TASK lets a context that is not an Activity start the screen, and
                        // CLEAR_TASK removes the old back stack so Back cannot return to signed-in
                        // screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        baseContext.startActivity(intent);
                    }
                });

                dialog.show();
            }catch(Exception e){
                e.printStackTrace();
                SPutils.loginOut(baseContext);
                //跳转登录页
                Intent intent = new Intent(baseContext, WelComeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                baseContext.startActivity(intent);
            }
        }else{
            SPutils.loginOut(baseContext);
            //跳转登录页
            Intent intent = new Intent(baseContext, WelComeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            baseContext.startActivity(intent);
        }

    }

    public static void netExit(Context context) {//网络退出登陆
        // Sends nothing when SPutils reports the user as not logged in.
        if (!SPutils.isLogin(context))return;
        StringRequest request = new StringRequest(App.BASEURL + "api/user/Profile/logout", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(context).getToken());
        request.addHeader("XX-Device-Type", "android");
        CallServer.getRequestInstance().add(context, 0, request, new CustomHttpListener<BaseBean>(context, true, BaseBean.class) {
            @Override
            public void doWork(BaseBean baseBean, String code) {
            }
        }, false, false);
    }
}
