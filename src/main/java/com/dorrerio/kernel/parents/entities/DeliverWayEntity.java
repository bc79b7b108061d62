package com.dorrerio.kernel.parents.entities;

/**
 * One delivery method, a code with a display name.
 */
public class DeliverWayEntity {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
