/*
 * Data holder for one festival entry: a long time value, a title and a details text, each with a
 * plain getter and setter and no checks.
 */
package com.dorrerio.kernel.parents.entities;

public class FestivalDetailsEntity {
    /**
     * festivalTime : 0
     * festivalTitle : string
     * festivalDetails : string
     */

    private long festivalTime;
    private String festivalTitle;
    /**
     * The details text is stored as given; nothing here trims or formats it.
     */
    private String festivalDetails;

    public long getFestivalTime() {
        return festivalTime;
    }

    public void setFestivalTime(long festivalTime) {
        this.festivalTime = festivalTime;
    }

    public String getFestivalTitle() {
        return festivalTitle;
    }

    public void setFestivalTitle(String festivalTitle) {
        this.festivalTitle = festivalTitle;
    }

    public String getFestivalDetails() {
        return festivalDetails;
    }

    public void setFestivalDetails(String festivalDetails) {
        this.festivalDetails = festivalDetails;
    }
}
