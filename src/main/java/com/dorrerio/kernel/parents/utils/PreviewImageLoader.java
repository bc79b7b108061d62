/*
 * Connects Glide to the preview library's media-loader interface. Both display methods load a path
 * into the ImageView with full disk caching and a fallback drawable on error, and report the
 * outcome to the library's MySimpleTarget. The other two methods pass fragment stop and memory
 * clearing on to Glide.
 */
package com.dorrerio.kernel.parents.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dorrerio.kernel.parents.R;
import com.leo.afbaselibrary.utils.glide.GlideApp;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class PreviewImageLoader implements IZoomMediaLoader {


    /**
     * Each listener callback returns false, so Glide itself still sets the loaded drawable, or the
     * error drawable, on imageView. The listener only notifies simpleTarget, and passes null
     * rather than a failure drawable.
     */
    @Override
    public void displayImage(@NonNull Fragment context, @NonNull String path, @NonNull ImageView imageView, @NonNull final MySimpleTarget simpleTarget) {
        GlideApp.with(context)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.img_loading_16_9)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        simpleTarget.onLoadFailed(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        simpleTarget.onResourceReady();
                        return false;
                    }
                })
                .into(imageView);
    }


    @Override
    public void displayGifImage(@NonNull Fragment context, @NonNull String path, @NonNull ImageView imageView, @NonNull final MySimpleTarget simpleTarget) {
        GlideApp.with(context)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.img_loading_16_9)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        simpleTarget.onLoadFailed(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        simpleTarget.onResourceReady();
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void onStop(@NonNull Fragment context) {
        GlideApp.with(context).onStop();
    }


    @Override
    public void clearMemory(@NonNull Context c) {
        GlideApp.get(c).clearMemory();
    }
}
