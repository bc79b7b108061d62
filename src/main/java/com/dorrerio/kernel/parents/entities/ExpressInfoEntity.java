package com.dorrerio.kernel.parents.entities;

/**
 * One express tracking step of an order. dateTime is epoch millis.
 */
public class ExpressInfoEntity {
    private String info;
    private long dateTime;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }
}
