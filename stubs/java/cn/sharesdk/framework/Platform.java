// Stand-in for MobTech ShareSDK (can't be had here): a share target; nothing can be sent to it here, so a share reports cancelled.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/**
 * Base class for the share targets. Only the listener set by setPlatformActionListener hears how a
 * share ended, and the outcome is posted to the main looper. Unlike ShareSDK, nothing is sent here
 * and onComplete is never called, so callers' success paths don't run.
 */
public abstract class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Reports to the listener: an error without params, otherwise cancelled, since the platform
     * can't be reached here.
     */
    public void share(final ShareParams params) {
        final PlatformActionListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (params == null) {
                    target.onError(Platform.this, ACTION_SHARE, new IllegalArgumentException("no share params"));
                } else {
                    target.onCancel(Platform.this, ACTION_SHARE);
                }
            }
        });
    }

    public static class ShareParams {
        private int shareType = SHARE_WEBPAGE;
        private String title;
        private String text;
        private String titleUrl;
        private String siteUrl;
        private String url;
        private String imageUrl;
        private Bitmap imageData;
        private String[] imageArray;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setImageArray(String[] imageArray) {
            this.imageArray = imageArray;
        }
    }
}
