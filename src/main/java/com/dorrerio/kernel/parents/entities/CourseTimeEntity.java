/*
 * Plain data holder pairing a long expireTime with a lastCourse string, each read and written
 * through a getter and setter.
 */
package com.dorrerio.kernel.parents.entities;

public class CourseTimeEntity {

    private long expireTime;
    private String lastCourse;

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getLastCourse() {
        return lastCourse;
    }

    public void setLastCourse(String lastCourse) {
        this.lastCourse = lastCourse;
    }
}
