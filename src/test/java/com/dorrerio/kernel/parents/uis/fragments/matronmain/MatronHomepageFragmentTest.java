/*
 * Drives MainActivity as matron 13800000002 and checks the first matron tab. That tab is a
 * RecyclerView whose row 0 is a header holding the add-baby, online-test and study buttons, with
 * baby cards in the later rows. Tests find a card by the baby name it shows and tap header or card
 * views. They then check the intent started from the activity, the toast and
 * DataSharedPreferences. One test changes the server store between two taps, so the second tap
 * sees the change.
 */
package com.dorrerio.kernel.parents.uis.fragments.matronmain;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.MatronHomepageBanner;
import com.dorrerio.kernel.parents.uis.activities.HtmlActivity;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.MembershipActivity;
import com.dorrerio.kernel.parents.uis.activities.guest.AddBabyActivity;
import com.dorrerio.kernel.parents.uis.activities.matron.MatronTestBase;
import com.dorrerio.kernel.parents.uis.activities.matron.baby.MatronReviewListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The matron home lists the served babies with today's plan or the VIP prompt, and leads on from each card. */
public class MatronHomepageFragmentTest extends MatronTestBase {

    private MainActivity home() throws Exception {
        loginAs("13800000002");
        MainActivity main = start(MainActivity.class);
        // Waits until a baby's name is on screen, so the list has cards bound before card looks
        // them up.
        waitFor("the baby cards", () -> screenText(main).contains("朵朵"));
        return main;
    }

    private static RecyclerView list(MainActivity main) {
        return matronTab(main, 0).getView().findViewById(R.id.pre_recycler_view);
    }

    /**
     * Starts at position 1 because row 0 is the header, and compares the name with contentEquals
     * so getText needs no toString. A missing name fails the test with that name instead of
     * returning null.
     */
    private static View card(MainActivity main, String babyName) {
        RecyclerView list = list(main);
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (babyName.contentEquals(((TextView) row.findViewById(R.id.tv_baby_name)).getText())) return row;
        }
        throw new AssertionError("no card for " + babyName);
    }

    @Test
    public void homeListsTheServedBabiesAndOpensTheirEvaluations() throws Exception {
        MainActivity main = home();
        String home = screenText(main);
        // The screen text is passed as the failure message, so a failed check shows what was on
        // screen.
        assertTrue(home, home.contains("你好,王阿姨"));
        // 豆豆 joined 3 days ago, inside the 7-day trial: today's plan; 朵朵 is past it and has never been VIP.
        View doudou = card(main, "豆豆");
        // The in-trial card shows its plan list, while B1003's card shows the membership reminder.
        assertTrue(doudou.findViewById(R.id.rv_growpinfo).isShown());
        assertTrue(home.contains("晨间唤醒：抚触操与亲子对话"));
        assertEquals("你还没有开通会员，立即开通会员开启孩子健康成长之旅吧。前往开通 >",
                ((TextView) card(main, "朵朵").findViewById(R.id.tv_overdue_reminder)).getText().toString());

        tap(doudou.findViewById(R.id.tv_measurement));
        Intent review = started(main);
        assertEquals(MatronReviewListActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("B1002", ((MatronHomepageBanner) review.getParcelableExtra("value_1")).getBabyCode());

        settle(420);
        // Tapping a whole card caches that baby and moves to the baby tab, shown by tab 1 existing
        // and showing B1003's age text.
        tap(card(main, "朵朵"));
        // The tapped card becomes the cached baby, photo included.
        assertEquals("https://img.kernel-app.example/baby/1003.jpg", DataSharedPreferences.getUserBean().getUserBabys().getBabyPhoto());
        waitFor("the baby tab", () -> matronTab(main, 1) != null && screenText(main).contains("1岁8个月"));
        assertEquals("B1003", DataSharedPreferences.getBabyCode());
    }

    @Test
    public void aMatronServesAtMostThreeBabies() throws Exception {
        MainActivity main = home();
        View head = row(list(main), 0);
        tap(head.findViewById(R.id.tv_add_baby));
        String[] next = new String[1];
        // The array lets the lambda keep the class it saw, while waitFor polls until some activity
        // is started.
        waitFor("the add-baby screen", () -> (next[0] = startedClass(main)) != null);
        assertEquals(AddBabyActivity.class.getName(), next[0]);

        // Linking B1001 to matron 2 as well raises her count of served babies. The same header tap
        // then gives a refusal toast and starts nothing.
        server.store().find("babies", "babyCode", "B1001").addProperty("_matronId", 2);
        settle(420);
        tap(head.findViewById(R.id.tv_add_baby));
        waitFor("the refusal", () -> toast() != null);
        assertEquals("您当前服务的宝宝超过三个，请结束服务：点击宝宝详情，选则结束服务", toast());
        assertNull(started(main));
    }

    @Test
    public void onlineTestsAndTheVipReminderOpenTheirPages() throws Exception {
        MainActivity main = home();
        tap(row(list(main), 0).findViewById(R.id.tv_online_test));
        Intent[] next = new Intent[1];
        waitFor("the exam page", () -> (next[0] = started(main)) != null);
        assertEquals(HtmlActivity.class.getName(), next[0].getComponent().getClassName());
        // uId is the logged-in user's id, 2, and the page served at that url holds the empty-exam
        // text.
        assertEquals(server.baseUrl() + "/page/exam?uId=2", next[0].getStringExtra("url"));
        assertTrue(pageText(next[0].getStringExtra("url")).contains("暂无在线考试内容"));

        settle(420);
        tap(row(list(main), 0).findViewById(R.id.tv_special_study));
        waitFor("the study page", () -> (next[0] = started(main)) != null);
        assertEquals(server.baseUrl() + "/page/study?uId=2", next[0].getStringExtra("url"));

        // An approved matron goes straight to the membership of the baby whose plan ran out.
        settle(420);
        // Matron 2 needs no approval, so the reminder goes straight to MembershipActivity with
        // B1003's code. By contrast, unapproved matron 6 in the baby-tab test is sent to face
        // verification.
        tap(card(main, "朵朵").findViewById(R.id.tv_overdue_reminder));
        Intent vip = started(main);
        assertEquals(MembershipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("B1003", vip.getStringExtra("value_1"));
        assertFalse(DataSharedPreferences.getUserBean().isNeedApprove());
    }
}
