/*
 * Checks the baby tab of a school baby. It covers today's dashboard texts, each tap target and the
 * screen it starts, picking another day in the calendar, and switching babies through a dialog.
 * The switch test draws with native graphics, so line counts, widths and positions are real. It
 * then follows the switch to the stored baby code on both the device and the server.
 */
package com.dorrerio.kernel.parents.uis.baby;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.AchivementActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.BabyCourseActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.BabyInformationActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.BabyNoticeActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.WonderfulMomentActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.course.ClassRecordActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.course.CourseDetailsActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.course.CourseListActivity;


import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.time.DayOfWeek;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The school baby's dashboard, its ways out, and switching to another baby. */
public class ParentBabyDashboardTest extends BabyJobTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // names measured as drawn
    public void dashboardShowsTheSchoolDayAndSwitchingBabyReloadsForTheOtherBaby() throws Exception {
        MainActivity main = babyTab("13800000001", "绘本阅读");
        String shown = screenText(main);
        // The whole screen text goes into each failure message, so a missing text shows what
        // appeared instead.
        for (String s : new String[]{"乐乐", "120分", "全日制到期时间", "音乐律动", "阅读小达人", "今天小朋友们在户外玩滑梯", "和爸爸妈妈一起读绘本"}) {
            assertTrue(s + " in\n" + shown, shown.contains(s));
        }
        // The rename happens before the dialog opens, so finding 小核桃 proves the list is loaded
        // from the server when it is opened.
        server.store().find("babies", "babyCode", "B1003").addProperty("babyName", "小核桃");
        click(main.findViewById(R.id.fl_baby_content).findViewById(R.id.img_switch));
        waitFor("the baby list", () -> dialog() != null && dialog().isShowing() && dialogText().contains("小核桃"));
        // Each name shows whole on one line, level with the others: the chosen baby's check doesn't push its name down.
        RecyclerView babies = dialog().findViewById(R.id.rv_baby);
        // first holds the first name's screen position. Each row's name must fit on one line, keep
        // its text inside the padding, and sit at the same y, meaning at[1] equals first[1].
        int[] first = new int[2], at = new int[2];
        babies.getChildAt(0).findViewById(R.id.tv_name).getLocationOnScreen(first);
        for (int i = 0; i < babies.getChildCount(); i++) {
            TextView name = babies.getChildAt(i).findViewById(R.id.tv_name);
            assertEquals(1, name.getLineCount());
            // The usable width is the view width minus the left and right total padding. If it is
            // less than the measured text width, the name would be cut or wrapped.
            assertTrue(name.getWidth() - name.getTotalPaddingLeft() - name.getTotalPaddingRight()
                    >= name.getPaint().measureText(name.getText().toString()));
            name.getLocationOnScreen(at);
            assertEquals(first[1], at[1]);
        }
        tap(dialog().getWindow().getDecorView(), "小核桃");
        // 小核桃 is outside school: the tab turns into her growth home, and the server keeps her as the current baby.
        waitFor("the growth home", () -> screenText(main).contains("小核桃") && !screenText(main).contains("绘本阅读"));
        // The switch must reach both the app's stored baby code and user 1's _babyCode on the
        // server.
        assertEquals("B1003", DataSharedPreferences.getBabyCode());
        assertEquals("B1003", server.store().user(1).get("_babyCode").getAsString());
        assertFalse(main.findViewById(R.id.tv_tab_dynamic).isShown());
    }

    @Test
    public void theDashboardLeadsToEachBabyScreen() throws Exception {
        MainActivity main = babyTab("13800000001", "绘本阅读");
        View baby = main.findViewById(R.id.fl_baby_content);
        // Each click waits out the repeat-tap guard, so the next click in this chain is not
        // ignored.
        click(baby.findViewById(R.id.img_avatar));
        opened(main, BabyInformationActivity.class);
        click(baby.findViewById(R.id.ll_head));
        opened(main, ClassRecordActivity.class);
        click(baby.findViewById(R.id.ll_achieve_all));
        assertEquals("乐乐", opened(main, AchivementActivity.class).getStringExtra("value_1"));
        click(baby.findViewById(R.id.rl_message));
        // The notice screen gets a time in value_1 that this test does not set, so only a positive
        // value is required.
        assertTrue(opened(main, BabyNoticeActivity.class).getLongExtra("value_1", 0) > 0);
        tap(baby, "绘本阅读");
        assertEquals(31L, opened(main, CourseDetailsActivity.class).getLongExtra("value_1", 0));
        click(baby.findViewById(R.id.ll_course_all));
        opened(main, BabyCourseActivity.class);
        click(baby.findViewById(R.id.ll_moments_all));
        opened(main, WonderfulMomentActivity.class);
        tap(baby, "兴趣课程");
        opened(main, CourseListActivity.class);
    }

    @Test
    public void pickingAnotherDayReloadsTheDashboardForThatDay() throws Exception {
        MainActivity main = babyTab("13800000001", "绘本阅读");
        // The day picked is the one beside today in the shown week (or month).
        View calendar = main.findViewById(R.id.fl_baby_content);
        LocalDate today = LocalDate.now();
        // Same neighbour-day rule as the course list. For example, in week view on a Saturday,
        // Friday is tapped and 学唱一首儿歌 must load.
        boolean tomorrow = weekShown(calendar) ? today.getDayOfWeek() != DayOfWeek.SATURDAY
                : today.plusDays(1).getMonthValue() == today.getMonthValue();
        tapDay(calendar, tomorrow ? today.plusDays(1) : today.minusDays(1));
        String expected = tomorrow ? "体能训练" : "学唱一首儿歌";
        waitFor(expected, () -> screenText(main).contains(expected));
        assertFalse(screenText(main).contains("绘本阅读"));
    }
}
