/*
 * Holds one feedback item: its text, a list of image strings, a creation time, a school name,
 * whether it has been dealt with, and a reply described by RepliedUserBean. Every member is a
 * plain field with a getter and setter; nothing is computed or validated. Any field that is never
 * set keeps its Java default, so repliedUser, images and the strings stay null.
 */
package com.dorrerio.kernel.parents.entities;

import java.util.List;

public class FeedbackDetailsEntity {
    /**
     * "content": "string",
     * "images": [  "string"],
     * "repliedUser": {"avator": "string",
     *                 "repiledContent": "string",
     *                 "repliedId": 0,
     *                 "repliedName": "string",
     *                 "repliedTime": 0,
     *                 },
     *                 "beDealWith": true
     */


    private boolean beDealWith;
    private String content;
    /**
     * Stored as a long number. Like schoolName, it does not appear in the field notes above.
     */
    private long createTime;
    /**
     * Stays null until it is set, so code that reads reply fields must check it first.
     */
    private RepliedUserBean repliedUser;
    private String schoolName;
    /**
     * Stored as given and not copied, so later changes to the caller's list show through.
     */
    private List<String> images;

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isBeDealWith() {
        return beDealWith;
    }

    public void setBeDealWith(boolean beDealWith) {
        this.beDealWith = beDealWith;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public RepliedUserBean getRepliedUser() {
        return repliedUser;
    }

    public void setRepliedUser(RepliedUserBean repliedUser) {
        this.repliedUser = repliedUser;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Reply details: the responder's avatar, id and name, plus the reply text and reply time. The
     * accessors follow the field names exactly, including getAvator and getRepiledContent, so
     * callers must use those spellings.
     */
    public static class RepliedUserBean {
        /**
         * avator : string
         * repiledContent : string
         * repliedId : 0
         * repliedName : string
         * repliedTime : 0
         */

        private String avator;
        private String repiledContent;
        private long repliedId;
        private String repliedName;
        /**
         * Stored as a long number, in the same form as the outer createTime.
         */
        private long repliedTime;

        public String getRepiledContent() {
            return repiledContent;
        }

        public void setRepiledContent(String repiledContent) {
            this.repiledContent = repiledContent;
        }

        public String getRepliedName() {
            return repliedName;
        }

        public void setRepliedName(String repliedName) {
            this.repliedName = repliedName;
        }

        public long getRepliedTime() {
            return repliedTime;
        }

        public void setRepliedTime(long repliedTime) {
            this.repliedTime = repliedTime;
        }

        public long getRepliedId() {
            return repliedId;
        }

        public void setRepliedId(long repliedId) {
            this.repliedId = repliedId;
        }

        public String getAvator() {
            return avator;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }
    }
}
