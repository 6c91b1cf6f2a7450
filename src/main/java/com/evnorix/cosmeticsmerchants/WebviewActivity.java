/*
 * Loads one platform page chosen by the caller's id extra and shows its HTML; the title starts
 * blank and is replaced by the page's title when the reply arrives.
 */
package com.evnorix.cosmeticsmerchants;

import android.os.Bundle;
import android.webkit.WebView;

import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.yolanda.nohttp.rest.StringRequest;

import org.json.JSONObject;

/**
 * Shows a page the platform keeps: extra "id" "1" is the registration agreement, "4" the opening
 * tutorial. The server returns its title and HTML content.
 */
public class WebviewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webView = findViewById(R.id.webview);
        changeTitle("");
        StringRequest request = getRequest("likeface/Public/getPage", false);
        request.add("id", getIntent().getStringExtra("id"));
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jo, String code) {
                JSONObject data = jo.optJSONObject("data");
                if (data != null) {
                    changeTitle(data.optString("title"));
                    // Using App.BASEURL as the base lets relative links and images in the content
                    // resolve against the server; a reply without data leaves the page blank and
                    // the title empty.
                    webView.loadDataWithBaseURL(App.BASEURL, data.optString("content"), "text/html", "utf-8", null);
                }
            }
        }, true);
    }
}
