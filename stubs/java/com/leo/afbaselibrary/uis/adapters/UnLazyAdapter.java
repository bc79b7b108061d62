// Stand-in for the base library com.leo.afbaselibrary (not served): eager fragment pager (all pages added as they are instantiated); page i from ITabContent, title from the item.
package com.leo.afbaselibrary.uis.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.leo.afbaselibrary.listeners.ITabContent;
import com.leo.afbaselibrary.listeners.ITabPager;

import java.util.List;

public class UnLazyAdapter<T extends ITabPager> extends FragmentPagerAdapter {

    private final List<T> mItems;
    private final ITabContent mContent;

    public UnLazyAdapter(FragmentManager fm, List<T> items, ITabContent content) {
        super(fm);
        this.mItems = items;
        this.mContent = content;
    }

    @Override
    public Fragment getItem(int position) {
        return mContent.getContent(position);
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mItems.get(position).getTitle();
    }
}
