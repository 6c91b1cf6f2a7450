/*
 * Fills a label row holder's tvName and ivDelete from its item view when Hoer's constructor binds
 * it, failing if either id is absent from the row layout. unbind sets both back to null.
 */
package com.evnorix.cosmeticsmerchants;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ShopBiaoQianActivity$MyAdapter$Hoer$$ViewBinder<T extends ShopBiaoQianActivity.MyAdapter.Hoer> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.ivDelete = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'"), R.id.iv_delete, "field 'ivDelete'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.ivDelete = null;
    }

}
