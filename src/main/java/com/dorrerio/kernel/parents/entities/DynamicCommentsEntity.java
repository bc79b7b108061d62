package com.dorrerio.kernel.parents.entities;

/**
 * One comment under a dynamic. replyUser is null (or has objectId 0) when the comment replies to
 * nobody; creator may be null, and the adapter then uses an empty CreatorBean.
 */
public class DynamicCommentsEntity {
    private long objectId;
    private String content;
    private CreatorBean creator;//评论人
    private ReplyUserBean replyUser;//被回复人

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public CreatorBean getCreator() {
        return creator;
    }

    public void setCreator(CreatorBean creator) {
        this.creator = creator;
    }

    public ReplyUserBean getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(ReplyUserBean replyUser) {
        this.replyUser = replyUser;
    }

    /**
     * Who wrote the comment. account is compared with the logged-in user to decide whether the comment
     * is one's own.
     */
    public static class CreatorBean {
        private String name;
        private String account;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }

    /**
     * Who the comment replies to; objectId 0 means no one.
     */
    public static class ReplyUserBean {
        private long objectId;
        private String name;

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
