/*
 * Carries one long count of unread messages, 0 until set, with a getter and setter.
 */
package com.dorrerio.kernel.parents.entities;

public class UnreadEntity {
    private long messageUnread;

    public long getMessageUnread() {
        return messageUnread;
    }

    public void setMessageUnread(long messageUnread) {
        this.messageUnread = messageUnread;
    }
}
