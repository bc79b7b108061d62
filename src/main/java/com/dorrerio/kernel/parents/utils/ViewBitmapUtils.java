package com.dorrerio.kernel.parents.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.io.File;

/**
 * Pictures of views (share cards) and the folder where the app saves pictures.
 */
public class ViewBitmapUtils {

    /**
     * Draws the view into a bitmap on a white background. A scroll view is drawn with its whole
     * content, not just the visible part. A view that was never laid out is measured first.
     */
    public static Bitmap createBitmap(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (view instanceof ScrollView || view instanceof NestedScrollView) {
            ViewGroup group = (ViewGroup) view;
            int contentHeight = 0;
            for (int i = 0; i < group.getChildCount(); i++) {
                contentHeight += group.getChildAt(i).getHeight();
            }
            if (contentHeight > 0) {
                height = contentHeight;
            }
        }
        if (width <= 0 || height <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = Math.max(1, view.getMeasuredWidth());
            height = Math.max(1, view.getMeasuredHeight());
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The app's folder in the shared Pictures directory (named after the package), created when
     * missing. Falls back to the app's own external pictures folder, then to its files folder.
     */
    public static String getSavePath(Context context) {
        File folder;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    context.getPackageName());
        } else {
            File external = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            folder = external != null ? external : new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!folder.exists() && !folder.mkdirs()) {
            File external = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            folder = external != null ? external : new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }
}
