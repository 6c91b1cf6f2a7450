/*
 * Shows one shop image with a delete button, using a source and position the owner sets before the
 * view is created. onViewCreated loads the image with Glide and falls back to a default drawable
 * if loading fails. The delete button shows only when a source is set. Tapping it asks the hosting
 * AddShopImgActivity to remove the entry at this position.
 */
package com.evnorix.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evnorix.cosmeticsmerchants.AddShopImgActivity;
import com.evnorix.cosmeticsmerchants.R;

public class ShopImgFragement extends Fragment {


    private int position;
    @Bind(R.id.img)
    ImageView imgview;
    @Bind(R.id.iv_delete)
    ImageView ivDelete;
    String img = null;

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * The value is passed back to the activity's remove call, so it must match this image's index
     * there.
     */
    public void setposition(int position) {
        this.position = position;
    }

    public String getImg() {
        return img;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_img, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Glide.with(getContext()).load(img).apply(new RequestOptions().error(com.yuyh.library.imgsel.R.drawable.ic_default_image)).into(imgview);

        // A null or empty source shows only the fallback image, with no delete button.
        if (TextUtils.isEmpty(img)) {
            ivDelete.setVisibility(View.GONE);
        } else {
            ivDelete.setVisibility(View.VISIBLE);
        }
        // setOnClickListener replaces the listener the binder set, so this one runs on tap, not
        // the empty onViewClicked. The host activity must be AddShopImgActivity, or the cast
        // throws.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AddShopImgActivity) getActivity()).remove(position);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views once the fragment's view is destroyed.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.iv_delete)
    public void onViewClicked() {
    }
}
