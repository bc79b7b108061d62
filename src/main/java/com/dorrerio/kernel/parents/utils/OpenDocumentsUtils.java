/*
 * Maps file names to MIME types for uploads. getFileExtension extracts the lower-cased extension
 * with its dot. getMimeTypeByFileName looks that extension up first in a fixed table, then in
 * Android's MimeTypeMap, and falls back to a wildcard type. The table is filled once in the static
 * initializer and only read afterwards. The instance holds no state, and getInstance lazily
 * creates one shared object.
 */
package com.dorrerio.kernel.parents.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * File name helpers for uploads: MIME type and extension.
 */
public class OpenDocumentsUtils {

    private static OpenDocumentsUtils instance;
    /**
     * Keys are lower case without the dot, matching what getMimeTypeByFileName derives. Entries
     * here take precedence over MimeTypeMap, so for example "m4v" always gives "video/mp4".
     */
    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        MIME_TYPES.put("jpg", "image/jpeg");
        MIME_TYPES.put("jpeg", "image/jpeg");
        MIME_TYPES.put("png", "image/png");
        MIME_TYPES.put("gif", "image/gif");
        MIME_TYPES.put("bmp", "image/bmp");
        MIME_TYPES.put("webp", "image/webp");
        MIME_TYPES.put("heic", "image/heic");
        MIME_TYPES.put("heif", "image/heif");
        MIME_TYPES.put("mp4", "video/mp4");
        MIME_TYPES.put("m4v", "video/mp4");
        MIME_TYPES.put("3gp", "video/3gpp");
        MIME_TYPES.put("mov", "video/quicktime");
        MIME_TYPES.put("avi", "video/x-msvideo");
        MIME_TYPES.put("mkv", "video/x-matroska");
        MIME_TYPES.put("webm", "video/webm");
        MIME_TYPES.put("flv", "video/x-flv");
        MIME_TYPES.put("wmv", "video/x-ms-wmv");
        MIME_TYPES.put("mp3", "audio/mpeg");
        MIME_TYPES.put("aac", "audio/aac");
        MIME_TYPES.put("amr", "audio/amr");
        MIME_TYPES.put("wav", "audio/x-wav");
        MIME_TYPES.put("m4a", "audio/mp4");
        MIME_TYPES.put("pdf", "application/pdf");
        MIME_TYPES.put("doc", "application/msword");
        MIME_TYPES.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        MIME_TYPES.put("xls", "application/vnd.ms-excel");
        MIME_TYPES.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        MIME_TYPES.put("ppt", "application/vnd.ms-powerpoint");
        MIME_TYPES.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        MIME_TYPES.put("txt", "text/plain");
        MIME_TYPES.put("zip", "application/zip");
        MIME_TYPES.put("apk", "application/vnd.android.package-archive");
    }

    private OpenDocumentsUtils() {
    }

    public static OpenDocumentsUtils getInstance() {
        if (instance == null) {
            instance = new OpenDocumentsUtils();
        }
        return instance;
    }

    /**
     * MIME type from the extension of the name, e.g. "a.JPG" gives "image/jpeg". Unknown or
     * missing extensions give "*&#47;*"; never null.
     */
    public String getMimeTypeByFileName(String name) {
        String extension = getFileExtension(name);
        if (extension.isEmpty()) {
            return "*/*";
        }
        // The leading dot is dropped, so ".docx" becomes the key "docx".
        String key = extension.substring(1);
        String mimeType = MIME_TYPES.get(key);
        if (mimeType == null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(key);
        }
        return TextUtils.isEmpty(mimeType) ? "*/*" : mimeType;
    }

    /**
     * Lower-case extension with its dot, e.g. "a.JPG" gives ".jpg"; "" when the name has none.
     */
    public String getFileExtension(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        // The dot must lie in the last path segment. "dir.v2/readme" has a '/' after the dot and
        // gives "". "a." gives "". ".gitignore" has its dot at 0 and returns ".gitignore".
        if (dot < 0 || dot == name.length() - 1 || name.indexOf('/', dot) >= 0) {
            return "";
        }
        return name.substring(dot).toLowerCase(Locale.US);
    }
}
