package com.dorrerio.kernel.parents.entities;

/**
 * One picture of the matron's album. toString returns the picture url because the previewer builds
 * its items from toString; choosed is client-side selection in edit mode.
 */
public class PictureItemEntity {
    private long pictureId;
    private String pictureUrl;
    private boolean choosed;//是否选中

    public long getPictureId() {
        return pictureId;
    }

    public void setPictureId(long pictureId) {
        this.pictureId = pictureId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    @Override
    public String toString() {
        return pictureUrl == null ? "" : pictureUrl;
    }
}
