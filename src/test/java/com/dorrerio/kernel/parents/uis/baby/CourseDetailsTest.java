/*
 * Tests the course details screen, opened either from a day's course list or straight with a
 * course id in value_1. Before logging in, each test edits course or booking rows in the server's
 * store to get the case it needs: a course on air, one open to booking, a full one, or a started
 * one. It then checks both the shown text and the rows the server stored.
 */
package com.dorrerio.kernel.parents.uis.baby;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.baby.BabyCourseActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.course.CourseDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The day's courses, a live class the baby signs in to and watches, and booking an interest course. */
public class CourseDetailsTest extends BabyJobTest {

    private static final long MINUTE = 60000L;

    @Test
    public void signingInToTheClassOnAirStartsTheLiveStream() throws Exception {
        // 音乐律动 is the class's live course; it is on air now.
        JsonObject live = server.store().find("courses", "courseId", 32);
        // The start is 5 minutes before now and the end 35 minutes after, so course 32 is on air
        // whenever the test runs.
        live.addProperty("timeStart", System.currentTimeMillis() - 5 * MINUTE);
        live.addProperty("timeEnd", System.currentTimeMillis() + 35 * MINUTE);
        loginAs("13800000001");
        Bundle today = new Bundle();
        // The day screen takes the day as epoch milliseconds in value_1, and the current time
        // selects today.
        today.putLong("value_1", System.currentTimeMillis());
        BabyCourseActivity day = start(BabyCourseActivity.class, today);
        waitFor("the day's courses", () -> screenText(day).contains("音乐律动") && screenText(day).contains("绘本阅读"));
        tap(day, "音乐律动");
        Intent details = opened(day, CourseDetailsActivity.class);
        assertEquals(32L, details.getLongExtra("value_1", 0));
        CourseDetailsActivity course = Robolectric.buildActivity(CourseDetailsActivity.class, details).setup().get();
        waitFor("the sign-in request", () -> screenText(course).contains("请先签到"));
        // click waits 410 ms after the tap, so the screen's repeat-tap guard and the tap's
        // follow-ups are past before the toast is read.
        click(course, R.id.tv_sign);
        waitFor("the signing in", () -> "签到成功".equals(toast()) && screenText(course).contains("已签到"));
        // Exactly one sign-in row for course 32 shows that the tap reached the server once.
        assertEquals(1, server.store().where("courseSignIns", r -> r.get("courseId").getAsLong() == 32).size());
        AliyunVodPlayerView player = course.findViewById(R.id.ali_player_view);
        assertTrue(player.isShown());
        assertTrue(player.getVideoUrlBySource(), player.getVideoUrlBySource().contains("live.kernel-app.example/class/32"));
    }

    @Test
    public void bookingALiveInterestCourseOpensItsStreamToTheBaby() throws Exception {
        loginAs("13800000001");
        CourseDetailsActivity course = details(34);
        waitFor("the course", () -> screenText(course).contains("少儿英语"));
        assertFalse("no stream before booking", course.findViewById(R.id.pfl_video).isShown());
        tap(course, "预定课程");
        waitFor("the booking", () -> "已预定".equals(toast()) && course.findViewById(R.id.pfl_video).isShown());
        assertTrue(screenText(course).contains("未开始直播"));
        // After booking, the book button is hidden, so this screen offers no second booking.
        assertFalse(course.findViewById(R.id.tv_determine).isShown());
        assertEquals(1, server.store().where("courseBookings", r -> r.get("courseId").getAsLong() == 34
                && "B1001".equals(r.get("babyCode").getAsString())).size());
    }

    @Test
    public void aFullOrStartedCourseCannotBeBooked() throws Exception {
        // Two other babies' bookings on course 34 are stored before login; with them the screen
        // must report course 34 as full.
        for (String baby : new String[]{"B1002", "B1003"}) {
            JsonObject booking = new JsonObject();
            booking.addProperty("courseId", 34);
            booking.addProperty("babyCode", baby);
            server.store().table("courseBookings").add(booking);
        }
        // A start one minute before now makes course 33 a started course.
        server.store().find("courses", "courseId", 33).addProperty("timeStart", System.currentTimeMillis() - MINUTE);
        loginAs("13800000001");
        String[][] cases = {{"34", "人数已满不可预定"}, {"33", "上课时间已过不可预定"}};
        // Each case pairs a course id with the refusal text. Waiting for that text first means the
        // reply is applied before the button's enabled state is read.
        for (String[] c : cases) {
            CourseDetailsActivity course = details(Long.parseLong(c[0]));
            waitFor(c[1], () -> screenText(course).contains(c[1]));
            TextView book = course.findViewById(R.id.tv_determine);
            assertFalse(book.isEnabled());
        }
        // The count is still the two seeded rows, so neither refused screen added a booking.
        assertEquals(2, server.store().where("courseBookings", r -> r.get("courseId").getAsLong() == 34).size());
    }

    /**
     * Puts the course id in value_1, the same extra the day list sends.
     */
    private CourseDetailsActivity details(long courseId) {
        Bundle id = new Bundle();
        id.putLong("value_1", courseId);
        return start(CourseDetailsActivity.class, id);
    }
}
