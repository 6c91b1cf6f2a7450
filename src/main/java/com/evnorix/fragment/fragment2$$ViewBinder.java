/*
 * Wires a fragment2 instance to the views of its inflated layout and later undoes that wiring.
 * bind looks up ten views by id, stores each one in the matching field of the target, and attaches
 * debounced click listeners to two views that both forward to target.onViewClicked. unbind nulls
 * the same ten fields. bind must run before any of those fields is read, and after unbind they
 * read as null until bind runs again on a new view.
 */
package com.evnorix.fragment;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evnorix.cosmeticsmerchants.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class fragment2$$ViewBinder<T extends com.evnorix.fragment.fragment2> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView throws when the id is absent from source, and the quoted field or method
     * name is what that error reports. castView then casts the found view to the type of the field
     * it is assigned to, so a layout view of the wrong class fails here at bind time.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
	  target.tablayoutMo = finder.castView(finder.findRequiredView(source, R.id.tablayout_mo, "field 'tablayoutMo'"), R.id.tablayout_mo, "field 'tablayoutMo'");
	  target.tablayoutMo2 = finder.castView(finder.findRequiredView(source, R.id.tablayout_mo2, "field 'tablayoutMo2'"), R.id.tablayout_mo2, "field 'tablayoutMo2'");
	  target.recycleList = finder.castView(finder.findRequiredView(source, R.id.recycle_list, "field 'recycleList'"), R.id.recycle_list, "field 'recycleList'");
	  target.recycleList2 = finder.castView(finder.findRequiredView(source, R.id.recycle_list2, "field 'recycleList2'"), R.id.recycle_list2, "field 'recycleList2'");

	  target.emptyView = finder.castView(finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'"), R.id.empty_view, "field 'emptyView'");
	  target.smartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'"), R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
	  target.llYonghu = finder.castView(finder.findRequiredView(source, R.id.ll_yonghu, "field 'llYonghu'"), R.id.ll_yonghu, "field 'llYonghu'");

	  target.recycleList3 = finder.castView(finder.findRequiredView(source, R.id.recycle_list3, "field 'recycleList3'"), R.id.recycle_list3, "field 'recycleList3'");
	  target.rlGuanzhu = finder.castView(finder.findRequiredView(source, R.id.rl_guanzhu, "field 'rlGuanzhu'"), R.id.rl_guanzhu, "field 'rlGuanzhu'");
	  target.xian3 = finder.castView(finder.findRequiredView(source, R.id.xian_3, "field 'xian3'"), R.id.xian_3, "field 'xian3'");


	  ((View) finder.findRequiredView(source, R.id.tv_zhuye, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
	    @Override
	    public void doClick(
	      android.view.View view
	    ) {
	      // Both tv_zhuye and tv_gengduo route here, and onViewClicked tells them apart by view
	      // id. DebouncingOnClickListener drops clicks that arrive in quick succession, so a
	      // double tap is handled once.
	      target.onViewClicked(view);
	    }
	  });
	  ((View) finder.findRequiredView(source, R.id.tv_gengduo, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
	    @Override
	    public void doClick(
	      android.view.View view
	    ) {
	      target.onViewClicked(view);
	    }
	  });
    }

    /**
     * Only the fields are cleared; the click listeners stay on their views. The fragment's paging
     * callbacks test smartRefreshLayout for null to detect this unbound state.
     */
    @Override
    public void unbind(T target) {  
      target.tablayoutMo = null;
      target.tablayoutMo2 = null;
      target.recycleList= null;
      target.recycleList2= null;
      target.emptyView= null;
      target.smartRefreshLayout= null;
      target.llYonghu= null;


      target.recycleList3= null;
      target.rlGuanzhu= null;
      target.xian3= null;

    }
  }
