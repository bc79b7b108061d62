/*
 * Describes one collected album in a list: id, name, new flag, work count, cover, play time and
 * collection time. It also has a selected flag that is not part of the annotated data.
 */
package com.dorrerio.kernel.parents.entities;

/**
 * 专辑信息
 */
public class AlbumCollectEntity {
    private long albumId;//专辑主键
    private String albumName;//专辑名
    /**
     * An int code rather than a boolean: 0 for normal, 1 for new.
     */
    private int newAlbum;//0-正常1-新专辑
    private int albumSize;//作品数量
    private String cover;//专辑封面
    private long albumPlayerTime;//播放时间
    private long createTime;//收藏时间
    /**
     * Defaults to false and has no field note like the others. Only its getter and setter touch it
     * here.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public int getNewAlbum() {
        return newAlbum;
    }

    public void setNewAlbum(int newAlbum) {
        this.newAlbum = newAlbum;
    }

    public int getAlbumSize() {
        return albumSize;
    }

    public void setAlbumSize(int albumSize) {
        this.albumSize = albumSize;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getAlbumPlayerTime() {
        return albumPlayerTime;
    }

    public void setAlbumPlayerTime(long albumPlayerTime) {
        this.albumPlayerTime = albumPlayerTime;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
