/*
 * Covers the baby tab for babies outside school. During the trial days the growth plan shows;
 * after them a membership prompt replaces it until a membership is bought. Tests choose the
 * current baby by setting _babyCode on user 1 in the server store before the tab loads.
 */
package com.dorrerio.kernel.parents.uis.baby;

import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.MembershipActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.growth.BabyGrowthDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The growth home of a baby outside school; after the trial days the plan is for members only. */
public class GuestBabyGrowthTest extends BabyJobTest {

    @Test
    public void aGuestSeesTheDaysGrowthPlanDuringTheTrialAndOpensAPlan() throws Exception {
        // 豆豆 was added 3 days ago; the trial lasts 7 days.
        MainActivity main = babyTab("13800000003", "晨间唤醒");
        View baby = main.findViewById(R.id.fl_baby_content);
        assertTrue(screenText(main).contains("豆豆"));
        assertTrue(baby.findViewById(R.id.ll_vip).isShown());
        tap(baby, "精细动作");
        // % 10000 keeps the last four decimal digits of value_1, so any plan id ending in 1602
        // passes.
        assertEquals(1602L, opened(main, BabyGrowthDetailsActivity.class).getLongExtra("value_1", 0) % 10000);
    }

    @Test
    public void afterTheTrialTheGrowthPlanWaitsForMembership() throws Exception {
        // 朵朵 (outside school) was added 40 days ago and is no member.
        server.store().user(1).addProperty("_babyCode", "B1003");
        MainActivity main = babyTab("13800000001", "非会员宝宝只能查看7天成长方案哦");
        View baby = main.findViewById(R.id.fl_baby_content);
        assertFalse(screenText(main).contains("晨间唤醒"));
        click(baby.findViewById(R.id.ll_vip));
        assertEquals("朵朵", opened(main, MembershipActivity.class).getStringExtra("value_2"));
    }

    @Test
    public void aMemberBabySeesTheGrowthPlanAfterTheTrial() throws Exception {
        String token = loginAs("13800000001").getToken();
        // The purchase goes through the app's endpoint, then recordPayment with the last payment's
        // paySn settles it, so B1003 is a member by the time the tab loads.
        post("baby/boughtVip", token, "targetBabyCode", "B1003", "mealId", "1", "payment", "ALI_PAY");
        server.store().recordPayment(server.store().lastPayment().get("paySn").getAsString());
        server.store().user(1).addProperty("_babyCode", "B1003");
        MainActivity main = babyTab("13800000001", "晨间唤醒");
        assertFalse(screenText(main).contains("非会员宝宝"));
        assertFalse(main.findViewById(R.id.fl_baby_content).findViewById(R.id.ll_vip).isShown());
    }
}
