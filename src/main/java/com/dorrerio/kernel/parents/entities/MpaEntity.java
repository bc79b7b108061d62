package com.dorrerio.kernel.parents.entities;

import java.util.List;

/**
 * One node of the district asset (province, city or district). districts is null or empty on the
 * last level. toString returns the name, which the picker shows and the screen stores as the
 * chosen text.
 */
public class MpaEntity {
    private String name;
    private List<MpaEntity> districts;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MpaEntity> getDistricts() {
        return districts;
    }

    public void setDistricts(List<MpaEntity> districts) {
        this.districts = districts;
    }

    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
