/*
 * Builds the bottom tab bar at runtime and switches four fragments inside one container. Each
 * addTab creates a RadioButton tagged with its fragment's index and adds the fragment to fl_main
 * already hidden. The check listener reads that tag, and showTab shows the matching fragment and
 * hides the rest. Checking the first button at the end shows the first tab.
 */
package com.evnorix.cosmeticsmerchants;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evnorix.base.BaseActivity;
import com.evnorix.fragment.fragment1;
import com.evnorix.fragment.fragment2;
import com.evnorix.fragment.fragment3;
import com.evnorix.fragment.fragment4;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: the tabs 首页, 发现, 消息 and 我的 (fragment1..fragment4) switched by the bottom bar.
 */
public class MainActivity extends BaseActivity {

    private final List<Fragment> fragments = new ArrayList<>();
    private RadioGroup rgTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rgTab = findViewById(R.id.rg_tab);
        // The listener is set before any button is checked, so the setChecked at the end of
        // onCreate already goes through showTab.
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab((Integer) group.findViewById(checkedId).getTag());
            }
        });
        // One line per tab, in bar order.
        addTab("首页", fragment1.instantiation());
        addTab("发现", fragment2.instantiation());
        addTab("消息", fragment3.instantiation());
        addTab("我的", fragment4.instantiation());
        if (rgTab.getChildCount() > 0) {
            ((RadioButton) rgTab.getChildAt(0)).setChecked(true);
        }
    }

    private void addTab(String title, Fragment fragment) {
        RadioButton tab = new RadioButton(this);
        // RadioGroup tracks its checked button by view id, so each button built here needs its own
        // id.
        tab.setId(android.view.View.generateViewId());
        // The tag is the list size before adding, which is the index the fragment is about to get:
        // 0 for 首页, 3 for 我的.
        tab.setTag(fragments.size());
        tab.setText(title);
        tab.setButtonDrawable(null);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(getResources().getColorStateList(R.color.main_tab_text));
        // A width of 0 with weight 1 splits the bar evenly among the buttons.
        rgTab.addView(tab, new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1));
        fragments.add(fragment);
        // Every fragment is added hidden, so only showTab decides which one is visible.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_main, fragment).hide(fragment).commit();
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commit();
    }
}
