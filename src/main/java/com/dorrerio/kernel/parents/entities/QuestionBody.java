package com.dorrerio.kernel.parents.entities;

import java.util.List;

/**
 * One question of the family-info questionnaire, read from the question_list.json asset or built
 * from the server questionnaire. id matches the server question id; selectItems holds the options
 * and input rows in display order.
 */
public class QuestionBody {
    private String title;
    private long id;
    private List<QuestionItemEntity> selectItems;

    public QuestionBody() {
    }

    public QuestionBody(String title, long id, List<QuestionItemEntity> selectItems) {
        this.title = title;
        this.id = id;
        this.selectItems = selectItems;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<QuestionItemEntity> getSelectItems() {
        return selectItems;
    }

    public void setSelectItems(List<QuestionItemEntity> selectItems) {
        this.selectItems = selectItems;
    }
}
