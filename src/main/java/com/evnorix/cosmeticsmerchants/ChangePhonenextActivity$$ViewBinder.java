/*
 * Binds ChangePhonenextActivity. The hint TextView, both EditTexts and the code-request TextView
 * are stored in the activity's fields. Clicks on the code-request TextView and the next button
 * reach onViewClicked through debouncing listeners. unbind clears the four fields but leaves the
 * listeners on the views.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class ChangePhonenextActivity$$ViewBinder<T extends ChangePhonenextActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with its quoted description if the id is missing, so all
    // five ids must exist in the layout before binding.
    view = finder.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu'");
    target.tvKefu = finder.castView(view, R.id.tv_kefu, "field 'tvKefu'");
    view = finder.findRequiredView(source, R.id.et_changephone_phone, "field 'etChangephonePhone'");
    target.etChangephonePhone = finder.castView(view, R.id.et_changephone_phone, "field 'etChangephonePhone'");
    view = finder.findRequiredView(source, R.id.et_changephone_yzm, "field 'etChangephoneYzm'");
    target.etChangephoneYzm = finder.castView(view, R.id.et_changephone_yzm, "field 'etChangephoneYzm'");
    view = finder.findRequiredView(source, R.id.tv_changephone_yzm, "field 'tvChangephoneYzm' and method 'onViewClicked'");
    target.tvChangephoneYzm = finder.castView(view, R.id.tv_changephone_yzm, "field 'tvChangephoneYzm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // bt_next is click-only, so it is not stored and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.bt_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvKefu = null;
    target.etChangephonePhone = null;
    target.etChangephoneYzm = null;
    target.tvChangephoneYzm = null;
  }
}
