/*
 * Loads an address into an ImageView through Glide, bound to the view's context. The two methods
 * differ only in the drawable shown when loading fails, so avatars and post pictures get different
 * fallbacks.
 */
package com.evnorix.fragment.faxiansj;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evnorix.cosmeticsmerchants.R;

/** Loads avatars and post pictures, with a placeholder when an address fails. */
public class GlideUtils {
    public static void loadHead(String url, ImageView view) {
        Glide.with(view.getContext()).load(url).apply(new RequestOptions().error(R.drawable.ico_img53)).into(view);
    }

    public static void loadImg(String url, ImageView view) {
        Glide.with(view.getContext()).load(url).apply(new RequestOptions().error(R.drawable.moren)).into(view);
    }
}
