// Stand-in for EZVIZ UIKit (can't be had here): keeps the app key and access token the player is given.
package com.ezvizuikit.open;

import android.app.Application;

public class EZUIKit {
    private static boolean debug;
    private static String appKey;
    private static String accessToken;

    public static void setDebug(boolean debug) {
        EZUIKit.debug = debug;
    }

    public static void initWithAppKey(Application application, String appKey) {
        EZUIKit.appKey = appKey;
    }

    public static void setAccessToken(String accessToken) {
        EZUIKit.accessToken = accessToken;
    }

    static boolean isDebug() {
        return debug;
    }

    static String getAppKey() {
        return appKey;
    }

    static String getAccessToken() {
        return accessToken;
    }
}
