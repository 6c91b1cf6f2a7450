/*
 * A discovery screen that shows one of two paged feeds, merchant posts or user posts, switched by
 * a top tab bar and filtered by a category tab bar whose tabs come from the server. onViewCreated
 * builds both tab bars and both lists, requests the categories and registers with EventBus. When
 * the category tabs arrive, their selection starts the first page load. listType, id, pager and
 * pager2 are shared by the tab listeners, the refresh and load-more listener and the response
 * callbacks, which fill datas or yonghuData and then finish the refresh layout's pending state.
 * EventBus events re-fetch one post in place, or the followed-users strip.
 */
package com.evnorix.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.evnorix.MyView.CustomGridView;
import com.evnorix.adapter.YongHuAdapter;
import com.evnorix.base.App;
import com.evnorix.base.BaseFragment;
import com.evnorix.bean.UserSharingList;
import com.evnorix.cosmeticsmerchants.FindInfoActivity;
import com.evnorix.cosmeticsmerchants.FocusActivity;
import com.evnorix.cosmeticsmerchants.MyHomeActivity;
import com.evnorix.cosmeticsmerchants.R;
import com.evnorix.event.Fragment2Even;
import com.evnorix.event.UserZanEven;
import com.evnorix.fragment.faxiansj.FindAdapter2;
import com.evnorix.fragment.faxiansj.FindListBean;
import com.evnorix.fragment.faxiansj.FindTypeBean;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListenermoney;
import com.evnorix.nohttp.HttpListener;
import com.evnorix.utils.CommonUtil;
import com.evnorix.utils.LogUtils;
import com.evnorix.utils.SPutils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sendtion.xrichtext.GlideApp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimAdapterEx;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 发现
 */
@SuppressLint("ValidFragment")
public class fragment2 extends BaseFragment {

