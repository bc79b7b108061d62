package com.dorrerio.kernel.parents.entities;

/**
 * One ability evaluation of a baby. evaluateSize is the evaluation number; createTime is epoch
 * millis.
 */
public class BabyAbilityItemEntity {
    private long evaluateSize;//第几次评测
    private String teacherName;
    private long createTime;

    public long getEvaluateSize() {
        return evaluateSize;
    }

    public void setEvaluateSize(long evaluateSize) {
        this.evaluateSize = evaluateSize;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
