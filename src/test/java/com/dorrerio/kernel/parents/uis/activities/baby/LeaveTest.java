/*
 * Tests the leave flow. It uses the picker dialog's wheels, read left to right by index, to set
 * the start and end of the apply form, and the server computes the duration shown on the form. The
 * test checks the stored leave and its details, and the revoke from both the details and the list.
 * The form's refusals are checked in their order, and no leave is stored while any of them
 * applies.
 */
package com.dorrerio.kernel.parents.uis.activities.baby;

import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.uis.activities.baby.leave.LeaveApplyActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.leave.LeaveDetailsActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.leave.LeaveListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The parent applies for a leave with the duration the server computes, sees it, lists it and revokes it. */
public class LeaveTest extends BabyJobTest {

    private static String text(LeaveApplyActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Presses save and expects the given toast, so each call pins which check the form reports
     * first.
     */
    private void save(LeaveApplyActivity apply, String expectedToast) {
        click(apply, R.id.fl_ensure);
        assertEquals(expectedToast, toast());
    }

    @Test
    public void appliesSeesTheDetailsAndRevokes() throws Exception {
        loginAs("13800000001");
        LeaveApplyActivity apply = start(LeaveApplyActivity.class);
        click(apply, R.id.ll_start);
        WheelView day = wheels().get(2);
        // The end must fall one day after the start. If the start's day wheel is on its last item,
        // the start moves back a day and the end keeps its default. Otherwise the end moves
        // forward a day, so both ways the duration is 1.
        boolean monthEnds = day.getCurrentItem() == day.getItemsCount() - 1;
        if (monthEnds) step(day, -1);
        pressInDialog("确定");
        click(apply, R.id.ll_end);
        if (!monthEnds) step(wheels().get(2), 1);
        pressInDialog("确定");
        waitFor("the duration", () -> "1".equals(text(apply, R.id.tv_duration)));
        click(apply, R.id.ll_type);
        pressInDialog(R.id.tv_ill);
        type(apply, R.id.et_content, "发烧，在家休息");
        click(apply, R.id.fl_ensure);
        waitFor("the leave", apply::isFinishing);

        // The first stored leave. The form sends the type as ILL, and the details screen shows it
        // as the sick-leave label.
        JsonObject leave = server.store().table("leaves").get(0);
        assertEquals(1.0, leave.get("duration").getAsDouble(), 0.001);
        assertEquals("ILL", leave.get("leaveType").getAsString());
        assertEquals("发烧，在家休息", leave.get("leaveDetails").getAsString());
        LeaveDetailsActivity details = follow(apply, LeaveDetailsActivity.class);
        waitFor("the details", () -> screenText(details).contains("审批中"));
        assertTrue(screenText(details).contains("病假"));
        assertTrue(screenText(details).contains("发烧，在家休息"));
        click(details, R.id.fl_ensure);
        pressInDialog("确定");
        waitFor("the revoke", () -> screenText(details).contains("已撤销"));
        // This reads the object fetched before the revoke, so the revoke must change the stored
        // object itself.
        assertEquals("REVOKE", leave.get("leaveState").getAsString());
    }

    @Test
    public void theListRevokesARowInPlace() throws Exception {
        loginAs("13800000001");
        long day = 24 * 3600 * 1000L;
        // Integer division floors now to midnight UTC of the current epoch day, then three days
        // are added. The leave spans two days from there.
        long begin = System.currentTimeMillis() / day * day + 3 * day;
        // The leave is posted through the base class with the stored token, without going through
        // the form.
        post("baby/submitLeave", DataSharedPreferences.getToken(), "beginTime", "" + begin, "endTime", "" + (begin + 2 * day),
                "leaveType", "AFFAIRS", "leaveDetails", "回老家");
        LeaveListActivity list = start(LeaveListActivity.class);
        waitFor("the list", () -> screenText(list).contains("审批中"));
        // The revoke button sits inside the first row, which row lays out before returning it.
        tap(row(list, R.id.pre_recycler_view, 0).findViewById(R.id.tv_revocation));
        pressInDialog("确定");
        waitFor("the revoke", () -> screenText(list).contains("已撤销"));
        assertEquals("REVOKE", server.store().table("leaves").get(0).get("leaveState").getAsString());
    }

    @Test
    public void theFormRefusesWhatIsMissingOrWrong() throws Exception {
        loginAs("13800000001");
        LeaveApplyActivity apply = start(LeaveApplyActivity.class);
        save(apply, "请选择开始时间");
        click(apply, R.id.ll_start);
        // The fifth wheel, named minute here. If it is above 0 the start moves back a minute so
        // the end's default is a minute later; otherwise the end moves forward a minute later on.
        WheelView minute = wheels().get(4);
        boolean back = minute.getCurrentItem() > 0;
        if (back) step(minute, -1);
        pressInDialog("确定");
        save(apply, "请选择结束时间");
        // An end before the start is not taken.
        click(apply, R.id.ll_end);
        // Moving the first wheel back one item puts the end before the start. The pick is refused
        // and the end text stays empty.
        step(wheels().get(0), -1);
        pressInDialog("确定");
        assertEquals("结束时间应该大于开始时间", toast());
        assertEquals("", text(apply, R.id.tv_end));
        // A minute's leave: the server counts no duration.
        click(apply, R.id.ll_end);
        // This undoes the step, so the end matches the start's first wheel again and is one minute
        // after the start.
        step(wheels().get(0), 1);
        if (!back) step(wheels().get(4), 1);
        pressInDialog("确定");
        waitFor("the duration", () -> "0".equals(text(apply, R.id.tv_duration)));
        save(apply, "请假时长太短");
        // A start after the end is not taken; a start a year before gives a duration.
        click(apply, R.id.ll_start);
        // One item later on the first wheel puts the start after the end, and that start is
        // refused.
        step(wheels().get(0), 1);
        pressInDialog("确定");
        assertEquals("开始时间应该小于结束时间", toast());
        click(apply, R.id.ll_start);
        step(wheels().get(0), -2);
        pressInDialog("确定");
        // A year between start and end gives a day count in the 360s, so only the first two digits
        // are checked.
        waitFor("the duration", () -> text(apply, R.id.tv_duration).startsWith("36"));
        save(apply, "请选择请假类型");
        click(apply, R.id.ll_type);
        pressInDialog(R.id.tv_affairs);
        // A whitespace-only reason counts as missing, which is the last refusal before anything
        // would be sent.
        type(apply, R.id.et_content, "  ");
        save(apply, "请输入请假事由");
        assertTrue(server.store().table("leaves").isEmpty());
    }
}
