package com.dorrerio.kernel.parents.entities;

import java.util.List;

/**
 * One album classify on the homepage with its albums. albumList may be replaced locally when the
 * classify is refreshed.
 */
public class HomepageClassifyEntity {
    private String classifyCode;
    private String classifyName;
    private List<AlbumItemEntity> albumList;

    public String getClassifyCode() {
        return classifyCode;
    }

    public void setClassifyCode(String classifyCode) {
        this.classifyCode = classifyCode;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public List<AlbumItemEntity> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(List<AlbumItemEntity> albumList) {
        this.albumList = albumList;
    }
}
