/*
 * Binds the six views of one goods row into a Hoder so that onBindViewHolder can fill them without
 * repeated lookups. The Hoder constructor triggers bind with the inflated row as the source, and
 * unbind nulls the same fields.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class XuanZeShangPinActivity$MyAdapter$Hoder$$ViewBinder<T extends XuanZeShangPinActivity.MyAdapter.Hoder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Ids are looked up inside the row view passed as source, so this iv_select is the row's
        // own icon, separate from the activity's iv_select, which is bound against the whole
        // screen.
        target.ivSelect = ((ImageView) (finder.castView((View) finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'"), R.id.iv_select, "field 'ivSelect'")));
        target.ivImg = ((ImageView) (finder.castView((View) finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'"), R.id.iv_img, "field 'ivImg'")));
        target.tvXiaoliang = ((TextView) (finder.castView((View) finder.findRequiredView(source, R.id.tv_xiaoliang, "field 'tvXiaoliang'"), R.id.tv_xiaoliang, "field 'tvXiaoliang'")));
        target.tvKucun = ((TextView) (finder.castView((View) finder.findRequiredView(source, R.id.tv_kucun, "field 'tvKucun'"), R.id.tv_kucun, "field 'tvKucun'")));
        target.tvName = ((TextView) (finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'")));
        target.llView = ((LinearLayout) (finder.castView((View) finder.findRequiredView(source, R.id.ll_view, "field 'llView'"), R.id.ll_view, "field 'llView'")));
    }

    @Override
    public void unbind(T target) {
        target.ivSelect = null;
        target.ivImg = null;
        target.tvXiaoliang = null;
        target.tvKucun = null;
        target.tvName = null;
        target.llView = null;
    }
}
