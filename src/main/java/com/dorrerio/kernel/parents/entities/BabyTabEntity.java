package com.dorrerio.kernel.parents.entities;

/**
 * A shortcut tab on the baby homepage, built locally. code identifies the tab for the click switch
 * and iconRes is a drawable resource id.
 */
public class BabyTabEntity {
    private String name;
    private int code;
    private int iconRes;

    public BabyTabEntity(String name, int code, int iconRes) {
        this.name = name;
        this.code = code;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
