/*
 * Plain data holder for one album entry. Each private field has a getter and a setter that read or
 * overwrite it directly, with no checks, so null strings and out-of-range numbers pass through
 * unchanged. Unset fields keep Java defaults: null strings, zero for newAblum and albumId, and
 * false for both flags.
 */
package com.dorrerio.kernel.parents.entities;

public class AlbumItemEntity {
    private String cover;
    private String albumName;
    private String albumDetails;
    /**
     * An int rather than a boolean, so any value, not only 0 or 1, can be stored and read back.
     */
    private int newAblum;
    private String showRole;
    private long albumId;
    private boolean showBig;
    private boolean beFree;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumDetails() {
        return albumDetails;
    }

    public void setAlbumDetails(String albumDetails) {
        this.albumDetails = albumDetails;
    }

    public int getNewAblum() {
        return newAblum;
    }

    public void setNewAblum(int newAblum) {
        this.newAblum = newAblum;
    }

    public String getShowRole() {
        return showRole;
    }

    public void setShowRole(String showRole) {
        this.showRole = showRole;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public boolean isShowBig() {
        return showBig;
    }

    public void setShowBig(boolean showBig) {
        this.showBig = showBig;
    }

    public boolean isBeFree() {
        return beFree;
    }

    public void setBeFree(boolean beFree) {
        this.beFree = beFree;
    }
}
