package com.dorrerio.kernel.parents.entities;

import com.leo.afbaselibrary.listeners.ITabPager;

/**
 * A tab of the time chooser: type 1 is the date page and type 2 the time page. The tab title is
 * name, which the dialog updates with the picked value.
 */
public class TimeChoosePagerEntity implements ITabPager {
    private String name;
    private int type;//1日期 2时间

    public TimeChoosePagerEntity(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public CharSequence getTitle() {
        return name;
    }
}
