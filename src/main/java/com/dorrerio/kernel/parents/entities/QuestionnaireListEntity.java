package com.dorrerio.kernel.parents.entities;

/**
 * One questionnaire: a title and the page url that opens it.
 */
public class QuestionnaireListEntity {
    private String title;
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
