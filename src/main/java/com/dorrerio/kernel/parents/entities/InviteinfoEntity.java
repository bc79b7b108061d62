/*
 * Carries an invite code, a friend id, a main-account flag and share data, and exposes them as a
 * ShareEntity. All share getters except the text forward to the nested ShareInfoEntity, while the
 * share text comes from this entity's own shareMessage.
 */
package com.dorrerio.kernel.parents.entities;

import com.product.library.social.ShareEntity;

public class InviteinfoEntity implements ShareEntity {

    private String code;
    private int friendId;
    private boolean beMainAccount;
    private ShareInfoEntity shareInfo;
    private String shareMessage;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getFriendId() {
        return friendId;
    }

    public void setFriendId(int friendId) {
        this.friendId = friendId;
    }

    public boolean isBeMainAccount() {
        return beMainAccount;
    }

    public void setBeMainAccount(boolean beMainAccount) {
        this.beMainAccount = beMainAccount;
    }

    public ShareInfoEntity getShareInfo() {
        return shareInfo;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    public void setShareInfo(ShareInfoEntity shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * This getter and the other forwarding getters need shareInfo to be set first; if it is null,
     * each one throws a NullPointerException.
     */
    @Override
    public String getShareTitle() {
        return shareInfo.getShareTitle();
    }

    /**
     * Uses shareMessage rather than shareInfo, so the text can differ per invite while the rest of
     * the share data comes from shareInfo, and this getter works even before shareInfo is set.
     */
    @Override
    public String getShareText() {
        return shareMessage;
    }

    @Override
    public String getShareTitleUrl() {
        return shareInfo.getShareTitleUrl();
    }

    @Override
    public String getShareSiteUrl() {
        return shareInfo.getShareSiteUrl();
    }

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
