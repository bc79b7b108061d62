/*
 * Plain data holder for one complaint entry: its content, id, creation time, a handled flag and a
 * type string. Each has a getter and setter, and nothing here checks or derives any value.
 */
package com.dorrerio.kernel.parents.entities;

public class ComplaintItemEntity {
    private String content;
    private long complaintId;
    private long createTime;
    private boolean beDealWith;
    private String type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getComplaintId() {
        return complaintId;
    }

    public void setComplaintId(long complaintId) {
        this.complaintId = complaintId;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
