// Stand-in for the base library com.leo.afbaselibrary (not served): Glide image loading helpers (avatars, rounded images, video frames).
package com.leo.afbaselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * The boolean "flag" of the loaders means: show the neutral placeholder while loading; it shows whenever loading fails.
 * Loads for a destroyed activity are skipped.
 */
public class GlideUtils {

    private static final int PLACEHOLDER_COLOR = Color.parseColor("#CFD8DC");
    private static final int AVATAR_PLACEHOLDER_COLOR = Color.parseColor("#BFBFBF");

    private static boolean cannotLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    private static RequestOptions withPlaceholder(RequestOptions options, boolean flag) {
        Drawable placeholder = new ColorDrawable(PLACEHOLDER_COLOR);
        return flag ? options.placeholder(placeholder).error(placeholder) : options.error(placeholder);
    }

    private static RequestOptions avatarOptions() {
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(AVATAR_PLACEHOLDER_COLOR);
        circle.setIntrinsicWidth(ScreenUtil.dp2px(48));
        circle.setIntrinsicHeight(ScreenUtil.dp2px(48));
        return RequestOptions.circleCropTransform().placeholder(circle).error(circle);
    }

    public static void loadAvatarImage(Context context, String url, ImageView imageView) {
        if (cannotLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url).apply(avatarOptions()).into(imageView);
    }

    public static void loadAvatarImage(Context context, File file, ImageView imageView) {
        if (cannotLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(file).apply(avatarOptions()).into(imageView);
    }

    public static void loadImage(Context context, String url, boolean flag, ImageView imageView) {
        if (cannotLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url).apply(withPlaceholder(new RequestOptions(), flag)).into(imageView);
    }

    public static void loadRoundImage(Context context, String url, boolean flag, ImageView imageView, int radiusDp) {
        if (cannotLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url).apply(roundOptions(flag, radiusDp)).into(imageView);
    }

    public static void loadRoundImage(Context context, File file, boolean flag, ImageView imageView, int radiusDp) {
        if (cannotLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(file).apply(roundOptions(flag, radiusDp)).into(imageView);
    }

    /** Rounds only the chosen corners: left-top, right-top, left-bottom, right-bottom. */
    public static void loadRoundImage(Context context, String url, boolean flag, ImageView imageView, int radiusDp,
                                      boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        if (cannotLoad(context, imageView)) {
            return;
        }
        RequestOptions options = new RequestOptions().transform(
                new CornersTransformation(ScreenUtil.dp2px(radiusDp), leftTop, rightTop, leftBottom, rightBottom));
        Glide.with(context).load(url).apply(withPlaceholder(options, flag)).into(imageView);
    }

    /** path is a local file path or a URL; for a video the first frame is shown. */
    public static void loadAgateRoundImage(Context context, String path, boolean isVideo, boolean flag,
                                           ImageView imageView, int radiusDp) {
        if (cannotLoad(context, imageView)) {
            return;
        }
        RequestOptions options = roundOptions(flag, radiusDp);
        if (isVideo) {
            options = options.frame(0);
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(path);
        request.apply(options).into(imageView);
    }

    public static void loadLocalImage(Context context, int resId, ImageView imageView) {
        if (cannotLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(resId).into(imageView);
    }

    private static RequestOptions roundOptions(boolean flag, int radiusDp) {
        int radius = Math.max(1, ScreenUtil.dp2px(radiusDp));
        return withPlaceholder(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius)), flag);
    }

    /** Center-crops, then rounds the selected corners. */
    private static final class CornersTransformation extends BitmapTransformation {

        private static final String ID = "com.leo.afbaselibrary.utils.GlideUtils.CornersTransformation";

        private final int radius;
        private final boolean leftTop;
        private final boolean rightTop;
        private final boolean leftBottom;
        private final boolean rightBottom;

        CornersTransformation(int radius, boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
            this.radius = radius;
            this.leftTop = leftTop;
            this.rightTop = rightTop;
            this.leftBottom = leftBottom;
            this.rightBottom = rightBottom;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            result.setHasAlpha(true);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float lt = leftTop ? radius : 0;
            float rt = rightTop ? radius : 0;
            float rb = rightBottom ? radius : 0;
            float lb = leftBottom ? radius : 0;
            Path path = new Path();
            path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()),
                    new float[]{lt, lt, rt, rt, rb, rb, lb, lb}, Path.Direction.CW);
            Canvas canvas = new Canvas(result);
            canvas.drawPath(path, paint);
            canvas.setBitmap(null);
            return result;
        }

        private int flags() {
            return (leftTop ? 1 : 0) | (rightTop ? 2 : 0) | (leftBottom ? 4 : 0) | (rightBottom ? 8 : 0);
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof CornersTransformation)) {
                return false;
            }
            CornersTransformation other = (CornersTransformation) o;
            return radius == other.radius && flags() == other.flags();
        }

        @Override
        public int hashCode() {
            return ID.hashCode() * 31 + radius * 16 + flags();
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
            messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(flags()).array());
        }
    }
}
