/*
 * Extends a library tab strip so that each time it restyles its tabs, the TextView at the selected
 * index gets the bold default typeface and every other TextView the regular one. The base class
 * applies its own styling first, and this pass then changes only the weight.
 */
package com.dorrerio.kernel.parents.uis.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.leo.afbaselibrary.widgets.PagerSlidingTabStrip;

/**
 * Classify tab strip of the homepage: scrolling tabs whose selected title is shown bold.
 */
public class HomepagePagerSlidingTagStrip extends PagerSlidingTabStrip {

    public HomepagePagerSlidingTagStrip(Context context) {
        this(context, null);
    }

    public HomepagePagerSlidingTagStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomepagePagerSlidingTagStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateTabStyles() {
        super.updateTabStyles();
        // When tabsContainer is null there are no tabs to restyle, so only the base styling is
        // applied.
        if (tabsContainer == null) {
            return;
        }
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View v = tabsContainer.getChildAt(i);
            // Children that are not TextViews keep their typeface as it is.
            if (v instanceof TextView) {
                ((TextView) v).setTypeface(i == selectedPosition ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        }
    }
}
