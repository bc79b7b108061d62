package com.dorrerio.kernel.parents.entities;

/**
 * One result of the core review, built locally and sent to the server as JSON: the review state
 * type and the month age it applies to.
 */
public class UploadReviewResultEntity {
    private String type;
    private int monthAge;

    public UploadReviewResultEntity(String type, int monthAge) {
        this.type = type;
        this.monthAge = monthAge;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMonthAge() {
        return monthAge;
    }

    public void setMonthAge(int monthAge) {
        this.monthAge = monthAge;
    }
}
