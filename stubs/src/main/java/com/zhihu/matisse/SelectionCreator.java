// Stand-in for Matisse 0.5.x (not served by any registry): picker options; ordering marks, orientation and camera capture are not offered.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.yuyh.library.imgsel.ImagePickActivity;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class SelectionCreator {
    private final Activity activity;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1, theme;
    private float thumbnailScale = 0.5f;
    private ImageEngine engine;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        // No range check in this stub, unlike Matisse, which throws IllegalArgumentException below
        // one; here any value of one or less opens a single-pick grid.
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** The stand-in picker always shows three columns. */
    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        thumbnailScale = scale;
        return this;
    }

    public SelectionCreator theme(int theme) {
        this.theme = theme;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine engine) {
        this.engine = engine;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) {
        return this;
    }

    public void forResult(int requestCode) {
        final ImageEngine engine = this.engine;
        final int resize = (int) (activity.getResources().getDisplayMetrics().widthPixels / 3 * thumbnailScale);
        ImagePickActivity.loader = engine == null ? null : new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                engine.loadThumbnail(context, resize, null, imageView, Uri.fromFile(new File(path)));
            }
        };
        List<String> extensions = new ArrayList<>();
        for (MimeType type : mimeTypes) Collections.addAll(extensions, type.extensions);
        activity.startActivityForResult(new Intent(activity, ImagePickActivity.class)
                .putExtra(ImagePickActivity.MULTI, maxSelectable > 1).putExtra(ImagePickActivity.MAX, maxSelectable)
                .putExtra(ImagePickActivity.EXTENSIONS, extensions.toArray(new String[0]))
                .putExtra(ImagePickActivity.THEME, theme), requestCode);
    }
}
