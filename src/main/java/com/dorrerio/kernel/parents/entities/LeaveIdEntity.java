/*
 * Carries a single leave id as a long, which is zero until set.
 */
package com.dorrerio.kernel.parents.entities;

public class LeaveIdEntity {
    private long leaveId;

    public long getLeaveId() {
        return leaveId;
    }

    public void setLeaveId(long leaveId) {
        this.leaveId = leaveId;
    }
}
