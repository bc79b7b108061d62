package com.dorrerio.kernel.parents.entities;

import java.util.List;

/**
 * One dimension-review question with its options. beAnswer and each option's answerIndex are
 * client-side state: answerIndex 0 means the option is not selected, otherwise it is the 1-based
 * position chosen.
 */
public class AbilityQuestionesEntity {
    private long questionId;//问题id
    private String question;//问题
    private String image;//图片
    private String description;//描述
    private String partName;//部分名称
    private String partCode;//部分编码
    private List<OptionsBean> options;
    private boolean beAnswer;//是否已答

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public String getPartCode() {
        return partCode;
    }

    public void setPartCode(String partCode) {
        this.partCode = partCode;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    public boolean isBeAnswer() {
        return beAnswer;
    }

    public void setBeAnswer(boolean beAnswer) {
        this.beAnswer = beAnswer;
    }

    /**
     * One option of a question. answerIndex is set by the screen; 0 means unselected.
     */
    public static class OptionsBean {
        private long optionId;
        private String content;
        private int answerIndex;

        public long getOptionId() {
            return optionId;
        }

        public void setOptionId(long optionId) {
            this.optionId = optionId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getAnswerIndex() {
            return answerIndex;
        }

        public void setAnswerIndex(int answerIndex) {
            this.answerIndex = answerIndex;
        }
    }
}