    @Bind(R.id.tablayout_mo)
    TabLayout tablayoutMo;
    @Bind(R.id.tablayout_mo2)
    TabLayout tablayoutMo2;
    @Bind(R.id.recycle_list)
    RecyclerView recycleList;
    @Bind(R.id.recycle_list2)
    RecyclerView recycleList2;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.ll_yonghu)
    LinearLayout llYonghu;
    @Bind(R.id.recycle_list3)
    RecyclerView recycleList3;
    @Bind(R.id.rl_guanzhu)
    RelativeLayout rlGuanzhu;
    @Bind(R.id.xian_3)
    LinearLayout xian3;
    /**
     * Stays empty until a category tab is selected. After that it is sent as classid or cid by the
     * list requests, including the single-post re-fetches.
     */
    private String id = "";// 分类id
    /**
     * Chooses which request the refresh and load-more listener and onUserZan issue. It is set only
     * by the top tab listener.
     */
    int listType = 0;//0商家，1用户
    /**
     * The next 1-based merchant page to request. It is reset to 1 by refresh and tab changes and
     * incremented after each successful response. When it reads 1 as a response arrives, that
     * response replaces datas instead of appending to it.
     */
    private int pager = 1;
    /**
     * Same role as pager, but for user posts, and sent as the "pages" parameter.
     */
    private int pager2 = 1;

    /**
     * Handed to FindAdapter2 at construction; code that changes this list then notifies adapter.
     */
    ArrayList<FindListBean.FindItemBean> datas = new ArrayList<>();
    FindAdapter2 adapter;
    /**
     * Kept in the same order as the tabs of tablayoutMo2, so a tab position indexes straight into
     * it to find the category id.
     */
    private ArrayList<FindTypeBean.DataBean> typeData = new ArrayList<>();
    /**
     * User posts bound by mAdapterex. Both loadDataUser and loadDataUserUP write into it and then
     * notify mAdapterex.
     */
    private ArrayList<UserSharingList.SharingBean.DataBean> yonghuData = new ArrayList<>();
    SlimAdapter mAdapterex;
    YongHuAdapter guanZhuAdapter;

    public static fragment2 instantiation() {
        return new fragment2();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // getView is null before onCreateView and after the view is destroyed, hence the check.
        // Otherwise the root view is shown or hidden together with the menu visibility.
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null)
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment2, container, false);
        // Fills the @Bind fields through fragment2$$ViewBinder; everything from onViewCreated on
        // relies on these fields being non-null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs before initview attaches the tablayoutMo listener, so selecting the first top
        // tab while adding it fires nothing, and the first category request is made directly
        // below. initview must run before loadType so that tablayoutMo2's listener already exists
        // when the category tabs arrive.
        init();
        initview();
        loadType("1");
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it is already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void init() {
        // Tab position 0 is merchants and position 1 is users; these are the positions the switch
        // in the tablayoutMo listener tests.
        TabLayout.Tab tab = tablayoutMo.newTab();
        tab.setText("商家");
        tablayoutMo.addTab(tab);
        TabLayout.Tab tab2 = tablayoutMo.newTab();
        tab2.setText("用户");
        tablayoutMo.addTab(tab2);
    }

    private void initview() {
        recycleList.setNestedScrollingEnabled(false);
        recycleList2.setNestedScrollingEnabled(false);
        recycleList3.setNestedScrollingEnabled(false);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager2 = new LinearLayoutManager(getActivity());
        recycleList.setLayoutManager(linearLayoutManager);
        recycleList2.setLayoutManager(linearLayoutManager2);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more keeps the current counter, which already points past the last page
                // loaded. The next page is therefore appended.
                if (listType == 0) {
                    loadData(id, false);
                } else {
                    loadDataUser(false, id);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // datas is cleared and redrawn whatever the list type. Only the counter of the
                // visible list is reset to 1, so its response replaces the old content.
                datas.clear();
                adapter.notifyDataSetChanged();
                if (listType == 0) {
                    pager = 1;
                    loadData(id, false);
                } else {
                    pager2 = 1;
                    loadDataUser(false, id);
                }
            }
        });
        // Inflated once and given to mAdapterex as a header, so it scrolls with the user posts.
        // The loop adds six item_topguanzhu rows to its ll_guanzhu row.
        View top = View.inflate(getActivity(), R.layout.layoutfr2_top, null);
        top.findViewById(R.id.tv_guanzhude).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(FocusActivity.class);
            }
        });
        LinearLayout ll = top.findViewById(R.id.ll_guanzhu);
        for (int i = 0; i < 6; i++) {
            ll.addView(View.inflate(getActivity(), R.layout.item_topguanzhu, null));
        }
        mAdapterex = SlimAdapter.create(SlimAdapterEx.class)
                .addHeader(top)
                .register(R.layout.item_faxianlist, new SlimInjector<UserSharingList.SharingBean.DataBean>() {
                    @Override
                    public void onInject(UserSharingList.SharingBean.DataBean data, IViewInjector viewInjector) {
                        // Loads the author avatar with Glide, which shows ico_img53 if the load
                        // fails.
                        GlideApp.with(getContext()).load(data.getUserinfo().getAvatar()).apply(new RequestOptions().error(R.drawable.ico_img53)).into((ImageView) viewInjector.findViewById(R.id.img_photo));
                        viewInjector.text(R.id.tv_name, data.getUserinfo().getUser_nickname());
                        viewInjector.text(R.id.tv_time, data.getCreatetime());

                        // A 620-character post shows its first 500 characters followed by "...". A
                        // post of 500 characters or fewer shows in full, and null content is
                        // passed through as is.
                        if (data.getContent() != null && data.getContent().length() > 500) {
                            viewInjector.text(R.id.tv_content, data.getContent().substring(0, 500) + "...");
                        } else {
                            viewInjector.text(R.id.tv_content, data.getContent());
                        }
                        // With no address the text and its leading icon are both cleared.
                        // Otherwise the address is shown with ico_img33 at its start. Separately,
                        // getIsaddress decides visibility, and INVISIBLE keeps the row's space.
                        if (TextUtils.isEmpty(data.getAddress())) {
                            viewInjector.text(R.id.tv_add, "");
                            TextView textView = viewInjector.findViewById(R.id.tv_add);
                            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        } else {
                            viewInjector.text(R.id.tv_add, data.getAddress());
                            TextView textView = viewInjector.findViewById(R.id.tv_add);
                            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ico_img33, 0, 0, 0);
                        }

                        if (data.getIsaddress() == 1) {
                            viewInjector.visibility(R.id.tv_add, View.VISIBLE);
                        } else {
                            viewInjector.visibility(R.id.tv_add, View.INVISIBLE);
                        }
                        // Prepending "" turns the numeric counts into strings before they are set
                        // as text.
                        viewInjector.text(R.id.tv_sc, "" + data.getLike());
                        viewInjector.text(R.id.tv_pj, "" + data.getComment());
                        viewInjector.text(R.id.tv_liulan, "" + data.getHits());
                        List<String> list = new ArrayList<>();
                        // getImgs holds comma-separated image URLs; "a.jpg,b.jpg,c.jpg" becomes
                        // three cells on one row of the 3-column grid.
                        String[] strings = data.getImgs().split(",");
                        for (String s : strings) {
                            list.add(s);
                        }
                        LogUtils.i("aaa", data.getImgs());
                        final CustomGridView gvFaxianpic = viewInjector.findViewById(R.id.gv_faxainpic);
                        gvFaxianpic.setNumColumns(3);
                        // A new grid adapter is built each time a row binds, so a recycled row
                        // never keeps the previous post's images.
                        gvFaxianpic.setAdapter(new CommonAdapter<String>(getActivity(), R.layout.item_img, list) {
                            @Override
                            protected void convert(ViewHolder holder, String item, int position) {
                                ImageView imageView = holder.getView(R.id.img);
                                // The cell width is the screen width App.screenWidth minus dip2px of 95
                                // (7.5*2 + 10*2 + 60), split over 3 columns. For example, with
                                // App.screenWidth 1080 and dip2px returning 285, w = (1080 - 285) / 3 =
                                // 265, and the height is 262.
                                int w = (App.screenWidth - CommonUtil.dip2px(mContext, 7.5 * 2 + 10 * 2 + 60)) / 3;
                                CommonUtil.setWidthHeight(imageView, w, w - 3);
                                LogUtils.i("aaa_img", item);
                                GlideApp.with(getContext()).load(item).apply(new RequestOptions().error(R.drawable.moren)).into(imageView);
                            }
                        });
                        // Tapping an image and tapping the ll_dt block both open FindInfoActivity.
                        // Each passes the post id and the post's index in yonghuData, as strings;
                        // indexOf gives -1 if the post is no longer in the list.
                        gvFaxianpic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                                Intent intent = new Intent(getActivity(), FindInfoActivity.class);
                                intent.putExtra("id", "" + data.getId());
                                intent.putExtra("position", "" + yonghuData.indexOf(data));
                                startActivity(intent);
                            }
                        });
                        viewInjector.findViewById(R.id.ll_dt)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), FindInfoActivity.class);
                                        intent.putExtra("id", "" + data.getId());
                                        intent.putExtra("position", "" + yonghuData.indexOf(data));
                                        startActivity(intent);
                                    }
                                });
                    }
                })
                .attachTo(recycleList2);
        // Later responses change yonghuData and call notifyDataSetChanged on mAdapterex without
        // calling updateData again.
        mAdapterex.updateData(yonghuData).notifyDataSetChanged();


        //下拉刷新样式
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        //上拉加载更多样式
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        // The merchant adapter reads datas, which loadData, onRefresh and loadDataUP change before
        // notifying it.
        adapter = new FindAdapter2(getActivity(), R.layout.item_faxianlist, datas);
        recycleList.setAdapter(adapter);

        tablayoutMo.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each case swaps which list is visible and resets that list's counter. The reload
                // itself comes from loadType: the new category tabs select their first tab, and
                // tablayoutMo2's listener then requests with the listType set here. The flag sent
                // to getSharingFirst is "1" for merchants and "3" for users.
                switch (tab.getPosition()) {
                    case 0:
                        //商家
                        listType = 0;
                        tablayoutMo2.setVisibility(View.VISIBLE);
                        recycleList.setVisibility(View.VISIBLE);
                        recycleList2.setVisibility(View.GONE);
                        llYonghu.setVisibility(View.GONE);
                        pager = 1;
                        loadType("1");
                        break;
                    case 1:
                        //用户
                        listType = 1;
                        // listType is already 1 when loadType is called, so the category selection
                        // that follows requests user posts.
                        loadType("3");

                        recycleList.setVisibility(View.GONE);
                        recycleList2.setVisibility(View.VISIBLE);
                        llYonghu.setVisibility(View.VISIBLE);
                        pager2 = 1;
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tablayoutMo2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both counters restart at 1 because a new category starts both feeds over. id is
                // read from typeData at the tab's position, which works because setData builds the
                // tabs from the same list in the same order.
                pager = 1;
                pager2 = 1;
                id = typeData.get(tab.getPosition()).getId() + "";
                if (listType == 0) {
                    loadData(id, true);
                } else {
                    loadDataUser(true, id);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // A 3-column grid for the followed-users strip. Its adapter starts with null data and
        // receives a list from each successful user-list response.
        recycleList3.setLayoutManager(new GridLayoutManager(getContext(), 3));
        guanZhuAdapter = new YongHuAdapter(getContext(), null);
        recycleList3.setAdapter(guanZhuAdapter);
    }

    /**
     * Posts the flag to getSharingFirst. The tabs are rebuilt only when the response code is "1"
     * and the category list is non-empty. Any other code, an empty list, a parse error or a
     * network failure keeps the old tabs and starts no page load.
     */
    private void loadType(String flag) {
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/sharing/getSharingFirst", RequestMethod.POST);
        // Every request in this class sends the current user's token and the device type as
        // headers.
        request.addHeader("XX-Token", SPutils.getCurrentUser(getContext()).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("flag", flag);
        CallServer.getRequestInstance().add(getContext(), request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    if ("1".equals(jsonObject.getString("code"))) {
                        // Only the "data" member is parsed into FindTypeBean, unlike loadData,
                        // which parses the whole response body.
                        List<FindTypeBean.DataBean> data = new Gson().fromJson(jsonObject.getString("data"), FindTypeBean.class).getData();
                        if (data != null && data.size() > 0) {
                            typeData.clear();
                            typeData.addAll(data);
                            setData(data);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, false);
    }

    public void setData(List<FindTypeBean.DataBean> data) {
        TabLayout.Tab tab;
        // Removing all tabs first means the first addTab goes into an empty layout. TabLayout
        // selects that tab, which fires tablayoutMo2's listener and loads the first page for the
        // first category.
        tablayoutMo2.removeAllTabs();
        tablayoutMo2.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < data.size(); i++) {
            tab = tablayoutMo2.newTab();
            tab.setText(data.get(i).getTitle());
            tablayoutMo2.addTab(tab);
        }
    }

    /**
     * 商家
     */
    private void loadData(String classid, boolean showdialog) {
        // Requests page pager of 10 items for the given category; showdialog is forwarded to
        // CallServer.
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/getSharingList", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(getContext()).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("page", pager);
        request.add("size", "10");
        request.add("classid", classid);
        CallServer.getRequestInstance().add(getContext(), request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i("aaa", response.get());
                // The views are unbound once the page is left, and a new view loads again.
                if (smartRefreshLayout == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    if ("1".equals(jsonObject.getString("code"))) {
                        // Gson parses the whole response body into FindListBean; the posts sit in
                        // the nested data.data list.
                        List<FindListBean.FindItemBean> data = new Gson().fromJson(response.get(), FindListBean.class).getData().getData();
                        if (pager == 1) {//如果是下拉刷新 清除数据 和状态
                            datas.clear();
                            smartRefreshLayout.finishRefresh(true);//表示刷新成功
                        } else {//如果是上拉加载
                            smartRefreshLayout.finishLoadMore(true);//表示加载成功
                        }
                        // An empty or null page adds nothing, but pager still advances and the
                        // refresh state still finishes as successful.
                        if (data != null && data.size() > 0) {
                            datas.addAll(data);
                        }
                        adapter.notifyDataSetChanged();
                        pager++;
                    } else if (pager == 1) {
                        smartRefreshLayout.finishRefresh(false);
                    } else {
                        smartRefreshLayout.finishLoadMore(false);
                    }
                    // Runs after both the success and the error-code branches, so the empty view
                    // follows the adapter's item count either way.
                    checkEmptyadapter();
                } catch (Exception e) {
                    // Parse errors, including a missing "code" member, end up here and finish the
                    // pending state as failed.
                    checkEmptyadapter();
                    if (pager == 1 && smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh(false);//传入false表示刷新失败
                    } else {
                        smartRefreshLayout.finishLoadMore(false);//传入false表示加载失败
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (smartRefreshLayout == null) return;
                // On page 1 both finish calls are made, so neither a pending refresh nor a pending
                // load-more is left running.
                if (pager == 1) {
                    smartRefreshLayout.finishRefresh(false);//传入false表示刷新失败
                    smartRefreshLayout.finishLoadMore(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);//传入false表示加载失败
                }
                checkEmptyadapter();
            }
        }, showdialog);
    }

    /**
     * 用户
     */
    private void loadDataUser(boolean dialog, String cid) {
        // One call fills two areas. The "page"/"size" pair is fixed at 1 and 3, while "pages"
        // carries pager2 with a "sizes" of 10. The response's data list feeds the followed-users
        // strip, and its sharing.data list feeds yonghuData.
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/userSharingList", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(getContext()).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("page", "1");
        request.add("size", "3");
        request.add("pages", pager2);
        request.add("sizes", "10");
        request.add("cid", cid);
        CallServer.getRequestInstance().add(getContext(), request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (smartRefreshLayout == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    if ("1".equals(jsonObject.getString("code"))) {
                        UserSharingList returnData = new Gson().fromJson(jsonObject.getString("data"), UserSharingList.class);

                        // The strip's header, grid and divider line are shown or hidden together,
                        // depending on whether the response lists any users.
                        if (returnData.getData() != null && returnData.getData().size() > 0) {
                            guanZhuAdapter.setData(returnData.getData());
                            rlGuanzhu.setVisibility(View.VISIBLE);
                            recycleList3.setVisibility(View.VISIBLE);
                            xian3.setVisibility(View.VISIBLE);
                        } else {
                            rlGuanzhu.setVisibility(View.GONE);
                            recycleList3.setVisibility(View.GONE);
                            xian3.setVisibility(View.GONE);
                        }

                        // The first page replaces yonghuData and later pages append. An empty
                        // first page therefore leaves the list empty, which checkEmpty then shows.
                        if (pager2 == 1) {
                            yonghuData.clear();
                            if (returnData.getSharing().getData() != null && returnData.getSharing().getData().size() > 0) {
                                yonghuData.addAll(returnData.getSharing().getData());
                            }
                        } else {
                            if (returnData.getSharing().getData() != null && returnData.getSharing().getData().size() > 0) {
                                yonghuData.addAll(returnData.getSharing().getData());
                            }
                        }
                        if (pager2 == 1) {
                            smartRefreshLayout.finishRefresh(true);//表示刷新成功
                        } else {//如果是上拉加载
                            smartRefreshLayout.finishLoadMore(true);//表示加载成功
                        }
                        mAdapterex.notifyDataSetChanged();
                        pager2++;
                        // pager2 advances only when the code is "1"; for any other code only the
                        // refresh state is finished, and the empty view is not updated.
                        checkEmpty();
                    } else if (pager2 == 1) {
                        smartRefreshLayout.finishRefresh(false);
                    } else {
                        smartRefreshLayout.finishLoadMore(false);
                    }
                } catch (Exception e) {
                    checkEmpty();
                    if (pager2 == 1 && smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh(false);//传入false表示刷新失败
                    } else {
                        smartRefreshLayout.finishLoadMore(false);//传入false表示加载失败
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (smartRefreshLayout == null) return;
                if (pager2 == 1) {
                    smartRefreshLayout.finishRefresh(false);//传入false表示刷新失败
                } else {
                    smartRefreshLayout.finishLoadMore(false);//传入false表示加载失败
                }
                checkEmpty();
            }
        }, dialog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void guanzhuDataUser(Fragment2Even even) {
        // Only "yonghu" events are handled. This request sends no cid and updates only the
        // followed-users strip, leaving yonghuData and pager2 as they were.
        if (!even.getEven().equals("yonghu")) {
            return;
        }

        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/userSharingList", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(getContext()).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("page", "1");
        request.add("size", "3");
        request.add("pages", pager2);
        request.add("sizes", "10");
        CallServer.getRequestInstance().add(getContext(), request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    if ("1".equals(jsonObject.getString("code"))) {
                        UserSharingList returnData = new Gson().fromJson(jsonObject.getString("data"), UserSharingList.class);

                        // Same show-or-hide rule for the strip as in loadDataUser. Any error
                        // leaves the strip as it was.
                        if (returnData.getData() != null && returnData.getData().size() > 0) {
                            guanZhuAdapter.setData(returnData.getData());
                            rlGuanzhu.setVisibility(View.VISIBLE);
                            recycleList3.setVisibility(View.VISIBLE);
                            xian3.setVisibility(View.VISIBLE);
                        } else {
                            rlGuanzhu.setVisibility(View.GONE);
                            recycleList3.setVisibility(View.GONE);
                            xian3.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, false);
    }

    /**
     * Shows the empty view when the user list holds no posts; the adapter's count includes its
     * header row.
     */
    private void checkEmpty() {
        // The check counts yonghuData directly, so the header row of mAdapterex plays no part in
        // the result.
        if (yonghuData.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void checkEmptyadapter() {
        // The merchant feed is judged by its adapter's item count, not by datas.
        if (adapter.getItemCount() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // ButterKnife.unbind nulls the view fields, and unregistering stops events from reaching a
        // fragment with no views. Responses still in flight then find smartRefreshLayout null.
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.tv_zhuye, R.id.tv_gengduo})
    public void onViewClicked(View view) {
        // The two ids are the ones fragment2$$ViewBinder attaches listeners to.
        switch (view.getId()) {
            case R.id.tv_zhuye:
                StartActivity(MyHomeActivity.class);
                break;
            case R.id.tv_gengduo:
                StartActivity(FocusActivity.class);
                break;
        }
    }

    /**
     * Only "user" events are handled. The item is refreshed in whichever list is shown now, as
     * chosen by listType.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserZan(UserZanEven even) {
        if ("user".equals(even.getEven())) {
            if (listType == 0) {
                loadDataUP(even);
            } else {
                loadDataUserUP(even);
            }
        }
    }

    /**
     * 商家
     */
    public void loadDataUP(UserZanEven even) {
        // Re-requests only the 10-item page that holds the changed post. For position 23 that is
        // page 23 / 10 + 1 = 3, and the post is item 23 % 10 = 3 of that page. It goes back to
        // datas index 23, and only that row is redrawn, using the current category id.
        if (!even.getEven().equals("user")) {
            return;
        }
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/getSharingList", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(getContext()).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("page", ((even.getPosition() / 10) + 1));
        request.add("size", "10");
        request.add("classid", id);

        CallServer.getRequestInstance().add(getContext(), request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    if ("1".equals(jsonObject.getString("code"))) {
                        List<FindListBean.FindItemBean> data = new Gson().fromJson(response.get(), FindListBean.class).getData().getData();
                        // If position is outside datas or outside the returned page, the call
                        // throws, and the catch leaves the row as it was. A network failure also
                        // changes nothing.
                        datas.set(even.getPosition(), data.get(even.getPosition() % 10));
                        adapter.notifyItemChanged(even.getPosition());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, false);
    }

    /**
     * 用户
     */
    public void loadDataUserUP(UserZanEven zanEven) {
        // The repeated "user" check keeps direct callers to the same event filter as onUserZan.
        if (!zanEven.getEven().equals("user")) {
            return;
        }
        // Uses the same page arithmetic sent as "pages": position 7 gives pages "1" and item 7 of
        // sharing.data, written back to yonghuData index 7. CustomHttpListenermoney hands doWork
        // the parsed JSON and its code.
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/Shop_manage_ext/userSharingList", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(getContext()).getToken());
        request.addHeader("XX-Device-Type", "android");

        request.add("page", "1");
        request.add("size", "3");
        request.add("pages", (zanEven.getPosition() / 10 + 1) + "");
        request.add("sizes", "10");
        request.add("cid", id);
        LogUtils.i("aaa--", (zanEven.getPosition() / 10 + 1) + "");
        CallServer.getRequestInstance().add(getContext(), request, new CustomHttpListenermoney<JSONObject>(getContext(), false, JSONObject.class) {
            @Override
            public void doWork(JSONObject jsonObject, String code) {
                try {
                    if ("1".equals(code)) {
                        UserSharingList returnData = new Gson().fromJson(jsonObject.getString("data"), UserSharingList.class);
                        yonghuData.set(zanEven.getPosition(), returnData.getSharing().getData().get(zanEven.getPosition() % 10));
                        // The whole user list is redrawn, not just the one changed row.
                        mAdapterex.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }
            }
        }, false);

    }
}
