// Stand-in for ImageSelector 2.x by yuyh (not served by any registry): draws a picked image's thumbnail.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
