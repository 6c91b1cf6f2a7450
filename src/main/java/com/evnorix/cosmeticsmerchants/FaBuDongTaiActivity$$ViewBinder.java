/*
 * Connects the posting screen's layout to its fields and click handling. bind finds each view by
 * id inside source, casts it to the field's type and stores it on the activity. It also gives five
 * of those views a debouncing click listener, and every one of these listeners calls the same
 * onViewClicked. unbind sets every bound field back to null. The binding must run before the
 * activity touches any of these fields.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FaBuDongTaiActivity$$ViewBinder<T extends FaBuDongTaiActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each lookup goes through findRequiredView, so a layout that lacks one of these ids fails
		// here with the quoted description instead of leaving the field null. castView then
		// converts the view to the field's declared type.
		view = finder.findRequiredView(source, R.id.gv_faxainpic, "field 'gridView'");
		target.gridView = finder.castView(view, R.id.gv_faxainpic, "field 'gridView'");
		view = finder.findRequiredView(source, R.id.tv_quxiao, "field 'tvQuxiao' and method 'onViewClicked'");
		target.tvQuxiao = finder.castView(view, R.id.tv_quxiao, "field 'tvQuxiao'");
		// Five views get a listener: this one, tv_fabiao, tv_xuanzhe_fenlei, cb_shuzai_weizhi and
		// ll_dangqian_weizhi. All of them call the single onViewClicked, which switches on the
		// view id. The debouncing wrapper drops rapid repeat clicks.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_fabiao, "field 'tvFabiao' and method 'onViewClicked'");
		target.tvFabiao = finder.castView(view, R.id.tv_fabiao, "field 'tvFabiao'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
		target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
		view = finder.findRequiredView(source, R.id.cb_shanjia_dongtai, "field 'cbShanjiaDongtai'");
		target.cbShanjiaDongtai = finder.castView(view, R.id.cb_shanjia_dongtai, "field 'cbShanjiaDongtai'");
		view = finder.findRequiredView(source, R.id.cb_dianpu_dongtai, "field 'cbDianpuDongtai'");
		target.cbDianpuDongtai = finder.castView(view, R.id.cb_dianpu_dongtai, "field 'cbDianpuDongtai'");
		view = finder.findRequiredView(source, R.id.tv_xuanzhe_fenlei, "field 'tvXuanzheFenlei' and method 'onViewClicked'");
		target.tvXuanzheFenlei = finder.castView(view, R.id.tv_xuanzhe_fenlei, "field 'tvXuanzheFenlei'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.cb_shuzai_weizhi, "field 'cbShuzaiWeizhi' and method 'onViewClicked'");
		target.cbShuzaiWeizhi = finder.castView(view, R.id.cb_shuzai_weizhi, "field 'cbShuzaiWeizhi'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_dangqian, "field 'tvDangqian'");
		target.tvDangqian = finder.castView(view, R.id.tv_dangqian, "field 'tvDangqian'");
		view = finder.findRequiredView(source, R.id.ll_dangqian_weizhi, "field 'llDangqianWeizhi' and method 'onViewClicked'");
		target.llDangqianWeizhi = finder.castView(view, R.id.ll_dangqian_weizhi, "field 'llDangqianWeizhi'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.radiogroup, "field 'radiogroup'");
		target.radiogroup = finder.castView(view, R.id.radiogroup, "field 'radiogroup'");
	}

	@Override
	public void unbind(T target) {
		// Only the field references are cleared here. The click listeners attached in bind stay on
		// the views.
		target.gridView = null;
		target.tvQuxiao = null;
		target.tvFabiao = null;
		target.etContent = null;
		target.cbShanjiaDongtai = null;
		target.cbDianpuDongtai = null;
		target.tvXuanzheFenlei = null;
		target.cbShuzaiWeizhi = null;
		target.tvDangqian = null;
		target.llDangqianWeizhi = null;
		target.radiogroup = null;
	}
}
