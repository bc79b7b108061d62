package com.dorrerio.kernel.parents.entities;

/**
 * One festival on the baby calendar. festivalTime comes from the server (epoch millis); year,
 * month and day are filled in by the client from festivalTime and stay 0 until then.
 */
public class FestivalEntity {
    private long festivalId;
    private String festivalTitle;
    private String festivalIcon;
    private long festivalTime;
    private int year;
    private int month;
    private int day;

    public long getFestivalId() {
        return festivalId;
    }

    public void setFestivalId(long festivalId) {
        this.festivalId = festivalId;
    }

    public String getFestivalTitle() {
        return festivalTitle;
    }

    public void setFestivalTitle(String festivalTitle) {
        this.festivalTitle = festivalTitle;
    }

    public String getFestivalIcon() {
        return festivalIcon;
    }

    public void setFestivalIcon(String festivalIcon) {
        this.festivalIcon = festivalIcon;
    }

    public long getFestivalTime() {
        return festivalTime;
    }

    public void setFestivalTime(long festivalTime) {
        this.festivalTime = festivalTime;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
