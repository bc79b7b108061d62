package com.dorrerio.kernel.parents.entities;

import java.util.List;

/**
 * One question of the comprehensive review. beAnswer and each option's choose flag are client-side
 * state set by the screen.
 */
public class ComprehensiveEntity {
    private String description;
    private List<OptionsBean> options;
    private boolean beAnswer;//是否已答

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
     * One option with its grade. The screen reads the selection through getChoose().
     */
    public static class OptionsBean {
        private long optionId;
        private long grade;//分数
        private String content;
        private boolean choose;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean getChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
