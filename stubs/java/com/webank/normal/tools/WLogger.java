// Stand-in for the WeBank logger (can't be had here): writes to the Android log.
package com.webank.normal.tools;

import android.util.Log;

public class WLogger {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
