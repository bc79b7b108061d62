package com.dorrerio.kernel.parents.uis.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.leo.afbaselibrary.widgets.PagerSlidingTabStrip;

/**
 * Tab strip of the evaluation details: a few fixed pages, so the tabs share the width equally.
 */
public class BabyEvalDetailSlidingTabStrip extends PagerSlidingTabStrip {

    public BabyEvalDetailSlidingTabStrip(Context context) {
        this(context, null);
    }

    public BabyEvalDetailSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabyEvalDetailSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTabAddWay(TabAddWay.ITEM_MATCH);
    }
}
