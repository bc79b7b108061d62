/*
 * Data holder carrying one long applyNo value with its getter and setter.
 */
package com.dorrerio.kernel.parents.entities;

public class FriendEntity {


    /**
     * applyNo : 0
     */

    private long applyNo;

    public long getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(long applyNo) {
        this.applyNo = applyNo;
    }
}
