// Stand-in for the base library com.leo.afbaselibrary (not served): an item of a tab pager, giving the tab label.
package com.leo.afbaselibrary.listeners;

public interface ITabPager {
    CharSequence getTitle();
}
