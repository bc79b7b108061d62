/*
 * Bundles an UnreadEntity with one PageListEntity page of MessageEntity items so both travel as
 * one value; the constructor stores both references as passed, and the accessors read or replace
 * them.
 */
package com.dorrerio.kernel.parents.entities;

import com.leo.afbaselibrary.nets.entities.PageListEntity;

public class MessagesListInfo {
    private UnreadEntity unreadEntity;
    private PageListEntity<MessageEntity> pageData;

    public MessagesListInfo(UnreadEntity unreadEntity, PageListEntity<MessageEntity> pageData) {
        this.unreadEntity = unreadEntity;
        this.pageData = pageData;
    }

    public UnreadEntity getUnreadEntity() {
        return unreadEntity;
    }

    public void setUnreadEntity(UnreadEntity unreadEntity) {
        this.unreadEntity = unreadEntity;
    }

    public PageListEntity<MessageEntity> getPageData() {
        return pageData;
    }

    public void setPageData(PageListEntity<MessageEntity> pageData) {
        this.pageData = pageData;
    }
}
