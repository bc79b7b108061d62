package com.dorrerio.kernel.parents.entities;

/**
 * Whether there are unread baby notices; false until parsed.
 */
public class HasUnreadEntity {
    private boolean unread;

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
