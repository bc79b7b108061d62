package com.dorrerio.kernel.parents.entities;

/**
 * A local tab row (title, whether it is the selected one, and the category type). Also posted on
 * EventBus as a bare flag through the one-argument constructor, which leaves title and type null.
 */
public class TabEntity {
    private String title;
    private boolean exit;//是否选中
    private String type;

    public TabEntity(boolean exit) {
        this.exit = exit;
    }

    public TabEntity(String title, boolean exit, String type) {
        this.title = title;
        this.exit = exit;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isExit() {
        return exit;
    }

    public void setExit(boolean exit) {
        this.exit = exit;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
