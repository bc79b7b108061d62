/*
 * Bundles the current AbilityEntity with the list of per-item weight histories, so a single object
 * can feed an overview page. Both parts are set through the constructor and may be replaced later.
 */
package com.dorrerio.kernel.parents.entities;

import java.util.List;

/**
 * 能力项总览
 */
public class AbilityTrendEntity {
    private AbilityEntity abilityEntity;
    private List<AbilityIncreaseEntity> increaseEntityList;

    public AbilityTrendEntity(AbilityEntity abilityEntity, List<AbilityIncreaseEntity> increaseEntityList) {
        this.abilityEntity = abilityEntity;
        this.increaseEntityList = increaseEntityList;
    }

    public AbilityEntity getAbilityEntity() {
        return abilityEntity;
    }

    public void setAbilityEntity(AbilityEntity abilityEntity) {
        this.abilityEntity = abilityEntity;
    }

    public List<AbilityIncreaseEntity> getIncreaseEntityList() {
        return increaseEntityList;
    }

    public void setIncreaseEntityList(List<AbilityIncreaseEntity> increaseEntityList) {
        this.increaseEntityList = increaseEntityList;
    }
}
