/*
 * Drives the class-record screen against the test server. It waits until the pager holds two
 * pages, one of used hours and one of renewals, and checks the hours-left total. It then taps one
 * entry on each page and builds the details screen from the intent that tap started.
 */
package com.dorrerio.kernel.parents.uis.baby;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.baby.course.ClassRecordActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.course.ClassRecordDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The class hours left, the hours used and the renewals, each with its details. */
public class ClassRecordTest extends BabyJobTest {

    @Test
    public void hoursLeftUsedHoursAndRenewalsWithTheirDetails() throws Exception {
        loginAs("13800000001");
        ClassRecordActivity records = start(ClassRecordActivity.class);
        ViewGroup pages = records.findViewById(R.id.pre_pager);
        // Pages fill in after the reply. The wait checks the page count and a known row on each
        // page before page() reads them, since getChildAt could return null sooner.
        waitFor("both lists", () -> pages.getChildCount() == 2 && page(pages, 0).contains("绘本阅读 消耗1课时")
                && page(pages, 1).contains("续约全日制课程"));
        // 40 full-time and 12 interest hours bought, 3 used.
        waitFor("the hours left", () -> "49".equals(((TextView) records.findViewById(R.id.tv_time_sum)).getText().toString()));
        assertTrue(page(pages, 0).contains("-1"));
        assertTrue(page(pages, 1).contains("¥3600.00"));

        tap(pages.getChildAt(0), "乐高搭建 消耗1课时");
        // Both kinds of entry start the same details screen and differ in their extras. A
        // used-hour entry puts "COURSE" in value_1, and a renewal puts 44 in value_2.
        Intent used = opened(records, ClassRecordDetailsActivity.class);
        assertEquals("COURSE", used.getStringExtra("value_1"));
        // The started intent is only recorded, so the details screen is built from it with
        // buildActivity, and setup() takes it through create, start and resume.
        ClassRecordDetailsActivity course = Robolectric.buildActivity(ClassRecordDetailsActivity.class, used).setup().get();
        waitFor("the used hours", () -> screenText(course).contains("乐高搭建") && screenText(course).contains("1 课时")
                && screenText(course).contains("陈老师"));

        tap(pages.getChildAt(1), "续约全日制课程");
        Intent renewal = opened(records, ClassRecordDetailsActivity.class);
        assertEquals(44L, renewal.getLongExtra("value_2", 0));
        ClassRecordDetailsActivity contract = Robolectric.buildActivity(ClassRecordDetailsActivity.class, renewal).setup().get();
        waitFor("the renewal", () -> screenText(contract).contains("R202400001") && screenText(contract).contains("¥ 3600.00")
                && screenText(contract).contains("支付宝") && screenText(contract).contains("全日制"));
    }
}
