package com.dorrerio.kernel.parents.entities;

import com.leo.afbaselibrary.listeners.ITabPager;

/**
 * One cover image offered to the matron. It is a pager item, so getTitle is implemented; covers
 * have no label, so the title is empty.
 */
public class CoverListEntity implements ITabPager {
    private long id;
    private String url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public CharSequence getTitle() {
        return "";
    }
}
