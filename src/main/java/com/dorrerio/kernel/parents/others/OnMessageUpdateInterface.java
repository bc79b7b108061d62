/*
 * Callback that reports an unread message count as a long.
 */
package com.dorrerio.kernel.parents.others;

public interface OnMessageUpdateInterface {
    void onMessageUnread(long unread);
}
