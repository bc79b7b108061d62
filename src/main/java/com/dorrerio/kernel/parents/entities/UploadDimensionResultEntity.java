package com.dorrerio.kernel.parents.entities;

/**
 * One answer of the dimension review, built locally and sent to the server as JSON: the question,
 * the chosen option and the part the question belongs to.
 */
public class UploadDimensionResultEntity {
    private long questionId;
    private long optionId;
    private String partCode;

    public UploadDimensionResultEntity(long questionId, long optionId, String partCode) {
        this.questionId = questionId;
        this.optionId = optionId;
        this.partCode = partCode;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public long getOptionId() {
        return optionId;
    }

    public void setOptionId(long optionId) {
        this.optionId = optionId;
    }

    public String getPartCode() {
        return partCode;
    }

    public void setPartCode(String partCode) {
        this.partCode = partCode;
    }
}
