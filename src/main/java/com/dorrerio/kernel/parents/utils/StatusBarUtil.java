package com.dorrerio.kernel.parents.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Transparent status bars: the screen draws under the bar and the header views get the bar's
 * height as extra top padding.
 */
public class StatusBarUtil {

    /**
     * Same as setTransparent(activity, false): light icons on the content behind the bar.
     */
    public static void setTransparent(Activity activity) {
        setTransparent(activity, false);
    }

    /**
     * Makes the status bar transparent and lets the content draw behind it. lightMode asks for
     * dark bar icons (Android 6.0 and later), for screens with a light top. Below Android 4.4
     * nothing changes.
     */
    public static void setTransparent(Activity activity, boolean lightMode) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (lightMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(visibility);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Height of the status bar in px, from the system dimension; 24dp when it is not defined.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int height = resources.getDimensionPixelSize(resourceId);
            if (height > 0) {
                return height;
            }
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, resources.getDisplayMetrics());
    }

    /**
     * For a header with a fixed height: the top padding becomes the bar height and the height
     * grows by the same amount, so the header content keeps its size below the bar.
     */
    public static void setHeadViewPadding(Activity activity, View view) {
        if (!canPad(activity, view)) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(activity);
        growHeight(view, statusBarHeight);
        view.setPadding(view.getPaddingLeft(), statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * For a header sized by its content: only the top padding becomes the bar height; the
     * height is left to the layout.
     */
    public static void setHeadViewPaddingNoInit(Activity activity, View view) {
        if (!canPad(activity, view)) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), getStatusBarHeight(activity), view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * For a header that already has top padding: the bar height is added to it, and to a fixed
     * height.
     */
    public static void setHeadViewPaddingAdd(Activity activity, View view) {
        if (!canPad(activity, view)) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(activity);
        growHeight(view, statusBarHeight);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }

    private static boolean canPad(Activity activity, View view) {
        return activity != null && view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    private static void growHeight(View view, int add) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += add;
            view.setLayoutParams(params);
        }
    }
}
