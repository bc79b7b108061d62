package com.dorrerio.kernel.parents.entities;

/**
 * A banner page. toString returns the image url because the banner adapter loads every page
 * through toString; a banner built without a url gives "".
 */
public class BannerEntity {
    private String imageUrl;//图片
    private long relatedId;//关联id
    private String relatedType;//ALBUM、LINK
    private String link;//链接

    public BannerEntity() {
    }

    public BannerEntity(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(long relatedId) {
        this.relatedId = relatedId;
    }

    public String getRelatedType() {
        return relatedType;
    }

    public void setRelatedType(String relatedType) {
        this.relatedType = relatedType;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public String toString() {
        return imageUrl == null ? "" : imageUrl;
    }
}
