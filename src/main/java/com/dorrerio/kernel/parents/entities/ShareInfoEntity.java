/*
 * Adapts a share payload to the ShareEntity interface. The caller fills the four plain fields, and
 * the interface methods map them onto what the sharing library asks for. The image is either a
 * remote url or a bundled icon resource.
 */
package com.dorrerio.kernel.parents.entities;

import android.text.TextUtils;

import com.dorrerio.kernel.parents.R;
import com.product.library.social.ShareEntity;

/**
 * Share payload sent by the server (or built locally). The text is shareContent and both share
 * urls are shareLink. Without a shareImage url the launcher icon is shared instead.
 */
public class ShareInfoEntity implements ShareEntity {
    private String shareTitle;
    private String shareContent;
    private String shareLink;
    private String shareImage;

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

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    @Override
    public String getShareText() {
        return shareContent;
    }

    /**
     * The title url and the site url both come from shareLink, so changing shareLink changes both.
     */
    @Override
    public String getShareTitleUrl() {
        return shareLink;
    }

    @Override
    public String getShareSiteUrl() {
        return shareLink;
    }

    /**
     * Works with getShareImageUrl as an either-or pair. An empty or null shareImage gives the
     * launcher icon id here and a null url there. A non-empty url gives null here and that url
     * there.
     */
    @Override
    public Integer getShareImageData() {
        return TextUtils.isEmpty(shareImage) ? R.mipmap.ic_launcher : null;
    }

    @Override
    public String getShareImageUrl() {
        return TextUtils.isEmpty(shareImage) ? null : shareImage;
    }

    /**
     * Always null, so no multi-image share is offered.
     */
    @Override
    public String[] getShareImageArray() {
        return null;
    }
}
