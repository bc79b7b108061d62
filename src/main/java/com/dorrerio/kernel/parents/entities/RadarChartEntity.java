package com.dorrerio.kernel.parents.entities;

/**
 * One axis of the ability radar chart, built locally: the value and the axis name.
 */
public class RadarChartEntity {
    private float value;
    private String name;

    public RadarChartEntity(float value, String name) {
        this.value = value;
        this.name = name;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
