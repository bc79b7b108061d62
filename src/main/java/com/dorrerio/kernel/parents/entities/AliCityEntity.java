package com.dorrerio.kernel.parents.entities;

import java.util.List;

/**
 * One node of the province/city/district tree (Gaode district format: adcode, name, districts).
 * districts is null on the last level. toString returns the name so a picker wheel can show it.
 */
public class AliCityEntity {
    private String adcode;//行政编码
    private String name;//名称
    private List<AliCityEntity> districts;//下级

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AliCityEntity> getDistricts() {
        return districts;
    }

    public void setDistricts(List<AliCityEntity> districts) {
        this.districts = districts;
    }

    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
