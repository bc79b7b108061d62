/*
 * Holds one course record with no logic of its own. amount stays in integer cents, so showing yuan
 * means dividing by 100; for example, 1990 becomes 19.90.
 */
package com.dorrerio.kernel.parents.entities;

/**
 * One course record. amount is money in cents; createTime is epoch millis.
 */
public class CoursecourseListEntity {
    private long recordId;
    private String title;
    /**
     * A long because epoch millis exceed the int range.
     */
    private long createTime;
    private long amount;//金额（分）

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }
}
