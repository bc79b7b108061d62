/*
 * Holds one daily-routine slot as a start time, an end time and a name, through plain accessors
 * only.
 */
package com.dorrerio.kernel.parents.entities;

/**
 * One item of the school's daily routine; startTime and endTime are epoch millis.
 */
public class SchoolEverydayItemEntity {
    /**
     * The two bounds are independent longs and nothing checks startTime <= endTime, so a reversed
     * pair is stored as given.
     */
    private long startTime;
    private long endTime;
    private String dailyName;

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

    public String getDailyName() {
        return dailyName;
    }

    public void setDailyName(String dailyName) {
        this.dailyName = dailyName;
    }
}
