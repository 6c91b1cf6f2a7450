// Stand-in for ImageSelector 2.x by yuyh (not served by any registry): opens ImagePickActivity, which returns the chosen path(s) as "result".
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

public class ISNav {
    private static final ISNav INSTANCE = new ISNav();
    private ImageLoader loader;

    public static ISNav getInstance() {
        return INSTANCE;
    }

    public void init(ImageLoader loader) {
        this.loader = loader;
    }

    public void toListActivity(Object source, ISListConfig config, int requestCode) {
        ImagePickActivity.loader = loader;
        // The source must be an Activity here, so a Fragment throws ClassCastException, unlike
        // ImageSelector, which also starts the picker from a Fragment.
        Activity activity = (Activity) source;
        activity.startActivityForResult(new Intent(activity, ImagePickActivity.class)
                .putExtra(ImagePickActivity.MULTI, config.multiSelect).putExtra(ImagePickActivity.MAX, config.maxNum)
                .putExtra(ImagePickActivity.CROP, config.needCrop ? config.cropSize : null)
                .putExtra(ImagePickActivity.TITLE, config.title)
                .putExtra(ImagePickActivity.TITLE_COLORS, new int[]{config.titleColor, config.titleBgColor}), requestCode);
    }

    public void toCameraActivity(Object source, ISCameraConfig config, int requestCode) {
        Activity activity = (Activity) source;
        activity.startActivityForResult(new Intent(activity, ImagePickActivity.class).putExtra(ImagePickActivity.CAMERA, true)
                .putExtra(ImagePickActivity.CROP, config.needCrop ? config.cropSize : null), requestCode);
    }
}
