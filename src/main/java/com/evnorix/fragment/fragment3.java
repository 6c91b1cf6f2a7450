/*
 * Shows a tabbed pager with one tab whose page is a fragmentsys instance. When the view is
 * created, init links the tab strip and the pager in both directions. Selecting a tab moves the
 * pager, and swiping the pager moves the tab selection. The page fragments belong to this
 * fragment's child fragment manager.
 */
package com.evnorix.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnorix.adapter.MyFragmentPagerAdapter;
import com.evnorix.base.BaseFragment;
import com.evnorix.cosmeticsmerchants.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class fragment3 extends BaseFragment {
    @Bind(R.id.tablayout_mo)
    TabLayout tablayoutMo;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private List<Fragment> mList_Fragments = new ArrayList<>();
    MyFragmentPagerAdapter pagerAdapter;

    public static fragment3 instantiation() {
        return new fragment3();
    }

    /**
     * Hides the root view while this fragment is not the visible page and shows it again when it
     * is. Before the view exists, only the menu state changes.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null)
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment3, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    private void init() {
        // The view may be created again, so the page list starts empty each time.
        mList_Fragments.clear();
        // Tabs and pages must stay in the same order and count, because both listeners map a tab
        // index straight to a page index.
        tablayoutMo.addTab(tablayoutMo.newTab().setText("通知"));
        fragmentsys fragmentsys = new fragmentsys();
        mList_Fragments.add(fragmentsys);
        // Selecting a tab sets the pager's current item to that tab's index.
        tablayoutMo.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewpager));

        // Uses the child fragment manager, so the pages belong to this fragment and follow its
        // view. The cast holds because the list is created as an ArrayList.
        pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), (ArrayList<Fragment>) mList_Fragments);
        viewpager.setAdapter(pagerAdapter);
        // Swiping the pager updates the selected tab and its indicator.
        viewpager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayoutMo));

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound tab strip and pager once the view is destroyed.
        ButterKnife.unbind(this);
    }
}
