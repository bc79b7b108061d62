/*
 * Holds one row of a homework list as a mutable bean: an id, the homework and course names and a
 * creation time, with plain getters and setters.
 */
package com.dorrerio.kernel.parents.entities;

/**
 * One homework shown on the baby homepage. createTime is epoch millis.
 */
public class HomeworkItemEntity {
    /**
     * The only key in this row. It stays 0 if never set, which a caller can test to spot an
     * incomplete row.
     */
    private long homeWorkId;
    private String homeWorkName;
    private String courseName;
    private long createTime;

    public long getHomeWorkId() {
        return homeWorkId;
    }

    public void setHomeWorkId(long homeWorkId) {
        this.homeWorkId = homeWorkId;
    }

    public String getHomeWorkName() {
        return homeWorkName;
    }

    public void setHomeWorkName(String homeWorkName) {
        this.homeWorkName = homeWorkName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
