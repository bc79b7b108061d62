/*
 * Holds a spoken-audio album's details: description, pricing, play counts, collection and purchase
 * state, works list and a role code. It satisfies ShareEntity by delegating every share getter to
 * the nested ShareInfoEntity. Some field and accessor names spell album as ablum, so Gson maps
 * those by the exact misspelled names.
 */
package com.dorrerio.kernel.parents.entities;

import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.product.library.social.ShareEntity;

import java.util.List;

/**
 * 有声专辑详情
 */
public class AlbumDetailsEntity implements ShareEntity {
    private String description;//简介
    private long albumId;//专辑主键
    private String authorName;
    /**
     * The ablum spelling is part of the field name, so JSON must use the same key for Gson to fill
     * it.
     */
    private String ablumName;//专辑名称
    private String cover;//专辑封面
    /**
     * 0 means normal and 1 means new, as in AlbumCollectEntity.newAlbum.
     */
    private int newAblum;//0-正常1-新
    private long newTime;//创作日期
    private int albumSize;//作品数
    /**
     * Held as a long with no unit conversion here. beFree and beBuy are separate flags and are not
     * derived from this value.
     */
    private long price;//价格
    private int albumPlayerTime;//播放时间
    private int albumPlayerWork;//作品播放量
    private int tryAblum;//可试听
    private ShareInfoEntity shareInfo;//分享
    private boolean beCollect;//是否收藏
    private boolean beFree;//是否免费
    private boolean beBuy;//是否购买
    private List<WorkEntity> works;
    /**
     * A string code, not an int: "0" for the parent side, "1" for the teacher side.
     */
    private String showRole;//0-家长端，1-教师端

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public boolean isBeFree() {
        return beFree;
    }

    public void setBeFree(boolean beFree) {
        this.beFree = beFree;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAblumName() {
        return ablumName;
    }

    public void setAblumName(String ablumName) {
        this.ablumName = ablumName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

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

    public int getNewAblum() {
        return newAblum;
    }

    public void setNewAblum(int newAblum) {
        this.newAblum = newAblum;
    }

    public long getNewTime() {
        return newTime;
    }

    public void setNewTime(long newTime) {
        this.newTime = newTime;
    }

    public int getAlbumSize() {
        return albumSize;
    }

    public void setAlbumSize(int albumSize) {
        this.albumSize = albumSize;
    }

    public int getAlbumPlayerTime() {
        return albumPlayerTime;
    }

    public void setAlbumPlayerTime(int albumPlayerTime) {
        this.albumPlayerTime = albumPlayerTime;
    }

    public int getAlbumPlayerWork() {
        return albumPlayerWork;
    }

    public void setAlbumPlayerWork(int albumPlayerWork) {
        this.albumPlayerWork = albumPlayerWork;
    }

    public ShareInfoEntity getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfoEntity shareInfo) {
        this.shareInfo = shareInfo;
    }

    public int getTryAblum() {
        return tryAblum;
    }

    public void setTryAblum(int tryAblum) {
        this.tryAblum = tryAblum;
    }

    public boolean isBeCollect() {
        return beCollect;
    }

    public void setBeCollect(boolean beCollect) {
        this.beCollect = beCollect;
    }

    public boolean isBeBuy() {
        return beBuy;
    }

    public void setBeBuy(boolean beBuy) {
        this.beBuy = beBuy;
    }

    public List<WorkEntity> getWorks() {
        return works;
    }

    public void setWorks(List<WorkEntity> works) {
        this.works = works;
    }

    /**
     * Goes through CommonUtil.isNotEmpty, so a caller can test for works without handling the list
     * directly.
     */
    public boolean hasWork() {
        return CommonUtil.isNotEmpty(works);
    }

    public String getShowRole() {
        return showRole;
    }

    public void setShowRole(String showRole) {
        this.showRole = showRole;
    }

    /**
     * Each ShareEntity getter here dereferences shareInfo directly, so shareInfo must be set
     * before any share method is called.
     */
    @Override
    public String getShareTitle() {
        return shareInfo.getShareTitle();
    }

    @Override
    public String getShareText() {
        return shareInfo.getShareText();
    }

    @Override
    public String getShareTitleUrl() {
        return shareInfo.getShareTitleUrl();
    }

    @Override
    public String getShareSiteUrl() {
        return shareInfo.getShareSiteUrl();
    }

    /**
     * Returns a boxed Integer as ShareEntity declares, passed straight through from shareInfo.
     */
    @Override
    public Integer getShareImageData() {
        return shareInfo.getShareImageData();
    }

    @Override
    public String getShareImageUrl() {
        return shareInfo.getShareImageUrl();
    }

    @Override
    public String[] getShareImageArray() {
        return shareInfo.getShareImageArray();
    }
}
