/*
 * Pairs a long option id with a long grade. Both are fixed by the only constructor and can be
 * changed through the setters, with no checks on either value.
 */
package com.dorrerio.kernel.parents.entities;

public class UploadComprehensiveResultEntity {
    private long optionId;
    private long grade;

    public UploadComprehensiveResultEntity(long optionId, long grade) {
        this.optionId = optionId;
        this.grade = grade;
    }


    public long getOptionId() {
        return optionId;
    }

    public void setOptionId(long optionId) {
        this.optionId = optionId;
    }

    public long getGrade() {
        return grade;
    }

    public void setGrade(long grade) {
        this.grade = grade;
    }
}
