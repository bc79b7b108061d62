/*
 * Data holder wrapping a single long dynamicId, read and written through its getter and setter.
 */
package com.dorrerio.kernel.parents.entities;

public class DynamicIdEntity {

    /**
     * dynamicId : 0
     */

    private long dynamicId;

    public long getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }
}
