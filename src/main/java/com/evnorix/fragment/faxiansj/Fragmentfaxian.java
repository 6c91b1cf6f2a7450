/*
 * Shows a scrollable tab strip over a pager holding one list page per category fetched from the
 * server. Once the view exists it reads the "type" argument and posts a category request with the
 * saved user token. When the reply has code "1" and a non-empty list, setData rebuilds the tabs,
 * the page fragments and the adapter. Views are bound in onCreateView and unbound in
 * onDestroyView, so the view fields are null outside that span.
 */
package com.evnorix.fragment.faxiansj;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evnorix.base.App;
import com.evnorix.base.BaseFragment;
import com.evnorix.cosmeticsmerchants.R;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.HttpListener;
import com.evnorix.utils.SPutils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class Fragmentfaxian extends BaseFragment {
    @Bind(R.id.tablayout_mo)
    TabLayout tablayoutMo;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Rebuilt on each setData call. The adapter keeps this same list object, not a copy.
     */
    private List<Fragment> mList_Fragments = new ArrayList<>();

    MyFragmentPagerAdapter pagerAdapter;

    /**
     * Read from the arguments in onViewCreated and passed unchanged to every page.
     */
    String type;

    private ArrayList<FindTypeBean.DataBean> typeData = new ArrayList<>();
    /**
     * The category goes into the arguments under "type", which is the key onViewCreated reads
     * back.
     */
    public static Fragmentfaxian newInstance(String cate) {
        Bundle args = new Bundle();
        args.putString("type", cate);
        Fragmentfaxian fragment = new Fragmentfaxian();
        fragment.setArguments(args);
        return fragment;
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
        View view = inflater.inflate(R.layout.fragment_faxian, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment built without newInstance has no arguments, so type stays null.
        type = getArguments() != null ? getArguments().getString("type") : null;
        loadType();

    }


    private void loadType() {
        StringRequest request = new StringRequest(App.BASEURL + "api/likeface/sharing/getSharingFirst", RequestMethod.POST);
        request.addHeader("XX-Token", SPutils.getCurrentUser(getContext()).getToken());
        request.addHeader("XX-Device-Type", "android");
        request.add("flag", "1");
        CallServer.getRequestInstance().add(getContext(), request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.get());
                    // Only code "1" counts as success. Any other code, or an exception while
                    // parsing, leaves the current tabs unchanged.
                    if ("1".equals(object.getString("code"))) {
                        List<FindTypeBean.DataBean> data = new Gson().fromJson(object.getString("data"), FindTypeBean.class).getData();
                        // A missing or empty list keeps the tabs from the previous load.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void setData(List<FindTypeBean.DataBean> list) {
        // Clears the tabs from an earlier call so repeated loads do not add to them.
        tablayoutMo.removeAllTabs();
        tablayoutMo.setTabMode(TabLayout.MODE_SCROLLABLE);//设置可滚动的标签模式
        //添加tablayout的title
        for (int i = 0; i < list.size(); i++) {
            tablayoutMo.addTab(tablayoutMo.newTab().setText(list.get(i).getTitle()));
        }

        mList_Fragments.clear();
        for (int i = 0; i < list.size(); i++) {
            // Each page gets the shared type and its category id as text, so id 7 becomes "7".
            Fragmentfaxianlist mFragment = new Fragmentfaxianlist(type,list.get(i).getId()+"");
            mList_Fragments.add(mFragment);
        }
        // The cast holds because mList_Fragments is created as an ArrayList.
        pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), (ArrayList<Fragment>) mList_Fragments, list);
        viewpager.setAdapter(pagerAdapter);

        // setupWithViewPager fills the strip again from the adapter's page titles, which come from
        // the same list as the tabs added above.
        tablayoutMo.setupWithViewPager(viewpager);
    }

    /**
     * Pages and titles are indexed in parallel. setData builds both from one list, so they have
     * the same size.
     */
    class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
        ArrayList<Fragment> fragments;
        List<FindTypeBean.DataBean> titles;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<FindTypeBean.DataBean> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position).getTitle();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager that no existing page keeps its place, so all pages
            // are recreated whenever the data set changes.
            return POSITION_NONE;
        }
    }
}
