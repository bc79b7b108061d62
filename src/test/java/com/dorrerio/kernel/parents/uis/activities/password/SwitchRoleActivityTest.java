/*
 * Tests choosing and switching roles against the test server. A new account is registered through
 * a raw post and handed to the role screen the way registration hands it on, then it becomes
 * either a matron (unapproved, landing on the main screen) or a guest parent (sent to the family
 * questionnaire). From the mine tab, a matron who has filled the questionnaire switches to guest
 * and gets the parent main screen, while one who has not is sent to the questionnaire first. A
 * parent opens the role screen without a login result and becomes a matron. Taps wait out the
 * screens' fast-click guard.
 */
package com.dorrerio.kernel.parents.uis.activities.password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.LoginResultEntity;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A new account chooses its role; a matron switches to parent and a parent to matron from the "mine" tab. */
public class SwitchRoleActivityTest extends AccountJobTest {

    /** Taps as a finger does, once the screens' fast-click guard has passed. */
    @Override
    void tap(Activity activity, int id) {
        // Waiting 420 ms clears a 400 ms fast-click window with 20 ms to spare; without it, a tap
        // soon after the previous one could be dropped.
        settle(420);
        tap(activity.findViewById(id));
        idle();
    }

    /** A freshly registered account (no role yet) on the role screen, as registration leaves it. */
    private SwitchRoleActivity roleScreenForNewAccount() throws Exception {
        // Registration is posted directly with the code issued for the REGISTER purpose; the
        // content returned is the login result that the role screen expects.
        JsonObject content = post("account/register", null, "mobile", "13900000007",
                "code", codeFor("13900000007", "REGISTER"), "password", "abc123");
        Bundle extras = new Bundle();
        // Gson maps the content onto LoginResultEntity, which is passed under value_1, the key the
        // register screen uses for it.
        extras.putParcelable("value_1", new Gson().fromJson(content, LoginResultEntity.class));
        return start(SwitchRoleActivity.class, extras);
    }

    @Test
    public void aNewAccountBecomesAMatronAndLandsOnHerMainScreen() throws Exception {
        SwitchRoleActivity screen = roleScreenForNewAccount();
        assertTrue(screenText(screen).contains("请选择你的身份"));
        tap(screen, R.id.fl_matron);
        Intent next = awaitNext(screen);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The extra must be present and true for a new matron.
        assertTrue(next.getBooleanExtra("MatronFirstOpenAddBaby", false));
        JsonObject stored = server.store().userByMobile("13900000007");
        assertEquals("MATRON", stored.get("roleCode").getAsString());
        // A new matron starts unapproved on the server, and the token saved locally must resolve
        // to the same stored user.
        assertTrue(stored.get("needApprove").getAsBoolean());
        assertEquals("MATRON", DataSharedPreferences.getUserBean().getRoleCode());
        assertEquals(stored, server.store().userByToken(DataSharedPreferences.getToken()));
    }

    @Test
    public void aNewParentGoesOnToTheFamilyQuestionnaire() throws Exception {
        SwitchRoleActivity screen = roleScreenForNewAccount();
        tap(screen, R.id.fl_parents);
        Intent next = awaitNext(screen);
        assertEquals(FamilyInfoSurveyActivity.class.getName(), next.getComponent().getClassName());
        LoginResultEntity result = next.getParcelableExtra("value_1");
        // Choosing parent stores the role as GUEST, both in the result passed on and on the
        // server.
        assertEquals("GUEST", result.getUser().getRoleCode());
        assertEquals("GUEST", server.store().userByMobile("13900000007").get("roleCode").getAsString());
        // Back from the questionnaire, the role choices are usable again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(screen.findViewById(R.id.fl_matron).isEnabled());
    }

    /** Opens the matron's "mine" tab and taps the switch to parent. */
    private MainActivity switchFromMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tv_tab_mine);
        tap(main, R.id.tv_switch);
        return main;
    }

    @Test
    public void aMatronSwitchesToParentFromHerMineTab() throws Exception {
        String token = loginAs("13800000002").getToken();
        // The questionnaire is filled first, with four answers (the last a list of region codes),
        // because a matron who never filled it is sent to the questionnaire instead, as the last
        // test shows.
        post("account/questionnaire", token, "type", "ENTRANCE", "optionInfo",
                "[{\"questionnaireId\":1001,\"option\":[{\"optionId\":10011}]},{\"questionnaireId\":1002,\"option\":[{\"optionId\":10021}]},"
                        + "{\"questionnaireId\":1003,\"option\":[{\"optionId\":10031}]},"
                        + "{\"questionnaireId\":1004,\"option\":[],\"code\":\"110000,110100,110101\"}]");
        MainActivity main = switchFromMineTab();
        Intent next = awaitNext(main);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GUEST", server.store().userByMobile("13800000002").get("roleCode").getAsString());
        assertEquals("GUEST", DataSharedPreferences.getUserBean().getRoleCode());
        MainActivity parentMain = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The parent main screen's first fragment must be ParentsFragment, compared by its simple
        // class name.
        assertTrue(parentMain.getSupportFragmentManager().getFragments().get(0).getClass().getSimpleName().equals("ParentsFragment"));
    }

    @Test
    public void aParentBecomesAMatronFromHerMineTab() throws Exception {
        loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tv_tab_mine);
        waitFor("the profile", () -> screenText(main).contains("乐乐妈妈"));
        tap(main, R.id.tv_switch);
        Intent toRoles = awaitNext(main);
        assertEquals(SwitchRoleActivity.class.getName(), toRoles.getComponent().getClassName());
        // The role screen gets no login result, and value_2 and value_3 must be present and false;
        // a default of true makes a missing extra fail the check.
        assertFalse(toRoles.hasExtra("value_1"));
        assertFalse(toRoles.getBooleanExtra("value_2", true));
        assertFalse(toRoles.getBooleanExtra("value_3", true));

        SwitchRoleActivity roles = Robolectric.buildActivity(SwitchRoleActivity.class, toRoles).setup().get();
        tap(roles, R.id.fl_matron);
        assertEquals(MainActivity.class.getName(), awaitNext(roles).getComponent().getClassName());
        assertEquals("MATRON", server.store().userByMobile("13800000001").get("roleCode").getAsString());
        assertEquals("MATRON", DataSharedPreferences.getUserBean().getRoleCode());
    }

    @Test
    public void aMatronWhoNeverFilledTheQuestionnaireFillsItFirst() throws Exception {
        loginAs("13800000002");
        MainActivity main = switchFromMineTab();
        Intent next = awaitNext(main);
        assertEquals(FamilyInfoSurveyActivity.class.getName(), next.getComponent().getClassName());
        // The role stays MATRON because the switch waits until the questionnaire is filled.
        assertEquals("MATRON", server.store().userByMobile("13800000002").get("roleCode").getAsString());
    }
}
