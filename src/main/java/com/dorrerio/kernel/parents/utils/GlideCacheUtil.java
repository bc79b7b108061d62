/*
 * Measures and formats the size of Glide's photo disk cache. getCacheSize asks Glide for the cache
 * directory and sums it with a recursive walk. The static getFormatSize turns a byte count into
 * display text. The instance holds no state, and getInstance lazily creates one shared object.
 */
package com.dorrerio.kernel.parents.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size of Glide's disk cache, for the settings screen.
 */
public class GlideCacheUtil {

    private static GlideCacheUtil instance;

    private GlideCacheUtil() {
    }

    public static GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * Bytes used by the image disk cache; 0 when there is none.
     */
    public long getCacheSize(Context context) {
        if (context == null) {
            return 0L;
        }
        // A null or missing directory is counted as 0 by getFolderSize.
        File cacheDir = Glide.getPhotoCacheDir(context);
        return getFolderSize(cacheDir);
    }

    /**
     * Bytes as text with two decimals in the largest fitting unit: 0 gives "0.00KB", 1536 gives
     * "1.50KB", 5 * 1024 * 1024 gives "5.00MB".
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1024) {
            // A negative size is clamped here and shows as "0.00KB".
            return toText(Math.max(0, kiloByte), "KB");
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1024) {
            return toText(megaByte, "MB");
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1024) {
            return toText(gigaByte, "GB");
        }
        // There is no unit above TB, so 1024 GB and more always show in TB.
        return toText(gigaByte / 1024, "TB");
    }

    private static String toText(double value, String unit) {
        // The BigDecimal is built from the decimal text of the double, so 1.005 rounds to 1.01
        // rather than to 1.00 as its binary value would.
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString() + unit;
    }

    private long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for an unreadable directory, which then adds 0. Only regular files
        // add bytes; directories contribute just their contents.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }
}
