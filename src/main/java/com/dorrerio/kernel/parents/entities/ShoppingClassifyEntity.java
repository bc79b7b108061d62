package com.dorrerio.kernel.parents.entities;

/**
 * One commodity classify of the shop bar. classifyId is null for the local "all" entry, which
 * sends no classify; clicked is client-side selection.
 */
public class ShoppingClassifyEntity {
    private Long classifyId;
    private String name;
    private boolean clicked;

    public ShoppingClassifyEntity() {
    }

    public ShoppingClassifyEntity(String name, boolean clicked) {
        this.name = name;
        this.clicked = clicked;
    }

    public Long getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(Long classifyId) {
        this.classifyId = classifyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
