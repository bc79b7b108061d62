/*
 * Holds one posted moment: the teacher's photo and name, the post time, the text and the image
 * urls, through plain accessors.
 */
package com.dorrerio.kernel.parents.entities;

import java.util.List;

/**
 * One wonderful moment of the baby posted by a teacher; createTime is epoch millis and images are
 * urls.
 */
public class WonderfulMomentEntity {
    private String teacherPhoto;
    private String teacherName;
    /**
     * Epoch millis, and 0 when unset.
     */
    private long createTime;
    private String content;
    /**
     * Null when absent. getImages returns this same list, so adding or removing urls through it
     * changes the entity.
     */
    private List<String> images;

    public String getTeacherPhoto() {
        return teacherPhoto;
    }

    public void setTeacherPhoto(String teacherPhoto) {
        this.teacherPhoto = teacherPhoto;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
