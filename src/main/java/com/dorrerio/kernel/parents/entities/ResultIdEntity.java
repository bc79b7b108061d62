/*
 * Holds three long ids, an ability id, a kernel id and a plain id. Each starts at 0 and changes
 * only through its setter, and nothing here relates the three.
 */
package com.dorrerio.kernel.parents.entities;

public class ResultIdEntity {
    private long abilityId;
    private long kernelId;
    private long id;

    public long getAbilityId() {
        return abilityId;
    }

    public void setAbilityId(long abilityId) {
        this.abilityId = abilityId;
    }

    public long getKernelId() {
        return kernelId;
    }

    public void setKernelId(long kernelId) {
        this.kernelId = kernelId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
