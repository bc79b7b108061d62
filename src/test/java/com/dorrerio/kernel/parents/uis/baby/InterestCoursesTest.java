/*
 * Runs the interest-course flow from the course list. It covers picking a day in the calendar,
 * searching by category, picking several results to book together, and the my-bookings screen with
 * its two pages. The second test seeds courses and bookings so every refusal appears, then checks
 * that nothing was booked. startList runs first in each test, since it logs in and waits for
 * today's empty list.
 */
package com.dorrerio.kernel.parents.uis.baby;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.baby.course.CourseListActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.course.CourseReservationActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.course.CourseSearchActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The interest courses of a day, searching and booking several at once, and my bookings. */
public class InterestCoursesTest extends BabyJobTest {

    @Test
    public void aParentFindsTheDaysCoursesBooksTwoFromASearchAndSeesThemBooked() throws Exception {
        // 创意美术 takes place on the day shown beside today; 围棋启蒙 is an art course too.
        LocalDate today = LocalDate.now();
        CourseListActivity list = startList();
        View calendar = list.getWindow().getDecorView();
        // The neighbour day must be in the shown calendar. In week view tomorrow is used unless
        // today is Saturday; in month view tomorrow is used only if it falls in the same month;
        // otherwise yesterday is used. For example, on the 31st in month view the 30th is picked.
        boolean tomorrow = weekShown(calendar) ? today.getDayOfWeek() != DayOfWeek.SATURDAY
                : today.plusDays(1).getMonthValue() == today.getMonthValue();
        LocalDate day = tomorrow ? today.plusDays(1) : today.minusDays(1);
        JsonObject art = server.store().find("courses", "courseId", 33);
        // 23:00 to 23:50 on the picked day, in the device's time zone, keeps course 33 inside that
        // day's list.
        art.addProperty("timeStart", day.atTime(23, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        art.addProperty("timeEnd", day.atTime(23, 50).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        server.store().find("courses", "courseId", 37).addProperty("classifyName", "艺术");
        tapDay(calendar, day);
        waitFor("the day's course", () -> screenText(list).contains("创意美术"));
        assertTrue(screenText(list).contains("预定0/10"));
        // The picked day may be yesterday, and a started course is refused, so course 33's start
        // is moved a day past now before it is picked in the search.
        art.addProperty("timeStart", System.currentTimeMillis() + 86400000L);
        click(list, R.id.tv_search_top);
        CourseSearchActivity search = Robolectric.buildActivity(CourseSearchActivity.class, opened(list, CourseSearchActivity.class)).setup().get();
        search(search, "艺术");
        waitFor("the results", () -> screenText(search).contains("创意美术") && screenText(search).contains("围棋启蒙"));
        // tv_reservation turns the results into picking, so the two taps below select courses that
        // tv_submit books together.
        click(search, R.id.tv_reservation);
        tap(search, "创意美术");
        tap(search, "围棋启蒙");
        click(search, R.id.tv_submit);
        waitFor("the booking", () -> "已预定".equals(toast()));
        // One row per course for B1001 shows that both picks were booked once by the single
        // submit.
        for (long id : new long[]{33, 37}) {
            assertEquals(1, server.store().where("courseBookings", r -> r.get("courseId").getAsLong() == id
                    && "B1001".equals(r.get("babyCode").getAsString())).size());
        }
        click(list, R.id.iv_reservation);
        CourseReservationActivity mine = Robolectric.buildActivity(CourseReservationActivity.class,
                opened(list, CourseReservationActivity.class)).setup().get();
        ViewGroup pages = mine.findViewById(R.id.pre_pager);
        waitFor("both tabs", () -> pages.getChildCount() == 2 && page(pages, 0).contains("乐高搭建") && page(pages, 1).contains("创意美术"));
        assertTrue(page(pages, 0).contains("乐高搭建") && !page(pages, 0).contains("围棋启蒙"));
        assertTrue(page(pages, 1).contains("围棋启蒙") && !page(pages, 1).contains("乐高搭建"));
        assertTrue(screenText(mine).contains("已上课") && screenText(mine).contains("未上课"));
    }

    @Test
    public void theSearchNamesWhyACourseCannotBePicked() throws Exception {
        for (long id : new long[]{34, 35, 37}) server.store().find("courses", "courseId", id).addProperty("classifyName", "艺术");
        for (String baby : new String[]{"B1002", "B1003", "B1001"}) {
            JsonObject booking = new JsonObject();
            // B1002 and B1003 book course 34, and B1001, the logged-in baby, books 37. The first
            // two make 34 full, and the last makes 37 already booked.
            booking.addProperty("courseId", "B1001".equals(baby) ? 37 : 34);
            booking.addProperty("babyCode", baby);
            server.store().table("courseBookings").add(booking);
        }
        // This count must be unchanged at the end, since every pick below is refused.
        int bookings = server.store().table("courseBookings").size();
        startList();
        CourseSearchActivity search = start(CourseSearchActivity.class);
        search(search, "");
        assertEquals("请输入搜索内容", toast());
        search(search, "艺术");
        waitFor("the results", () -> screenText(search).contains("围棋启蒙"));
        click(search, R.id.tv_reservation);
        String[][] refusals = {{"少儿英语", "人数已满不可预定"}, {"乐高搭建", "上课时间已过不可预定"}, {"围棋启蒙", "你已经预定了该课程"}};
        for (String[] refusal : refusals) {
            tap(search, refusal[0]);
            assertEquals(refusal[1], toast());
        }
        click(search, R.id.tv_submit);
        assertEquals("请选择需要预定的课程", toast());
        // The pause lets any late request land before the row count is compared.
        settle(300);
        assertEquals(bookings, server.store().table("courseBookings").size());
    }

    private CourseListActivity startList() throws Exception {
        loginAs("13800000001");
        CourseListActivity list = start(CourseListActivity.class);
        // Today has no interest course: once its empty list is in, a day picked later can't be overtaken by it.
        waitFor("the list", () -> screenText(list).contains("兴趣课程列表") && screenText(list).contains("暂无数据"));
        return list;
    }

    private void search(CourseSearchActivity search, String keyword) {
        EditText box = search.findViewById(R.id.et_search);
        box.setText(keyword);
        // IME_ACTION_SEARCH acts like the keyboard's search key, and idle() runs what that posts
        // on the main looper.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }
}
