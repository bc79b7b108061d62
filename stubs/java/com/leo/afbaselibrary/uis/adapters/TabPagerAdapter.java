// Stand-in for the base library com.leo.afbaselibrary (not served): lazy fragment pager of the tab bases; page i comes from ITabContent.getContent(i), its title from the item.
package com.leo.afbaselibrary.uis.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.leo.afbaselibrary.listeners.ITabContent;
import com.leo.afbaselibrary.listeners.ITabPager;
import com.leo.afbaselibrary.widgets.lazyViewPager.LazyFragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter<T extends ITabPager> extends LazyFragmentPagerAdapter {

    private final List<T> mItems;
    private final ITabContent mContent;

    public TabPagerAdapter(FragmentManager fm, List<T> items, ITabContent content) {
        super(fm);
        this.mItems = items;
        this.mContent = content;
    }

    @Override
    protected Fragment getItem(ViewGroup container, int position) {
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
