// Stand-in for the base library com.leo.afbaselibrary (not served): the GlideApp entry point, written by hand over Glide 4.9 (no annotation processor).
package com.leo.afbaselibrary.utils.glide;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide 4.9's RequestBuilder already carries the request options (placeholder, error, diskCacheStrategy...),
 * so the generated request types are not needed: the entry points hand out Glide's own RequestManager.
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static Glide get(Context context) {
        return Glide.get(context);
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }
}
