// Stand-in for the base library com.leo.afbaselibrary (not served): switches the status bar between dark and light icons.
package com.leo.afbaselibrary.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class BarUtils {

    /** light = true: dark icons for a light status bar (API 23+). */
    public static void setStatusBarLightMode(Activity activity, boolean light) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
