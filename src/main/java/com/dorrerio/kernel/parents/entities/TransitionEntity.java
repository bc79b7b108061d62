/*
 * Bundles what one transition item shows: an int for the cover, a name, and a sub name with an int
 * size and an int style. The five-argument constructor sets every field at once, the setters can
 * change each one later, and nothing checks the values.
 */
package com.dorrerio.kernel.parents.entities;

public class TransitionEntity {

    private int coverRes;
    private String name;
    private String subName;
    /**
     * subSize and subStyle are stored as given; their units and meaning are fixed by whatever code
     * reads them.
     */
    private int subSize;
    private int subStyle;

    public TransitionEntity(int coverRes, String name, String subName, int subSize, int subStyle) {
        this.coverRes = coverRes;
        this.name = name;
        this.subName = subName;
        this.subSize = subSize;
        this.subStyle = subStyle;
    }

    public int getCoverRes() {
        return coverRes;
    }

    public void setCoverRes(int coverRes) {
        this.coverRes = coverRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public int getSubSize() {
        return subSize;
    }

    public void setSubSize(int subSize) {
        this.subSize = subSize;
    }

    public int getSubStyle() {
        return subStyle;
    }

    public void setSubStyle(int subStyle) {
        this.subStyle = subStyle;
    }
}
