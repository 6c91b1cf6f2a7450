package com.evnorix.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.evnorix.cosmeticsmerchants.R;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.StringRequest;

import net.idik.lib.slimadapter.SlimAdapter;

/**
 * Base of the app's screens: the common title bar (title text, back arrow), screen starts, and the
 * fields and request helpers the list screens share.
 */
public class BaseActivity extends AppCompatActivity {
    protected Activity baseContext = this;
    protected LinearLayoutManager linearLayoutManager;
    protected int pager = 1;
    protected Request<String> mRequest01, mRequest02;
    protected boolean isLoadingMore;
    protected SlimAdapter mAdapterex;

    /** Shows the title in the title bar; its back arrow closes the screen. */
    public void changeTitle(String title) {
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) tvTitle.setText(title);
        View back = findViewById(R.id.img_title_back);
        if (back != null) back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void StartActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** Starts cls with the string extra "id". */
    public void StartActivity(Class<?> cls, String id) {
        startActivity(new Intent(this, cls).putExtra("id", id));
    }

    /**
     * A POST request; a path without a scheme is under App.BASEURL + "api/". With withToken the
     * signed-in user's XX-Token and XX-Device-Type "android" headers are added.
     */
    public StringRequest getRequest(String url, boolean withToken) {
        StringRequest request = new StringRequest(url.startsWith("http") ? url : App.BASEURL + "api/" + url, RequestMethod.POST);
        if (withToken) {
            request.addHeader("XX-Token", SPutils.getCurrentUser(this).getToken());
            request.addHeader("XX-Device-Type", "android");
        }
        return request;
    }

    public void showToast(String msg) {
        ToastFactory.getToast(this, msg).show();
    }
}
