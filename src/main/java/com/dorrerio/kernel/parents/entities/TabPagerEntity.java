package com.dorrerio.kernel.parents.entities;

import com.leo.afbaselibrary.listeners.ITabPager;

/**
 * A local pager tab: getTitle gives the tab label, type tells the page which data to load, and
 * name is an optional second label. Fields not passed to the constructor stay null.
 */
public class TabPagerEntity implements ITabPager {
    private String title;
    private String name;
    private String type;

    public TabPagerEntity(String title) {
        this.title = title;
    }

    public TabPagerEntity(String title, String type) {
        this.title = title;
        this.type = type;
    }

    public TabPagerEntity(String title, String name, String type) {
        this.title = title;
        this.name = name;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
