// Stand-in for the base library com.leo.afbaselibrary (not served): human-readable file sizes.
package com.leo.afbaselibrary.utils;

import java.util.Locale;

public class FileUtil {

    /** e.g. 512 B, 1.5 KB, 20.3 MB, 1.2 GB. */
    public static String convertFileSize(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        if (size >= gb) {
            return String.format(Locale.CHINA, "%.1f GB", (float) size / gb);
        }
        if (size >= mb) {
            return String.format(Locale.CHINA, "%.1f MB", (float) size / mb);
        }
        if (size >= kb) {
            return String.format(Locale.CHINA, "%.1f KB", (float) size / kb);
        }
        return String.format(Locale.CHINA, "%d B", size);
    }
}
