/*
 * Fetches one message by its id extra and renders it in the WebView. When the screen is opened
 * with a list position, it posts Fragment3Even("dingdan", position) once the message has loaded.
 */
package com.evnorix.cosmeticsmerchants;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.event.Fragment3Even;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.yolanda.nohttp.rest.StringRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * One message (extra "id"): a notice shows its news content, an order message its text. Opening it
 * marks it read; with extra "position" the order message list is told to refresh that row.
 */
public class WebviewActivity2 extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webView = findViewById(R.id.webview);
        changeTitle("");
        // -1 means no position was passed, and then no event is posted.
        final int position = getIntent().getIntExtra("position", -1);
        StringRequest request = getRequest("likeface/Message/getMessageInfo", true);
        request.add("id", getIntent().getStringExtra("id"));
        CallServer.getRequestInstance().add(baseContext, request, new CustomHttpListener<JSONObject>(baseContext, false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jo, String code) {
                JSONObject data = jo.optJSONObject("data");
                JSONObject news = data.optJSONObject("news");
                changeTitle(data.optString("title"));
                // The creation time always heads the page; a news post's post_content is inserted
                // as HTML, while without a news object the content is HTML-escaped so characters
                // like < show as typed.
                String html = "<p>" + data.optString("createtime") + "</p>" + (news != null ? news.optString("post_content") : "<p>" + TextUtils.htmlEncode(data.optString("content")) + "</p>");
                webView.loadDataWithBaseURL(App.BASEURL, html, "text/html", "utf-8", null);
                if (position >= 0) {
                    // Posted only after a successful load, so the list row is told to refresh only
                    // when the message was actually fetched.
                    EventBus.getDefault().post(new Fragment3Even("dingdan", position));
                }
            }
        }, true);
    }
}
