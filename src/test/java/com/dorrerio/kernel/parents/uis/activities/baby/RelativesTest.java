/*
 * Tests relatives screens against the stub server's fixtures, logging in as different accounts to
 * play the applicant, the main account and an ordinary relative. list() starts the relatives list
 * and waits for a known name, so rows are loaded before any tap or visibility check. relative()
 * looks a user's row up in the store, so each change made through a screen is checked both on
 * screen and in the stored JSON. Some tests depend on step order: an application is filed under
 * one login, then the login is switched and the main account acts on the same stored application.
 */
package com.dorrerio.kernel.parents.uis.activities.baby;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.InputActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.relatives.ApplyForActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.relatives.JoinRelativesActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.relatives.RelativesInfoActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.relatives.RelativesListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A parent joins a baby's relatives group by its code, the main account approves, edits and removes relatives. */
public class RelativesTest extends BabyJobTest {

    private RelativesListActivity list(String relative) {
        RelativesListActivity list = start(RelativesListActivity.class);
        waitFor("the relatives", () -> screenText(list).contains(relative));
        return list;
    }

    /**
     * Scans the baby's relatives rows linearly and returns null when the user has none, which is
     * how removal and rejection are proven.
     */
    private JsonObject relative(String babyCode, long userId) {
        for (JsonObject r : server.store().all("relatives", "babyCode", babyCode)) {
            if (r.get("userId").getAsLong() == userId) return r;
        }
        return null;
    }

    @Test
    public void joinsByTheInviteCodeAndTheMainAccountApproves() throws Exception {
        loginAs("13800000003");
        RelativesListActivity own = list("豆豆爸爸");
        click(own, R.id.tv_join_friends);
        JoinRelativesActivity join = follow(own, JoinRelativesActivity.class);
        // The invite code entered here differs from the baby code, yet the application is stored
        // under B1003, so the server resolves the code to that baby.
        type(join, R.id.et_content, "DD1003");
        type(join, R.id.et_between, "舅舅");
        click(join, R.id.sc_commit);
        // The join screen finishing is the sign that the server accepted the request.
        waitFor("the join", join::isFinishing);
        assertEquals("已加入亲友团", toast());
        // Takes the first application stored for B1003, which is the one just made.
        JsonObject apply = server.store().all("friendApplies", "babyCode", "B1003").get(0);
        assertEquals("AUDITING", apply.get("applyState").getAsString());

        // The main account opens the application from its message.
        loginAs("13800000001");
        Bundle message = new Bundle();
        message.putString("value_1", "B1003");
        // A message passes the baby code as value_1 and the application id as value_2; the screen
        // opens from these extras.
        message.putLong("value_2", apply.get("applyId").getAsLong());
        ApplyForActivity applies = start(ApplyForActivity.class, message);
        waitFor("the application", () -> screenText(applies).contains("豆豆爸爸 的申请"));
        tap(row(applies, R.id.pre_recycler_view, 0).findViewById(R.id.iv_through));
        // Choosing fl_unclose and then confirming is what stores the new relative with intimacy
        // GENERAL, as checked below.
        pressInDialog(R.id.fl_unclose);
        pressInDialog(R.id.tv_confirm);
        waitFor("the approval", () -> screenText(applies).contains("已通过"));
        assertEquals("操作成功", toast());
        assertEquals("PASS", apply.get("applyState").getAsString());
        // The new relatives row is found by the applicant's user id and carries the relationship
        // typed when joining.
        assertEquals("GENERAL", relative("B1003", 3).get("intimacy").getAsString());
        assertEquals("舅舅", relative("B1003", 3).get("relationship").getAsString());
    }

