/*
 * Shows a shop's withdrawal records as a paged list with pull-to-refresh and load-more. onCreate
 * binds the views, wires up the adapter and the refresh listener, and then asks for the first page
 * with a dialog. Each response handler reads the shared page field to decide whether to replace or
 * append rows and whether to finish the refresh or the load-more indicator. A successful response
 * leaves load-more on only while pages remain and then advances page. Tapping a row opens the
 * detail screen with that record.
 */
package com.evnorix.cosmeticsmerchants;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evnorix.adapter.WithdrawlAdapter;
import com.evnorix.base.App;
import com.evnorix.base.BaseActivity;
import com.evnorix.base.OnItemClickListener;
import com.evnorix.bean.JiLuBean;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.HttpListener;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalrecordActivity extends BaseActivity {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Page the next request asks for and its response is treated as. 1 means replace the list and
     * re-check the empty view; above 1 means append. It only advances after a code 1 response.
     */
    private int page = 1;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.ll_datanull)
    LinearLayout llDatanull;
    WithdrawlAdapter adapter;
    ArrayList<JiLuBean.DataBean> datas = new ArrayList<JiLuBean.DataBean>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawalrecord);
        ButterKnife.bind(this);
        changeTitle("提现记录");
        initview();
        getdata(true);
    }

    private void initview() {
        linearLayoutManager = new LinearLayoutManager(baseContext);
        recyclerview.setLayoutManager(linearLayoutManager);

        // Tapping a row starts WithdrawalInfoActivity with the tapped record under the extra
        // "bean". putExtra only accepts it because the bean is Serializable or Parcelable.
        adapter = new WithdrawlAdapter(baseContext, new OnItemClickListener<JiLuBean.DataBean>() {
            @Override
            public void onClick(View view, int position, JiLuBean.DataBean bean) {
                Intent intent = new Intent(baseContext,WithdrawalInfoActivity.class);
                intent.putExtra("bean",bean);
                startActivity(intent);
            }
        });
        recyclerview.setAdapter(adapter);
        // Both callbacks pass false, so neither shows a dialog. Load-more leaves page as the last
        // success advanced it, so it asks for the next page.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getdata(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page before the request makes the response replace the list and
                // re-check the empty view.
                page = 1;
                getdata(false);
            }
        });

    }
    /**
     * 获取提现记录
     */
    private void getdata(boolean isdialog) {
        // Posts the stored shop id and the current page with the user's token. The handlers below
        // read page when the response arrives, not the value that was sent.
        StringRequest request = new StringRequest(App.BASEURL+ "api/likeface/Shop_manage_ext/getStoreCashList", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(baseContext).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("shopid", SPutils.getString(baseContext, "shopid"));
        request.add("page", page);
        CallServer.getRequestInstance().add(baseContext, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    // Only code 1 counts as success. The list payload is the "data" value, read
                    // back as a string and parsed a second time with Gson into JiLuBean.
                    if (jsonObject.getInt("code") == 1) {
                        JiLuBean jiLuBean = gson.fromJson(jsonObject.getString("data"), JiLuBean.class);

                        // On page 1, a null or empty list clears the adapter and shows the
                        // placeholder; otherwise the new rows replace the old ones.
                        if (page == 1) {
                            if (jiLuBean.getData() == null || jiLuBean.getData().isEmpty()) {
                                adapter.clearData();
                                llDatanull.setVisibility(View.VISIBLE);
                            } else {
                                adapter.setData(jiLuBean.getData());
                                llDatanull.setVisibility(View.GONE);
                            }
                            smartRefreshLayout.finishRefresh(true);
                        } else {
                            smartRefreshLayout.finishLoadMore(true);
                            // An empty later page only stops the indicator and leaves the shown
                            // rows as they were.
                            if (jiLuBean.getData() != null && !jiLuBean.getData().isEmpty()) {
                                adapter.addData(jiLuBean.getData());
                            }
                        }
                        // Example: on page 2 with last_page 3, load-more stays on and page becomes
                        // 3; on page 3, the check 3 < 3 turns load-more off. A last_page of 0 or 1
                        // turns it off after the first page.
                        smartRefreshLayout.setEnableLoadMore(page < jiLuBean.getLast_page());
                        page++;
                    } else if (jsonObject.getInt("code") == 10001) {
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh(false);
                        } else {
                            smartRefreshLayout.finishLoadMore(false);
                        }
                        Toast.makeText(baseContext, "请重新登录", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(baseContext, WelComeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        // Any other code shows the server's msg and stops the indicator. page is
                        // not advanced, so the next request asks for the same page again.
                        ToastFactory.getToast(baseContext, jsonObject.getString("msg")).show();
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh(false);
                        } else {
                            smartRefreshLayout.finishLoadMore(false);
                        }
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or that lacks "code" or "data", only stops the
                    // indicator; page and the list are unchanged.
                    e.printStackTrace();
                    if (page == 1) {
                        smartRefreshLayout.finishRefresh(false);
                    } else {
                        smartRefreshLayout.finishLoadMore(false);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A network failure finishes whichever indicator matches the current page with
                // failure and shows a toast, without advancing page.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
                ToastFactory.getToast(baseContext, "请检查你的网络设置").show();
                // A failed first page empties the list and shows the placeholder; a failed
                // load-more keeps the rows already shown.
                if (page == 1) {
                    adapter.clearData();
                    llDatanull.setVisibility(View.VISIBLE);
                }
            }
        }, isdialog);
    }
}
