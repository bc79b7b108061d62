// Stand-in for the in-house social library com.product.library (can't be had here): what an app object offers to be shared.
package com.product.library.social;

public interface ShareEntity {
    String getShareTitle();

    String getShareText();

    String getShareTitleUrl();

    String getShareSiteUrl();

    /**
     * A drawable resource id of the share image, or null.
     */
    Integer getShareImageData();

    String getShareImageUrl();

    String[] getShareImageArray();
}
