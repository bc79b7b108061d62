/*
 * Holds a baby's info, a festival map keyed by strings from TimeUtil.getYMdTime, a page of course
 * items and a list of achievements, and looks up the festival for a given time.
 */
package com.dorrerio.kernel.parents.entities;

import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.utils.TimeUtil;

import java.util.HashMap;
import java.util.List;

public class ParentBabyInfo {
    private BabyInfoEntity babyInfo;
    /**
     * May be null; getFestivalNotice guards against that.
     */
    private HashMap<String, FestivalEntity> festival;
    private PageListEntity<BabyCourseItemEntity> pageData;
    private List<AchieveEntity> achieves;

    public ParentBabyInfo(BabyInfoEntity babyInfo, HashMap<String, FestivalEntity> festival, PageListEntity<BabyCourseItemEntity> pageData, List<AchieveEntity> achieves) {
        this.babyInfo = babyInfo;
        this.festival = festival;
        this.pageData = pageData;
        this.achieves = achieves;
    }

    public BabyInfoEntity getBabyInfo() {
        return babyInfo;
    }

    public void setBabyInfo(BabyInfoEntity babyInfo) {
        this.babyInfo = babyInfo;
    }

    public HashMap<String, FestivalEntity> getFestival() {
        return festival;
    }

    public void setFestival(HashMap<String, FestivalEntity> festival) {
        this.festival = festival;
    }

    public PageListEntity<BabyCourseItemEntity> getPageData() {
        return pageData;
    }

    public void setPageData(PageListEntity<BabyCourseItemEntity> pageData) {
        this.pageData = pageData;
    }

    public List<AchieveEntity> getAchieves() {
        return achieves;
    }

    public void setAchieves(List<AchieveEntity> achieves) {
        this.achieves = achieves;
    }

    /**
     * Turns time into a key with TimeUtil.getYMdTime and looks that key up. Returns null when the
     * map is null or holds no entry for the key, and any two times that produce the same key get
     * the same festival.
     */
    public FestivalEntity getFestivalNotice(long time) {
        return festival != null ? festival.get(TimeUtil.getYMdTime(time)) : null;
    }
}
