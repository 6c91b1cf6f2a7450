/*
 * Binds an OrderInfoActivity2 to the views of its layout. bind looks up each view by resource id
 * through the given Finder, casts it to the type of the matching field and stores it on the
 * target. It also gives five action views debounced click listeners that all forward to
 * target.onViewClicked. unbind sets every field that bind assigned back to null. bind needs the
 * layout to be in place already, and the activity's onCreate calls setContentView before
 * ButterKnife.bind for that reason.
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
 * T is bounded by OrderInfoActivity2, so the binder can also serve a subclass. Each bound field
 * must be non-private because this class writes it directly.
 */
public class OrderInfoActivity2$$ViewBinder<T extends com.evnorix.cosmeticsmerchants.OrderInfoActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup and is overwritten by the next find. A click
    // listener therefore has to be attached right after its own view is found and before the next
    // lookup.
    View view;
    // findRequiredView fails with an exception if the id is missing from source. The quoted
    // description becomes part of that error message, which names the field that could not be
    // bound.
    view = finder.findRequiredView(source, R.id.img_title_back, "field 'imgTitleBack'");
    // castView checks the found view against the field's declared type, here ImageView. A layout
    // that used some other widget for this id would fail here, with the same description in the
    // message.
    target.imgTitleBack = finder.castView(view, R.id.img_title_back, "field 'imgTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_title_rigth, "field 'imgTitleRigth'");
    target.imgTitleRigth = finder.castView(view, R.id.img_title_rigth, "field 'imgTitleRigth'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.main_title, "field 'mainTitle'");
    target.mainTitle = finder.castView(view, R.id.main_title, "field 'mainTitle'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_dianpu, "field 'tvDianpu'");
    target.tvDianpu = finder.castView(view, R.id.tv_dianpu, "field 'tvDianpu'");
    // The RecyclerView is only bound here. The activity sets its layout manager and adapter once
    // the order data has arrived.
    view = finder.findRequiredView(source, R.id.rv_dingdanDetile, "field 'rvDingdanDetile'");
    target.rvDingdanDetile = finder.castView(view, R.id.rv_dingdanDetile, "field 'rvDingdanDetile'");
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
    view = finder.findRequiredView(source, R.id.img_call, "field 'imgCall'");
    target.imgCall = finder.castView(view, R.id.img_call, "field 'imgCall'");
    view = finder.findRequiredView(source, R.id.img_all, "field 'imgAll'");
    target.imgAll = finder.castView(view, R.id.img_all, "field 'imgAll'");
    // The layout ids and field names are used exactly as the layout and activity declare them. A
    // rename on either side has to be copied here or binding fails.
    view = finder.findRequiredView(source, R.id.ll_peiShong, "field 'llPeiShong'");
    target.llPeiShong = finder.castView(view, R.id.ll_peiShong, "field 'llPeiShong'");
    view = finder.findRequiredView(source, R.id.tv_ordernum, "field 'tvOrdernum'");
    target.tvOrdernum = finder.castView(view, R.id.tv_ordernum, "field 'tvOrdernum'");
    // This description names both the field and the method because the view is also wired to
    // onViewClicked below.
    view = finder.findRequiredView(source, R.id.tv_dingdanfuzhi, "field 'tvDingdanfuzhi' and method 'onViewClicked'");
    target.tvDingdanfuzhi = finder.castView(view, R.id.tv_dingdanfuzhi, "field 'tvDingdanfuzhi'");
    // DebouncingOnClickListener ignores repeat clicks until it is re-enabled on the main thread. A
    // quick double tap therefore runs doClick only once, so it cannot open two dialogs or send two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The view that was clicked is passed through unchanged. onViewClicked switches on its id,
        // so all five listeners share that one handler.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ordertime, "field 'tvOrdertime'");
    target.tvOrdertime = finder.castView(view, R.id.tv_ordertime, "field 'tvOrdertime'");
    view = finder.findRequiredView(source, R.id.tv_orderstatus, "field 'tvOrderstatus'");
    target.tvOrderstatus = finder.castView(view, R.id.tv_orderstatus, "field 'tvOrderstatus'");
    view = finder.findRequiredView(source, R.id.tv_payment, "field 'tvPayment'");
    target.tvPayment = finder.castView(view, R.id.tv_payment, "field 'tvPayment'");
    view = finder.findRequiredView(source, R.id.ll_payFangshi, "field 'llPayFangshi'");
    target.llPayFangshi = finder.castView(view, R.id.ll_payFangshi, "field 'llPayFangshi'");
    view = finder.findRequiredView(source, R.id.tv_fahuotime, "field 'tvFahuotime'");
    target.tvFahuotime = finder.castView(view, R.id.tv_fahuotime, "field 'tvFahuotime'");
    view = finder.findRequiredView(source, R.id.tv_wuliu, "field 'tvWuliu'");
    target.tvWuliu = finder.castView(view, R.id.tv_wuliu, "field 'tvWuliu'");
    view = finder.findRequiredView(source, R.id.tv_wuliudanhao, "field 'tvWuliudanhao'");
    target.tvWuliudanhao = finder.castView(view, R.id.tv_wuliudanhao, "field 'tvWuliudanhao'");
    view = finder.findRequiredView(source, R.id.ll_weizhifu, "field 'llWeizhifu'");
    target.llWeizhifu = finder.castView(view, R.id.ll_weizhifu, "field 'llWeizhifu'");
    // Second action view. Like the copy, contact, ship and close views, it takes the same
    // debounced listener, so clicks reach the activity through a single entry point.
    view = finder.findRequiredView(source, R.id.tv_shanchu, "field 'tvShanchu' and method 'onViewClicked'");
    target.tvShanchu = finder.castView(view, R.id.tv_shanchu, "field 'tvShanchu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lianximaijia, "field 'tvLianximaijia' and method 'onViewClicked'");
    target.tvLianximaijia = finder.castView(view, R.id.tv_lianximaijia, "field 'tvLianximaijia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The ship button's click ends up opening DeliveryActivity through onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_fahuo, "field 'tvFahuo' and method 'onViewClicked'");
    target.tvFahuo = finder.castView(view, R.id.tv_fahuo, "field 'tvFahuo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The close button's click opens the close-order confirmation dialog through onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_guanbi, "field 'tvGuanbi' and method 'onViewClicked'");
    target.tvGuanbi = finder.castView(view, R.id.tv_guanbi, "field 'tvGuanbi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wuliuName, "field 'llWuliuName'");
    target.llWuliuName = finder.castView(view, R.id.ll_wuliuName, "field 'llWuliuName'");
    view = finder.findRequiredView(source, R.id.ll_wuliuDanhao, "field 'llWuliuDanhao'");
    target.llWuliuDanhao = finder.castView(view, R.id.ll_wuliuDanhao, "field 'llWuliuDanhao'");
    // This RecyclerView shows the shipping photos in a grid. Its adapter is only set for some
    // order statuses.
    view = finder.findRequiredView(source, R.id.rv_GR, "field 'rvGR'");
    target.rvGR = finder.castView(view, R.id.rv_GR, "field 'rvGR'");
    view = finder.findRequiredView(source, R.id.tv_fahuoPhoto, "field 'tvFahuoPhoto'");
    target.tvFahuoPhoto = finder.castView(view, R.id.tv_fahuoPhoto, "field 'tvFahuoPhoto'");
    view = finder.findRequiredView(source, R.id.tv_wuliuName, "field 'tvWuliuName'");
    target.tvWuliuName = finder.castView(view, R.id.tv_wuliuName, "field 'tvWuliuName'");
    // The button bar is the last field bound. After bind returns, every annotated field on the
    // target is non-null.
    view = finder.findRequiredView(source, R.id.ll_anniu, "field 'llAnniu'");
    target.llAnniu = finder.castView(view, R.id.ll_anniu, "field 'llAnniu'");
  }

  /**
   * unbind sets every field assigned in bind back to null, in the same order. Code that runs after
   * unbind must not read these fields. The click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.imgTitleBack = null;
    target.tvTitle = null;
    target.imgTitleRigth = null;
    target.tvTitleRight = null;
    target.mainTitle = null;
    target.tvAdd = null;
    target.tvUsername = null;
    target.tvDianpu = null;
    target.rvDingdanDetile = null;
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
    target.llPeiShong = null;
    target.tvOrdernum = null;
    target.tvDingdanfuzhi = null;
    target.tvOrdertime = null;
    target.tvOrderstatus = null;
    target.tvPayment = null;
    target.llPayFangshi = null;
    target.tvFahuotime = null;
    target.tvWuliu = null;
    target.tvWuliudanhao = null;
    target.llWeizhifu = null;
    target.tvShanchu = null;
    target.tvLianximaijia = null;
    target.tvFahuo = null;
    target.tvGuanbi = null;
    target.llWuliuName = null;
    target.llWuliuDanhao = null;
    target.rvGR = null;
    target.tvFahuoPhoto = null;
    target.tvWuliuName = null;
    target.llAnniu = null;
  }
}
