/*
 * Connects OrderInfoActivity to its layout. bind looks up each of 33 views by resource id in the
 * given source, casts each one to the type of the matching activity field and stores it there. For
 * five of those views it also installs a click listener that forwards to the activity's
 * onViewClicked. unbind later clears the same 33 fields. bind must run before the activity reads
 * any bound field, and unbind does nothing to the views themselves.
 */
package com.evnorix.cosmeticsmerchants;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The binder is typed on the activity class or a subclass, so every field it writes must be
 * reachable from this package. It keeps no state of its own, so one instance can bind any number
 * of targets.
 */
public class OrderInfoActivity$$ViewBinder<T extends OrderInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in declaration order against source, which the finder searches for each id.
   * findRequiredView throws when an id is missing, and the quoted description names the field (and
   * the method, for clickable views) in the error message. One absent view therefore stops binding
   * partway, and the fields after it are never assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This variable is reused for every lookup, so each listener is attached right after its own
    // lookup, before the variable moves on to the next view.
    View view;
    view = finder.findRequiredView(source, R.id.img_title_back, "field 'imgTitleBack'");
    // castView casts to the field's declared type. If the layout has a view of another class under
    // this id, it throws instead of assigning.
    target.imgTitleBack = finder.castView(view, R.id.img_title_back, "field 'imgTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_title_rigth, "field 'imgTitleRigth'");
    target.imgTitleRigth = finder.castView(view, R.id.img_title_rigth, "field 'imgTitleRigth'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_dianpu, "field 'tvDianpu'");
    target.tvDianpu = finder.castView(view, R.id.tv_dianpu, "field 'tvDianpu'");
    view = finder.findRequiredView(source, R.id.tv_peisongfei, "field 'tvPeisongfei'");
    target.tvPeisongfei = finder.castView(view, R.id.tv_peisongfei, "field 'tvPeisongfei'");
    view = finder.findRequiredView(source, R.id.tv_youhuiquan, "field 'tvYouhuiquan'");
    target.tvYouhuiquan = finder.castView(view, R.id.tv_youhuiquan, "field 'tvYouhuiquan'");
    view = finder.findRequiredView(source, R.id.tv_nums, "field 'tvNums'");
    target.tvNums = finder.castView(view, R.id.tv_nums, "field 'tvNums'");
    view = finder.findRequiredView(source, R.id.tv_zongjiage, "field 'tvZongjiage'");
    target.tvZongjiage = finder.castView(view, R.id.tv_zongjiage, "field 'tvZongjiage'");
    view = finder.findRequiredView(source, R.id.tv_liuyan, "field 'tvLiuyan'");
    target.tvLiuyan = finder.castView(view, R.id.tv_liuyan, "field 'tvLiuyan'");
    view = finder.findRequiredView(source, R.id.tv_songdatime, "field 'tvSongdatime'");
    target.tvSongdatime = finder.castView(view, R.id.tv_songdatime, "field 'tvSongdatime'");
    view = finder.findRequiredView(source, R.id.tv_peisongfangshi, "field 'tvPeisongfangshi'");
    target.tvPeisongfangshi = finder.castView(view, R.id.tv_peisongfangshi, "field 'tvPeisongfangshi'");
    view = finder.findRequiredView(source, R.id.tv_peisonguser, "field 'tvPeisonguser'");
    target.tvPeisonguser = finder.castView(view, R.id.tv_peisonguser, "field 'tvPeisonguser'");
    // First of five clickable views. Its description mentions onViewClicked, so a missing view
    // also reports the click binding.
    view = finder.findRequiredView(source, R.id.img_call, "field 'imgCall' and method 'onViewClicked'");
    target.imgCall = finder.castView(view, R.id.img_call, "field 'imgCall'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches the
    // activity once. It captures the final target, so the view keeps a reference to the activity
    // for as long as it holds the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        // Passes the clicked view itself, so onViewClicked can tell the five sources apart by
        // getId().
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_all, "field 'imgAll'");
    target.imgAll = finder.castView(view, R.id.img_all, "field 'imgAll'");
    view = finder.findRequiredView(source, R.id.tv_ordernum, "field 'tvOrdernum'");
    target.tvOrdernum = finder.castView(view, R.id.tv_ordernum, "field 'tvOrdernum'");
    view = finder.findRequiredView(source, R.id.tv_ordertime, "field 'tvOrdertime'");
    target.tvOrdertime = finder.castView(view, R.id.tv_ordertime, "field 'tvOrdertime'");
    view = finder.findRequiredView(source, R.id.tv_orderstatus, "field 'tvOrderstatus'");
    target.tvOrderstatus = finder.castView(view, R.id.tv_orderstatus, "field 'tvOrderstatus'");
    view = finder.findRequiredView(source, R.id.tv_payment, "field 'tvPayment'");
    target.tvPayment = finder.castView(view, R.id.tv_payment, "field 'tvPayment'");
    view = finder.findRequiredView(source, R.id.tv_fahuotime, "field 'tvFahuotime'");
    target.tvFahuotime = finder.castView(view, R.id.tv_fahuotime, "field 'tvFahuotime'");
    view = finder.findRequiredView(source, R.id.tv_wuliu, "field 'tvWuliu'");
    target.tvWuliu = finder.castView(view, R.id.tv_wuliu, "field 'tvWuliu'");
    view = finder.findRequiredView(source, R.id.tv_wuliudanhao, "field 'tvWuliudanhao'");
    target.tvWuliudanhao = finder.castView(view, R.id.tv_wuliudanhao, "field 'tvWuliudanhao'");
    view = finder.findRequiredView(source, R.id.ll_weizhifu, "field 'llWeizhifu'");
    target.llWeizhifu = finder.castView(view, R.id.ll_weizhifu, "field 'llWeizhifu'");
    view = finder.findRequiredView(source, R.id.tv_shanchu, "field 'tvShanchu'");
    target.tvShanchu = finder.castView(view, R.id.tv_shanchu, "field 'tvShanchu'");
    // Same forwarding pattern as img_call. Every clickable view shares the one onViewClicked
    // handler, so a new clickable id needs both a listener here and a case in that switch.
    view = finder.findRequiredView(source, R.id.tv_lianximaijia, "field 'tvLianximaijia' and method 'onViewClicked'");
    target.tvLianximaijia = finder.castView(view, R.id.tv_lianximaijia, "field 'tvLianximaijia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fahuo, "field 'tvFahuo' and method 'onViewClicked'");
    target.tvFahuo = finder.castView(view, R.id.tv_fahuo, "field 'tvFahuo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_guanbi, "field 'tvGuanbi' and method 'onViewClicked'");
    target.tvGuanbi = finder.castView(view, R.id.tv_guanbi, "field 'tvGuanbi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // Plain lookup with no listener, like every view except the five forwarded ones.
    view = finder.findRequiredView(source, R.id.ll_peiShong, "field 'llPeiShong'");
    target.llPeiShong = finder.castView(view, R.id.ll_peiShong, "field 'llPeiShong'");
    // Copy action. It is handled by the tv_dingdanfuzhi case in onViewClicked, which reads the
    // text of tvOrdernum.
    view = finder.findRequiredView(source, R.id.tv_dingdanfuzhi, "field 'tvDingdanfuzhi' and method 'onViewClicked'");
    target.tvDingdanfuzhi = finder.castView(view, R.id.tv_dingdanfuzhi, "field 'tvDingdanfuzhi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // The activity installs the layout manager and adapter for this list later, so only the
    // reference is stored here.
    view = finder.findRequiredView(source, R.id.rv_dingdanDetile, "field 'rvDingdanDetile'");
    target.rvDingdanDetile = finder.castView(view, R.id.rv_dingdanDetile, "field 'rvDingdanDetile'");
    view = finder.findRequiredView(source, R.id.ll_payFangshi, "field 'llPayFangshi'");
    target.llPayFangshi = finder.castView(view, R.id.ll_payFangshi, "field 'llPayFangshi'");
  }

  /**
   * Clears each of the 33 references that bind wrote, so the activity no longer points into the
   * view tree. The click listeners stay attached to the views and still hold target.
   */
  @Override public void unbind(T target) {
    target.imgTitleBack = null;
    target.tvTitle = null;
    target.imgTitleRigth = null;
    target.tvTitleRight = null;
    target.tvAdd = null;
    target.tvUsername = null;
    target.tvDianpu = null;
    target.tvPeisongfei = null;
    target.tvYouhuiquan = null;
    target.tvNums = null;
    target.tvZongjiage = null;
    target.tvLiuyan = null;
    target.tvSongdatime = null;
    target.tvPeisongfangshi = null;
    target.tvPeisonguser = null;
    target.imgCall = null;
    target.imgAll = null;
    target.tvOrdernum = null;
    target.tvOrdertime = null;
    target.tvOrderstatus = null;
    target.tvPayment = null;
    target.tvFahuotime = null;
    target.tvWuliu = null;
    target.tvWuliudanhao = null;
    target.llWeizhifu = null;
    target.tvShanchu = null;
    target.tvLianximaijia = null;
    target.tvFahuo = null;
    target.tvGuanbi = null;
    target.llPeiShong = null;
    target.tvDingdanfuzhi = null;
    target.rvDingdanDetile = null;
    target.llPayFangshi = null;
  }
}
