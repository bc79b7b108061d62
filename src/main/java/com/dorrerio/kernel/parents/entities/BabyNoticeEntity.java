package com.dorrerio.kernel.parents.entities;

/**
 * One baby notice. image holds comma-separated urls of which the list shows the first; createTime
 * is epoch millis.
 */
public class BabyNoticeEntity {
    private String image;//逗号分隔的图片
    private String name;
    private String describe;
    private long createTime;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
