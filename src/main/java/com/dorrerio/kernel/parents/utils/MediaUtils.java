package com.dorrerio.kernel.parents.utils;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

/**
 * Reads facts about local media files.
 */
public class MediaUtils {

    private static MediaUtils instance;

    private MediaUtils() {
    }

    public static MediaUtils getInstance() {
        if (instance == null) {
            instance = new MediaUtils();
        }
        return instance;
    }

    /**
     * Width / height of a local video as shown, so a video recorded with 90° or 270° rotation
     * has its sides swapped. 1 when the size cannot be read.
     */
    public float getVideoRatio(String path) {
        if (TextUtils.isEmpty(path)) {
            return 1f;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            int width = CommonUtil.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = CommonUtil.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = CommonUtil.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            if (width <= 0 || height <= 0) {
                return 1f;
            }
            if (rotation == 90 || rotation == 270) {
                return (float) height / (float) width;
            }
            return (float) width / (float) height;
        } catch (Exception e) {
            e.printStackTrace();
            return 1f;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
