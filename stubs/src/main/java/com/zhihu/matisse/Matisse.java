// Stand-in for Matisse 0.5.x (not served by any registry): starts ImagePickActivity and reads its "result" paths back as file Uris.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity, mimeTypes);
    }

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = data.getStringArrayListExtra("result");
        if (paths != null) {
            for (String path : paths) uris.add(Uri.fromFile(new File(path)));
        }
        return uris;
    }
}
