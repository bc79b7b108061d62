/*
 * Carries one group id string, set at construction and readable or replaceable through its
 * accessors.
 */
package com.dorrerio.kernel.parents.entities;

public class QuitGroupEvent {
    private String groupoId;

    public QuitGroupEvent(String groupoId) {
        this.groupoId = groupoId;
    }

    public String getGroupoId() {
        return groupoId;
    }

    public void setGroupoId(String groupoId) {
        this.groupoId = groupoId;
    }
}
