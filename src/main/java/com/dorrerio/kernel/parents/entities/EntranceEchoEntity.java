package com.dorrerio.kernel.parents.entities;

import java.util.List;

/**
 * Answers of the entrance questionnaire, built locally and sent to the server as JSON. Answers are
 * matched to questions by position; a null field is left out of the JSON by Gson.
 */
public class EntranceEchoEntity {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    /**
     * One answer: the chosen option ids, a free text and a region, any of which may be null. The one-
     * argument constructor fills answer.
     */
    public static class ItemBean {
        private String answer;//选中的选项
        private String text;//填写的文字
        private String region;//地区

        public ItemBean() {
        }

        public ItemBean(String answer) {
            this.answer = answer;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }
    }
}
