/*
 * Holds one dynamic as a plain mutable bean: each private field has a getter and setter, and the
 * nested FabulousBean stands for one liker. The post's author fields, media list, like state,
 * liker list, comments and share info sit side by side, and it links to DynamicCommentsEntity and
 * ShareInfoEntity by holding them as fields. No field has an initializer, so a field never set
 * stays 0, false or null, and the list getters may return null. Setters store the reference they
 * are given, so a list passed in is shared with the caller.
 */
package com.dorrerio.kernel.parents.entities;

import java.util.List;

/**
 * One dynamic (post) with its resources, likers and comments. like and fabulouNo are updated
 * locally after a like/unlike so the screen does not need to reload; createDate is epoch millis.
 */
public class DynamicItemEntity {
    /**
     * Kept apart from userId: objectId names the post, userId its author.
     */
    private long objectId;
    private long userId;//发布人id
    private String avatar;
    private String name;
    private String content;
    private long createDate;
    private String type;//动态类型
    private List<String> resource;//图片或视频地址
    /**
     * Nothing in this class ties like, fabulouNo and the fabulous list together, so a caller that
     * toggles like must change the count and the list itself. For example, going from false with
     * fabulouNo 3 to true gives fabulouNo 4 and one more FabulousBean in fabulous.
     */
    private boolean like;//是否已点赞
    private int fabulouNo;//点赞数
    private List<FabulousBean> fabulous;//点赞人
    private List<DynamicCommentsEntity> comments;
    private ShareInfoEntity shareInfo;
    private boolean allowEdit;

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getResource() {
        return resource;
    }

    public void setResource(List<String> resource) {
        this.resource = resource;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getFabulouNo() {
        return fabulouNo;
    }

    public void setFabulouNo(int fabulouNo) {
        this.fabulouNo = fabulouNo;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this object's likers.
     */
    public List<FabulousBean> getFabulous() {
        return fabulous;
    }

    public void setFabulous(List<FabulousBean> fabulous) {
        this.fabulous = fabulous;
    }

    public List<DynamicCommentsEntity> getComments() {
        return comments;
    }

    public void setComments(List<DynamicCommentsEntity> comments) {
        this.comments = comments;
    }

    public ShareInfoEntity getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfoEntity shareInfo) {
        this.shareInfo = shareInfo;
    }

    public boolean isAllowEdit() {
        return allowEdit;
    }

    public void setAllowEdit(boolean allowEdit) {
        this.allowEdit = allowEdit;
    }

    /**
     * One user who liked the dynamic. Built locally with the current user's id and nick when they like
     * it.
     */
    public static class FabulousBean {
        private long objectId;
        private String name;

        /**
         * Leaves objectId 0 and name null, so an instance can be created empty and then filled
         * through the setters.
         */
        public FabulousBean() {
        }

        public FabulousBean(long objectId, String name) {
            this.objectId = objectId;
            this.name = name;
        }

        public long getObjectId() {
            return objectId;
        }

        public void setObjectId(long objectId) {
            this.objectId = objectId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
