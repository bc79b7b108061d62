/*
 * Wraps a list of homework items in one object, and the constructor and setter keep the list
 * reference passed in rather than a copy.
 */
package com.dorrerio.kernel.parents.entities;

import java.util.List;

public class HomeworkItemsHolder {
    private List<HomeworkItemEntity> homeworkItems;

    public HomeworkItemsHolder(List<HomeworkItemEntity> homeworkItems) {
        this.homeworkItems = homeworkItems;
    }

    public List<HomeworkItemEntity> getHomeworkItems() {
        return homeworkItems;
    }

    public void setHomeworkItems(List<HomeworkItemEntity> homeworkItems) {
        this.homeworkItems = homeworkItems;
    }
}
