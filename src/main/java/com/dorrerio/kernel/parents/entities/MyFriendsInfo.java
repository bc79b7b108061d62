/*
 * Bundles an InviteinfoEntity with a PageListEntity page of FriendsEntity items in one holder. The
 * constructor stores both references as passed, null included, and the getters and setters only
 * read or swap them.
 */
package com.dorrerio.kernel.parents.entities;

import com.leo.afbaselibrary.nets.entities.PageListEntity;

public class MyFriendsInfo {

    private InviteinfoEntity inviteinfoEntity;
    /**
     * One page of friends, typed with PageListEntity from the base library.
     */
    private PageListEntity<FriendsEntity> friendsEntityPageListEntity;

    public MyFriendsInfo(InviteinfoEntity inviteinfoEntity, PageListEntity<FriendsEntity> friendsEntityPageListEntity) {
        this.inviteinfoEntity = inviteinfoEntity;
        this.friendsEntityPageListEntity = friendsEntityPageListEntity;
    }

    public InviteinfoEntity getInviteinfoEntity() {
        return inviteinfoEntity;
    }

    public void setInviteinfoEntity(InviteinfoEntity inviteinfoEntity) {
        this.inviteinfoEntity = inviteinfoEntity;
    }

    public PageListEntity<FriendsEntity> getFriendsEntityPageListEntity() {
        return friendsEntityPageListEntity;
    }

    public void setFriendsEntityPageListEntity(PageListEntity<FriendsEntity> friendsEntityPageListEntity) {
        this.friendsEntityPageListEntity = friendsEntityPageListEntity;
    }
}
