/*
 * Shows one category's paged list with pull-to-refresh, load-more and an empty placeholder. Each
 * request sends pageIndex as page, a size of 10 and the category id as classid. Refresh, load-more
 * and the response handler all share pageIndex. A successful reply for page 1 replaces the list, a
 * later page is appended, and every success moves pageIndex up by one. After a success or a
 * network failure, checkEmpty chooses between the list and the placeholder by item count.
 */
package com.evnorix.fragment.faxiansj;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evnorix.base.App;
import com.evnorix.base.BaseFragment;
import com.evnorix.cosmeticsmerchants.R;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.HttpListener;
import com.evnorix.utils.SPutils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class Fragmentfaxianlist extends BaseFragment {


    @Bind(R.id.smart)
    SmartRefreshLayout smart;
    @Bind(R.id.recycle_list)
    RecyclerView recycleList;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * The next page to request. It starts at 1 and refresh sets it back to 1.
     */
    private int pageIndex = 1;

    /**
     * The adapter reads this list directly. It is changed in place and then notifyDataSetChanged
     * is called.
     */
    ArrayList<FindListBean.FindItemBean> datas = new ArrayList<>();

    FindAdapter2 adapter;
    private String type;
    private String id;
    /**
     * Keeps the type and the id. loadData sends the id as classid.
     */
    public Fragmentfaxianlist(String cate,String id) {
        this.type = cate;
        this.id = id;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faxianlist, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initview must run before loadData, because the response handler uses smart and the
        // adapter that initview sets up.
        initview();
        loadData(true);

    }


    private void initview() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recycleList.setLayoutManager(linearLayoutManager);
        recycleList.setItemAnimator(new DefaultItemAnimator());
        adapter = new FindAdapter2(getActivity(), R.layout.item_faxianlist, datas);
        smart.setRefreshHeader(new ClassicsHeader(getContext()));
        smart.setRefreshFooter(new ClassicsFooter(getContext()));
        recycleList.setAdapter(adapter);
        // Refresh resets pageIndex to 1 so the reply clears the list, while load-more keeps the
        // current index. Both pass false for showDialog, but the first load passes true.
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 1;
                loadData(false);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void loadData(boolean showDialog) {
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/getSharingList", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(getContext()).getToken());
        request.addHeader("XX-Device-Type", "android");
        // After the first successful load pageIndex is 2, so the next load-more asks for page 2.
        request.add("page", pageIndex);
        request.add("size", "10");
        request.add("classid", id);
        CallServer.getRequestInstance().add(getContext(), request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // The views are unbound once the page is left, and a new view loads again.
                if (smart == null) return;
                try {
                    JSONObject object = new JSONObject(response.get());
                    if ("1".equals(object.getString("code"))) {
                        // The reply is parsed a second time with Gson, and the items sit under
                        // data, then data again.
                        List<FindListBean.FindItemBean> data = new Gson().fromJson(response.get(), FindListBean.class).getData().getData();
                        // On page 1 the old items are cleared before the new ones are added, so a
                        // refresh replaces the list.
                        if (pageIndex == 1) {
                            datas.clear();
                            smart.finishRefresh(true);
                        } else {
                            smart.finishLoadMore(true);

                        }
                        if (data != null && data.size() > 0) {
                            datas.addAll(data);
                        }
                        adapter.notifyDataSetChanged();
                        checkEmpty();
                        // This runs even when the page came back empty. Page 1 moves it to 2, then
                        // a load-more moves it to 3, and so on.
                        pageIndex += 1;
                    } else if (pageIndex == 1) {
                        smart.finishRefresh(false);
                    } else {
                        smart.finishLoadMore(false);
                    }
                } catch (Exception e) {
                    // A parse error also ends the indicator as failed without moving pageIndex.
                    if (pageIndex == 1 && smart != null) {
                        smart.finishRefresh(false);
                    } else {
                        smart.finishLoadMore(false);
                    }
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // The view may be gone by the time the reply comes back.
                if (smart == null) return;
                if (pageIndex == 1) {
                    smart.finishRefresh(false);
                } else {
                    smart.finishLoadMore(false);

                }
                checkEmpty();

            }
        }, showDialog);
    }

    /**
     * Shows the list when the adapter has at least one item, and the placeholder otherwise.
     */
    private void checkEmpty() {
        if (adapter.getItemCount() > 0) {
            recycleList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recycleList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

        }
    }
}