    @Test
    public void theMainAccountEditsAndRemovesARelative() throws Exception {
        loginAs("13800000001");
        RelativesListActivity list = list("乐乐妈妈");
        assertTrue(screenText(list).contains("LL1001"));
        // The marker is visible because the fixtures hold a pending application for this baby, the
        // same one the rejection test uses.
        assertEquals(View.VISIBLE, list.findViewById(R.id.has_applyfor).getVisibility());
        tapRow(list, R.id.pre_recycler_view, 1);
        RelativesInfoActivity info = follow(list, RelativesInfoActivity.class);
        waitFor("the profile", () -> screenText(info).contains("乐乐奶奶"));
        assertTrue(screenText(info).contains("亲密关系"));

        // The same fl_unclose-then-confirm sequence used for approval changes an existing
        // relative's intimacy to GENERAL.
        click(info, R.id.fl_intimacy);
        pressInDialog(R.id.fl_unclose);
        pressInDialog(R.id.tv_confirm);
        waitFor("the intimacy", () -> screenText(info).contains("一般关系"));
        assertEquals("GENERAL", relative("B1001", 4).get("intimacy").getAsString());

        click(info, R.id.fl_between);
        InputActivity input = follow(info, InputActivity.class);
        type(input, R.id.et_content, "外婆");
        click(input, R.id.tv_next);
        // The result is handed over by hand: the input screen's result intent is delivered to the
        // info screen's pending request through its shadow, which makes the info screen send the
        // new relationship.
        Intent result = Shadows.shadowOf(input).getResultIntent();
        Shadows.shadowOf(info).receiveResult(Shadows.shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        waitFor("the relationship", () -> screenText(info).contains("外婆"));
        assertEquals("外婆", relative("B1001", 4).get("relationship").getAsString());

        click(info, R.id.tv_delete);
        // Deleting finishes the info screen; after that, the row must be gone from the store.
        waitFor("the removal", info::isFinishing);
        assertEquals("已删除亲友", toast());
        assertNull(relative("B1001", 4));
    }

    @Test
    public void relativesPastTheFirstPageAreLoadedOnScroll() throws Exception {
        // 32 relatives: the server sends 30 a page.
        for (int i = 1; i <= 30; i++) {
            // deepCopy keeps each cousin a separate object, so changing its friendId and
            // relationship leaves relative 4's own row untouched.
            JsonObject cousin = relative("B1001", 4).deepCopy();
            cousin.addProperty("friendId", 9000 + i);
            cousin.addProperty("relationship", "表亲" + i);
            // Rows are added straight to the table before login, so the list's first load already
            // sees them.
            server.store().table("relatives").add(cousin);
        }
        loginAs("13800000001");
        RelativesListActivity list = list("乐乐妈妈");
        RecyclerView rows = list.findViewById(R.id.pre_recycler_view);
        waitFor("the second page", () -> {
            // Scrolling sits inside the wait condition, so it repeats on every check until the
            // next page has loaded and the last added cousin is shown.
            rows.scrollBy(0, 100000);
            return screenText(list).contains("表亲30");
        });
    }

    @Test
    public void theMainAccountRejectsAnApplicationFromTheList() throws Exception {
        loginAs("13800000001");
        RelativesListActivity list = list("乐乐妈妈");
        click(list, R.id.ll_apply);
        ApplyForActivity applies = follow(list, ApplyForActivity.class);
        waitFor("the application", () -> screenText(applies).contains("豆豆爸爸 的申请"));
        tap(row(applies, R.id.pre_recycler_view, 0).findViewById(R.id.iv_ignore));
        waitFor("the rejection", () -> screenText(applies).contains("已拒绝"));
        // 801 is the fixture's pending application; rejecting it changes only its state.
        assertEquals("REJECT", server.store().find("friendApplies", "applyId", 801L).get("applyState").getAsString());
        // A rejection adds no relatives row for the applicant.
        assertNull(relative("B1001", 3));
    }

    @Test
    public void aRelativeWhoIsNotTheMainAccountOnlyLooks() throws Exception {
        loginAs("13800000004");
        RelativesListActivity list = list("乐乐妈妈");
        // For an account that is not the main one, both the invite-code row and the applications
        // row are hidden.
        assertEquals(View.GONE, list.findViewById(R.id.ll_invitationcode).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.ll_apply).getVisibility());
        tapRow(list, R.id.pre_recycler_view, 0);
        RelativesInfoActivity info = follow(list, RelativesInfoActivity.class);
        waitFor("the profile", () -> screenText(info).contains("乐乐妈妈"));
        assertEquals(View.GONE, info.findViewById(R.id.tv_delete).getVisibility());
        click(info, R.id.fl_between);
        // Tapping the relationship row starts no screen, so this account cannot edit it.
        assertNull(Shadows.shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void joiningNeedsBothFieldsAndAValidCode() throws Exception {
        loginAs("13800000003");
        JoinRelativesActivity join = start(JoinRelativesActivity.class);
        type(join, R.id.et_content, "NOPE99");
        // The commit stays disabled until the relationship is filled, and whitespace alone does
        // not count as filled.
        assertFalse(join.findViewById(R.id.sc_commit).isEnabled());
        type(join, R.id.et_between, "  ");
        assertFalse(join.findViewById(R.id.sc_commit).isEnabled());
        type(join, R.id.et_between, "舅舅");
        click(join, R.id.sc_commit);
        waitFor("the refusal", () -> "邀请码无效".equals(toast()));
        assertFalse(join.isFinishing());
        // A refused code files no new application, so this account's count stays at one.
        assertTrue(server.store().all("friendApplies", "userId", 3L).size() == 1);
    }
}
