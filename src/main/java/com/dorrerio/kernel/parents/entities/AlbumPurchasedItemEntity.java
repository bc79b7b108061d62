/*
 * Holds one purchased album with plain getters and setters and no checks. When a field is never
 * set, albumId and newAlbum stay 0 and the strings stay null.
 */
package com.dorrerio.kernel.parents.entities;

/**
 * One purchased album in the user's purchased list. Null strings are left to the holder to hide.
 */
public class AlbumPurchasedItemEntity {
    private long albumId;
    private String cover;//封面
    /**
     * Despite the name, this is an int episode count rather than a flag, and it is 0 when unset.
     */
    private int newAlbum;//更新至第几集
    private String albumName;
    private String albumDesc;

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getNewAlbum() {
        return newAlbum;
    }

    public void setNewAlbum(int newAlbum) {
        this.newAlbum = newAlbum;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumDesc() {
        return albumDesc;
    }

    public void setAlbumDesc(String albumDesc) {
        this.albumDesc = albumDesc;
    }
}
