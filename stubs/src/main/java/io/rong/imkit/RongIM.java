// Stand-in for RongCloud IMKit (not served by any registry): no IM cloud; the private chats started here are the
// conversations it lists, and they open via the rong:// VIEW intent only if an activity handles it.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    /** The titles of the conversations started since login, newest first. */
    public static final List<String> CONVERSATIONS = new ArrayList<>();

    public static void init(Context context) {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        CONVERSATIONS.remove(title);
        CONVERSATIONS.add(0, title);
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath("private")
                .appendQueryParameter("targetId", targetUserId).appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(context.getPackageManager()) != null) context.startActivity(intent);
    }

    public void logout() {
        CONVERSATIONS.clear();
    }
}
