/*
 * Binds a ChangeLoginPassword2Activity. The new-password field, the confirm field and the two
 * toggle buttons beside them are looked up by id, cast and stored on the target. The next button
 * gets a debounced listener that calls onViewClicked(). The toggles get no listener here; the
 * activity attaches its own in onCreate. unbind clears the four fields.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ChangeLoginPassword2Activity$$ViewBinder<T extends ChangeLoginPassword2Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.etNewsPwd = finder.castView(finder.findRequiredView(source, R.id.et_news_pwd, "field 'etNewsPwd'"), R.id.et_news_pwd, "field 'etNewsPwd'");
        target.imgAgBt1 = finder.castView(finder.findRequiredView(source, R.id.img_ag_bt1, "field 'imgAgBt1'"), R.id.img_ag_bt1, "field 'imgAgBt1'");
        target.etNewsPwdAg = finder.castView(finder.findRequiredView(source, R.id.et_news_pwd_ag, "field 'etNewsPwdAg'"), R.id.et_news_pwd_ag, "field 'etNewsPwdAg'");
        target.imgAgBt2 = finder.castView(finder.findRequiredView(source, R.id.img_ag_bt2, "field 'imgAgBt2'"), R.id.img_ag_bt2, "field 'imgAgBt2'");
        // findRequiredView throws if the layout has no bt_next, because the click binding is
        // required.
        view = finder.findRequiredView(source, R.id.bt_next, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }
    @Override
    public void unbind(T target) {
        target.etNewsPwd = null;
        target.imgAgBt1 = null;
        target.etNewsPwdAg = null;
        target.imgAgBt2 = null;
    }
}
