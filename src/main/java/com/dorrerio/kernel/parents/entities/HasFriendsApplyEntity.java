/*
 * Holds one boolean, beApply, with its getter and setter; it stays false if never set.
 */
package com.dorrerio.kernel.parents.entities;

public class HasFriendsApplyEntity {
    /**
     * beApply : true
     */

    private boolean beApply;

    public boolean isBeApply() {
        return beApply;
    }

    public void setBeApply(boolean beApply) {
        this.beApply = beApply;
    }
}
