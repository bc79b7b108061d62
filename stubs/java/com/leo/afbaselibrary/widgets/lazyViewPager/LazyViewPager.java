// Stand-in for the base library com.leo.afbaselibrary (not served): ViewPager used with LazyFragmentPagerAdapter, whose Laziable pages are added only when they become the current page.
package com.leo.afbaselibrary.widgets.lazyViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
