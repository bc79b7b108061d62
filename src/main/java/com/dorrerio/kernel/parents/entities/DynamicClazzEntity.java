package com.dorrerio.kernel.parents.entities;

/**
 * One class a dynamic can be filtered by: objectId with a display name.
 */
public class DynamicClazzEntity {
    private long objectId;
    private String name;

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
