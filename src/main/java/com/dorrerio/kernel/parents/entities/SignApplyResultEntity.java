/*
 * Carries a single long application id, 0 until set, with a getter and setter.
 */
package com.dorrerio.kernel.parents.entities;

public class SignApplyResultEntity {
    private long applyId;

    public long getApplyId() {
        return applyId;
    }

    public void setApplyId(long applyId) {
        this.applyId = applyId;
    }
}
