/*
 * Classifies a path or file as video or image by its lower-cased extension, looked up in two fixed
 * sets. The private getExtension strips the query, fragment and directory parts before taking the
 * text after the last dot. File content is never read, so a file is judged by its name alone.
 */
package com.dorrerio.kernel.parents.utils;

import android.text.TextUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Tells videos and images apart by file extension. Paths may be local files or urls; a query
 * or fragment after the name is ignored.
 */
public class MediaFile {

    private static final Set<String> VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList(
            "mp4", "m4v", "3gp", "3gpp", "3g2", "3gpp2", "mov", "avi", "wmv", "asf", "mkv", "webm",
            "flv", "f4v", "rm", "rmvb", "mpg", "mpeg", "ts", "m3u8", "vob"));
    private static final Set<String> IMAGE_EXTENSIONS = new HashSet<>(Arrays.asList(
            "jpg", "jpeg", "png", "gif", "bmp", "wbmp", "webp", "heic", "heif"));

    /**
     * A null or empty path gives "", which is in neither set, so the result is false.
     */
    public static boolean isVideoFileType(String path) {
        return VIDEO_EXTENSIONS.contains(getExtension(path));
    }

    public static boolean isVideoFileType(File file) {
        return file != null && isVideoFileType(file.getName());
    }

    public static boolean isImageFileType(File file) {
        return file != null && IMAGE_EXTENSIONS.contains(getExtension(file.getName()));
    }

    /**
     * Lower-case extension without the dot; "" when there is none.
     */
    private static String getExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = path;
        int cut = name.indexOf('?');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        cut = name.indexOf('#');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        // The directory part is cut only after the query is gone, so a '/' inside a query cannot
        // change the name.
        int slash = name.lastIndexOf('/');
        if (slash >= 0) {
            name = name.substring(slash + 1);
        }
        int dot = name.lastIndexOf('.');
        // "README" and "video." give "". ".mp4" has its dot at 0 and gives "mp4".
        if (dot < 0 || dot == name.length() - 1) {
            return "";
        }
        return name.substring(dot + 1).toLowerCase(Locale.US);
    }
}
