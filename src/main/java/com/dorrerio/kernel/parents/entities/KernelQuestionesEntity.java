package com.dorrerio.kernel.parents.entities;

/**
 * One core-review question. questionId 0 means there are no more questions; monthAge is the month
 * age the question belongs to.
 */
public class KernelQuestionesEntity {
    private long questionId;
    private int monthAge;//月龄
    private String description;
    private String image;
    private String explain;//说明

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public int getMonthAge() {
        return monthAge;
    }

    public void setMonthAge(int monthAge) {
        this.monthAge = monthAge;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}
