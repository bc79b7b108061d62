package com.dorrerio.kernel.parents.entities;

/**
 * One comprehensive review record. month is the baby's month age; createTime is epoch millis.
 */
public class ComprehensiveListEntity {
    private long id;
    private int month;//月龄
    private long createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
