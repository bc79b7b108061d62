/*
 * Gathers the data for a baby homepage: a ParentBabyInfo built from four inputs, lists of
 * wonderful moments and homework items, and an unread flag. The constructor builds the
 * ParentBabyInfo itself and reduces HasUnreadEntity to a boolean, so later code reads only the
 * flag.
 */
package com.dorrerio.kernel.parents.entities;

import com.leo.afbaselibrary.nets.entities.PageListEntity;

import java.util.HashMap;
import java.util.List;

public class ParentBabyHomepageInfo {
    private ParentBabyInfo parentBabyInfo;
    private List<WonderfulMomentEntity> wonderfulMoments;
    private List<HomeworkItemEntity> homeworkItems;
    private boolean hasBabyNoticeUnread;

    public ParentBabyHomepageInfo(BabyInfoEntity babyInfoEntity, HashMap<String, FestivalEntity> festival,
                                  PageListEntity<BabyCourseItemEntity> pageListEntity,
                                  List<AchieveEntity> achieveEntities, List<WonderfulMomentEntity> wonderfulMoments,
                                  List<HomeworkItemEntity> homeworkItems, HasUnreadEntity hasBabyNoticeUnread) {
        // Baby info, festival map, course page and achievements go unchanged into a new
        // ParentBabyInfo, and festival lookups then go through that object.
        this.parentBabyInfo = new ParentBabyInfo(babyInfoEntity, festival, pageListEntity, achieveEntities);
        this.wonderfulMoments = wonderfulMoments;
        this.homeworkItems = homeworkItems;
        // Reads isUnread once, so hasBabyNoticeUnread must not be null, and later changes to that
        // entity are not seen here.
        this.hasBabyNoticeUnread = hasBabyNoticeUnread.isUnread();
    }

    public ParentBabyInfo getParentBabyInfo() {
        return parentBabyInfo;
    }

    public void setParentBabyInfo(ParentBabyInfo parentBabyInfo) {
        this.parentBabyInfo = parentBabyInfo;
    }

    public List<WonderfulMomentEntity> getWonderfulMoments() {
        return wonderfulMoments;
    }

    public void setWonderfulMoments(List<WonderfulMomentEntity> wonderfulMoments) {
        this.wonderfulMoments = wonderfulMoments;
    }

    public List<HomeworkItemEntity> getHomeworkItems() {
        return homeworkItems;
    }

    public void setHomeworkItems(List<HomeworkItemEntity> homeworkItems) {
        this.homeworkItems = homeworkItems;
    }

    public boolean isHasBabyNoticeUnread() {
        return hasBabyNoticeUnread;
    }

    public void setHasBabyNoticeUnread(boolean hasBabyNoticeUnread) {
        this.hasBabyNoticeUnread = hasBabyNoticeUnread;
    }
}
