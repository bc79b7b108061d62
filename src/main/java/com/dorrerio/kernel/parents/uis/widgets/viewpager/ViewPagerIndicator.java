package com.dorrerio.kernel.parents.uis.widgets.viewpager;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Row of dots in a LinearLayout that follows a ViewPager: the dot of the current page is
 * selected (the selector drawable shows the selected look). Building again for the same pager
 * replaces the old dots and the old page listener.
 */
public class ViewPagerIndicator implements ViewPager.OnPageChangeListener {
    /**
     * Indicator currently attached to each pager, so a rebuild can detach the previous one. Both
     * sides are weak; the pager's own listener list keeps its indicator alive.
     */
    private static final Map<ViewPager, WeakReference<ViewPagerIndicator>> ATTACHED = new WeakHashMap<>();

    private final LinearLayout container;
    private final int count;

    private ViewPagerIndicator(Builder builder) {
        ViewPager pager = builder.pager;
        this.container = builder.container;
        this.count = builder.count;
        container.removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(builder.context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(builder.dotWidth, builder.dotHeight);
            lp.leftMargin = builder.margin / 2;
            lp.rightMargin = builder.margin - builder.margin / 2;
            if (builder.selectorRes != 0) {
                dot.setBackgroundResource(builder.selectorRes);
            }
            container.addView(dot, lp);
        }
        WeakReference<ViewPagerIndicator> previous = ATTACHED.get(pager);
        if (previous != null && previous.get() != null) {
            pager.removeOnPageChangeListener(previous.get());
        }
        pager.addOnPageChangeListener(this);
        ATTACHED.put(pager, new WeakReference<>(this));
        select(pager.getCurrentItem());
    }

    private void select(int pagerPosition) {
        if (count <= 0) {
            return;
        }
        int selected = pagerPosition % count;
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setSelected(i == selected);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public static class Builder {
        private final Context context;
        private final ViewPager pager;
        private final LinearLayout container;
        private final int count;
        private int dotWidth;
        private int dotHeight;
        private int margin;
        private int selectorRes;

        public Builder(Context context, ViewPager pager, LinearLayout container, int count) {
            this.context = context;
            this.pager = pager;
            this.container = container;
            this.count = count;
            this.dotWidth = dp(6);
            this.dotHeight = dp(6);
            this.margin = dp(6);
        }

        private int dp(float dp) {
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }

        public Builder setDotWidthByDp(float dp) {
            this.dotWidth = dp(dp);
            return this;
        }

        public Builder setDotHeightByDp(float dp) {
            this.dotHeight = dp(dp);
            return this;
        }

        /**
         * Space between two neighbouring dots.
         */
        public Builder setMarginByDp(float dp) {
            this.margin = dp(dp);
            return this;
        }

        /**
         * State-list drawable; its selected state marks the current page.
         */
        public Builder setSelectorDrawable(@DrawableRes int selectorRes) {
            this.selectorRes = selectorRes;
            return this;
        }

        public ViewPagerIndicator build() {
            return new ViewPagerIndicator(this);
        }
    }
}
