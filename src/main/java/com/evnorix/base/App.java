/*
 * Sets up the process-wide application object: it initializes the RongIM and JPush SDKs,
 * configures NoHttp with one-minute connect and read timeouts and debug logging, records the
 * display size, and keeps a static reference to itself for getApplication(). BASEURL is the prefix
 * that the request code appends endpoint paths to. getCurProcessName finds the calling process's
 * name by matching its pid against the running processes.
 */
package com.evnorix.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.evnorix.Constant;
import com.yolanda.nohttp.Logger;
import com.yolanda.nohttp.NoHttp;

import io.rong.imkit.RongIM;

public class App extends Application {

	private static App mInstance;

	public static String BASEURL = "https://service.example/";
	public static int screenWidth;
	public static int screenHeight;

	public static App getApplication() {
		return mInstance;
	}
    @Override
   public void onCreate() {
        super.onCreate();
        RongIM.init(this);
        JPushInterface.setDebugMode(Constant.DEBUG_MODE_LOG); //设置是否开启日志
        JPushInterface.init(this);
        // mInstance is set only when onCreate runs, so getApplication() returns null before then.
        mInstance = this;
		// 初始化
        NoHttp.initialize(this);
        NoHttp.initialize(this, new NoHttp.Config()
                .setConnectTimeout(60 * 1000) // 设置全局连接超时时间，单位毫秒
                .setReadTimeout(60 * 1000) // 设置全局服务器响应超时时间，单位毫秒
        );
       Logger.setTag("com.sampleapp");
		Logger.setDebug(true); // 开始NoHttp的调试模式，这样就能看到请求过程和日志

		// screenWidth and screenHeight hold the default display size in pixels. They are set only here, so they keep
		// the orientation the app was started in.
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		screenWidth=wm.getDefaultDisplay().getWidth();
		screenHeight=wm.getDefaultDisplay().getHeight();
    }

  public static String getCurProcessName(Context context) {

    int pid = android.os.Process.myPid();

    ActivityManager activityManager = (ActivityManager) context
            .getSystemService(Context.ACTIVITY_SERVICE);

    for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
            .getRunningAppProcesses()) {

        if (appProcess.pid == pid) {

            return appProcess.processName;

        }

    }

    // Reached when no running process entry has this pid, so callers must handle a null name.
    return null;

}
}
