/*
 * Holds a plan's detail as a mutable bean: a name, a start and end time, a rich-text body, a list
 * of WatchPointEntity items, a video address and a watched flag, each with a plain getter and
 * setter. Nothing checks that startTime comes before endTime or that the list is non-null.
 */
package com.dorrerio.kernel.parents.entities;

import java.util.List;

/**
 * Details of a growth plan with its watch points. startTime and endTime are epoch millis;
 * planDetails is HTML.
 */
public class GrowthPlanDetailsEntity {
    private String planName;
    private long startTime;
    private long endTime;
    private String planDetails;//富文本
    /**
     * The getter returns the stored list itself, or null when it was never set, so callers that
     * iterate it must handle null.
     */
    private List<WatchPointEntity> watchPoint;//观察点
    private String videoUrl;
    private boolean beWatch;//是否已观察

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getPlanDetails() {
        return planDetails;
    }

    public void setPlanDetails(String planDetails) {
        this.planDetails = planDetails;
    }

    public List<WatchPointEntity> getWatchPoint() {
        return watchPoint;
    }

    public void setWatchPoint(List<WatchPointEntity> watchPoint) {
        this.watchPoint = watchPoint;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isBeWatch() {
        return beWatch;
    }

    public void setBeWatch(boolean beWatch) {
        this.beWatch = beWatch;
    }
}
