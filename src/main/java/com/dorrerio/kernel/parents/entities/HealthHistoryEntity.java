/*
 * Carries one health-history point: a whole-number month age paired with a float value, set at
 * construction and changeable through the setters.
 */
package com.dorrerio.kernel.parents.entities;

public class HealthHistoryEntity {
    private long monthAge;
    private float value;

    public HealthHistoryEntity(long monthAge, float value) {
        this.monthAge = monthAge;
        this.value = value;
    }

    public long getMonthAge() {
        return monthAge;
    }

    public void setMonthAge(long monthAge) {
        this.monthAge = monthAge;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
