/*
 * Fills AddGoodsinfoActivity's view fields from its layout. bind looks up each required view by id
 * and casts it into the matching field. For the title-right text and the add-image view, it also
 * installs a click listener that forwards to onViewClicked. unbind clears all three fields.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddGoodsinfoActivity$$ViewBinder<T extends com.evnorix.cosmeticsmerchants.AddGoodsinfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    // DebouncingOnClickListener passes the click to doClick, so both clickable views share the
    // single onViewClicked entry point, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = finder.castView(view, R.id.img_add, "field 'imgAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The editor is bound as a field only; it gets no click listener.
    view = finder.findRequiredView(source, R.id.et_new_content, "field 'et_new_content'");
    target.et_new_content = finder.castView(view, R.id.et_new_content, "field 'et_new_content'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views after unbinding.
    target.tvTitleRight = null;
    target.imgAdd = null;
    target.et_new_content = null;
  }
}
