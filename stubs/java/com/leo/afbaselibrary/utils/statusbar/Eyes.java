// Stand-in for the base library com.leo.afbaselibrary (not served): colours the status bar for a light background.
package com.leo.afbaselibrary.utils.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.leo.afbaselibrary.utils.BarUtils;

public class Eyes {

    /** Sets the status-bar colour (API 21+) with dark icons (API 23+). */
    public static void setStatusBarLightMode(Activity activity, int statusBarColor) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        BarUtils.setStatusBarLightMode(activity, true);
    }
}
