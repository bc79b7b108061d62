/*
 * Sorts growth entries by start time, newest first.
 */
package com.dorrerio.kernel.parents.others;

import com.dorrerio.kernel.parents.entities.MatronHomepageBanner;

import java.util.Comparator;

public class MatronGrowthComparator implements Comparator<MatronHomepageBanner.GrowpInfoBean> {

    private long time;

    public MatronGrowthComparator(long time) {
        this.time = time;
    }

    @Override
    public int compare(MatronHomepageBanner.GrowpInfoBean o1, MatronHomepageBanner.GrowpInfoBean o2) {
        // Subtracting the same time from both sides keeps the start-time order. Starts of 300 and
        // 100 with time 50 give 250 and 50, so the 300 entry sorts first.
        return Long.compare(o2.getTimeStart() - time, o1.getTimeStart() - time);
    }
}
