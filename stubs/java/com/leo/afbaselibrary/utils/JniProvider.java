// Stand-in for the base library com.leo.afbaselibrary (not served): the native key provider; this build ships no keys.
package com.leo.afbaselibrary.utils;

import android.content.Context;

public class JniProvider {

    /** Key parameter 1..3 for RSAEncrypt; none is shipped, so every index answers an empty string. */
    public static String getParam(Context context, int index) {
        return "";
    }
}
