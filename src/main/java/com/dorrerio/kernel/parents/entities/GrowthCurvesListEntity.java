/*
 * Wraps a list of HealthHistoryEntity records, set through the constructor or the setter and
 * returned as-is. The list is kept by reference, not copied, so changes the caller makes show
 * through.
 */
package com.dorrerio.kernel.parents.entities;

import java.util.List;

public class GrowthCurvesListEntity {
    private List<HealthHistoryEntity> healthHistoryEntities;

    public GrowthCurvesListEntity(List<HealthHistoryEntity> healthHistoryEntities) {
        this.healthHistoryEntities = healthHistoryEntities;
    }

    public List<HealthHistoryEntity> getHealthHistoryEntities() {
        return healthHistoryEntities;
    }

    public void setHealthHistoryEntities(List<HealthHistoryEntity> healthHistoryEntities) {
        this.healthHistoryEntities = healthHistoryEntities;
    }
}
