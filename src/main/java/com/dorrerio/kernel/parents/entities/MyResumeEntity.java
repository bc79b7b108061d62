/*
 * Holds resume state: an int progress value for base info, three flags and a nested ShareInfoBean
 * with four share strings. There is no constructor, so every flag starts false, progress starts at
 * 0 and shareInfo starts null until set.
 */
package com.dorrerio.kernel.parents.entities;

public class MyResumeEntity {
    private int baseInfoProgress;
    private boolean loadImages;
    private boolean loadRecommendation;
    /**
     * Though the field has an is prefix, its accessors are isShowResume and setShowResume, so
     * bean-style tools see the property as showResume.
     */
    private boolean isShowResume;
    /**
     * Null until setShareInfo is called, so callers must check it before reading share strings
     * through it.
     */
    private ShareInfoBean shareInfo;

    public int getBaseInfoProgress() {
        return baseInfoProgress;
    }

    public void setBaseInfoProgress(int baseInfoProgress) {
        this.baseInfoProgress = baseInfoProgress;
    }

    public boolean isLoadImages() {
        return loadImages;
    }

    public void setLoadImages(boolean loadImages) {
        this.loadImages = loadImages;
    }

    public boolean isLoadRecommendation() {
        return loadRecommendation;
    }

    public void setLoadRecommendation(boolean loadRecommendation) {
        this.loadRecommendation = loadRecommendation;
    }

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfoBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public boolean isShowResume() {
        return isShowResume;
    }

    public void setShowResume(boolean showResume) {
        isShowResume = showResume;
    }

    /**
     * Plain holder of four strings; no field is checked or derived.
     */
    public static class ShareInfoBean {
        private String shareTitle;
        private String shareContent;
        private String shareLink;
        private String appLink;

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareLink() {
            return shareLink;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }

        public String getAppLink() {
            return appLink;
        }

        public void setAppLink(String appLink) {
            this.appLink = appLink;
        }
    }
}
