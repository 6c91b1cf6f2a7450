// Stand-in for XRichText's Glide module (not served by any registry): makes Glide's processor generate GlideApp here.
package com.sendtion.xrichtext;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MyGlideModule extends AppGlideModule {
}
