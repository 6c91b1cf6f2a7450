/*
 * Shows the shop-opening tutorial as a fixed list. The items are copied from the shared
 * Datas.alldatas list into a local list that backs a HelpAdapter, with pull-to-refresh and
 * load-more both switched off.
 */
package com.evnorix.cosmeticsmerchants;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnorix.adapter.HelpAdapter;
import com.evnorix.base.BaseActivity;
import com.evnorix.share.Datas;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/*
* 开店教程
* */
public class OpenshoptutorialActivity extends BaseActivity {
    HelpAdapter adapter;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.ll_noData)
    LinearLayout llNoData;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private int pager = 1;
    ArrayList<String>datas =new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openshoptutorial);
        ButterKnife.bind(this);
        changeTitle("开店教程");
         // initview must run before getdata, because getdata notifies the adapter that initview
         // creates.
         initview();
        getdata(true);
    }

    private void getdata(boolean b) {
                  // Appends rather than replaces, so each call adds another copy of the shared
                  // items; onCreate makes the only call.
                  datas.addAll(Datas.alldatas);
                  adapter.notifyDataSetChanged();
    }

    private void initview() {
        linearLayoutManager=new LinearLayoutManager(baseContext);
        recyclerview.setLayoutManager(linearLayoutManager);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);

        adapter=new HelpAdapter(baseContext,R.layout.item_help,datas);
        recyclerview.setAdapter(adapter);

    }

}
