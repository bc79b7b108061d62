/*
 * Robolectric tests of the main activity. Each test logs in through the base class, or skips it,
 * and starts the activity. It then checks the role's tab labels, the unread badge computed from
 * the fake server's store, the push binding written back to that store, the update dialog, the
 * agreement dialog and the back-to-exit prompt. Results reach the screen after start returns, so
 * most checks wait on a condition instead of asserting at once.
 */
package com.dorrerio.kernel.parents.uis.activities;

import android.view.View;
import android.webkit.WebView;

import com.dorrerio.kernel.parents.JobTestBase;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.uis.activities.password.LoginActivity;
import com.dorrerio.kernel.parents.uis.dialogs.AgreementDialogFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main shell shows the tabs of the user's role and does its background duties. */
public class MainActivityTest extends JobTestBase {

    /**
     * Collects the tab bar's texts with the base class's collect, one per line, then turns the
     * line breaks into spaces. Four tabs read as one space-separated string, and trim drops the
     * break after the last label.
     */
    private static String tabsOf(MainActivity main) {
        StringBuilder out = new StringBuilder();
        collect(main.findViewById(R.id.ll_role_tabs), out);
        return out.toString().replace("\n", " ").trim();
    }

    @Test
    public void parentShellChecksTheVersionBindsPushAndAsksForTheAgreement() throws Exception {
        // Setting the stored config's versionCode to 2 leads to the update dialog asserted further
        // down.
        server.store().config().getAsJsonObject("version").addProperty("versionCode", "2");
        loginAs("13800000001");
        MainActivity main = start(MainActivity.class);
        // The binding is written to the store in the background, so the test waits for a row for
        // user 1 before reading its pushId.
        waitFor("the push binding", () -> !server.store().all("pushBindings", "userId", 1).isEmpty());
        JsonObject binding = server.store().find("pushBindings", "userId", 1);
        assertEquals(DataSharedPreferences.getJPushId(), binding.get("pushId").getAsString());
        assertEquals("首页 宝宝 动态 我的", tabsOf(main));
        // The count follows the first two collected texts, so this check depends on the order of
        // the screen's texts and not only on the number.
        waitFor("the unread count", () -> screenText(main).startsWith("分类\n消息\n2\n"));
        waitFor("the update offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().contains("发现新版本"));

        // The fragment is found by the same tag string that is used as the preference key once the
        // agreement is accepted.
        AgreementDialogFragment agreement = (AgreementDialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("AgreementDialogFragment");
        WebView web = agreement.getView().findViewById(R.id.pre_web_view);
        waitFor("the agreement text", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("欢迎使用本应用"));
        tap(agreement.getView().findViewById(R.id.tv_ensure));
        idle();
        assertTrue(DataSharedPreferences.getBoolean("AgreementDialogFragment", false));
        // A second start after the tap shows no agreement fragment, so the prompt stays only until
        // the stored flag is true.
        MainActivity again = start(MainActivity.class);
        assertNull(again.getSupportFragmentManager().findFragmentByTag("AgreementDialogFragment"));
    }

    @Test
    public void matronShellHasNoFeedTabAndRefreshesUnreadOnReturn() throws Exception {
        loginAs("13800000002");
        // Built through an ActivityController, rather than start, so that pause and resume can be
        // driven later on the same instance.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals("首页 宝宝 我的", tabsOf(main));
        waitFor("the unread count", () -> screenText(main).startsWith("咨询\n消息\n1\n"));
        // Marking message 504 read in the store takes this account's unread count from 1 to 0. The
        // screen only shows this after it asks the server again.
        server.store().find("messages", "messageId", 504).addProperty("unRead", false);
        controller.pause().resume();
        waitFor("the badge to go", () -> main.findViewById(R.id.tv_message_num).getVisibility() == View.GONE);
    }

    @Test
    public void withoutALoginItSendsToLogin() {
        // With no loginAs there is no stored login, and the activity shows the toast and starts
        // the login screen instead of its tabs.
        MainActivity main = start(MainActivity.class);
        assertEquals("请重新登录", toast());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void backTwiceExits() throws Exception {
        loginAs("13800000003");
        MainActivity main = start(MainActivity.class);
        main.onBackPressed();
        assertEquals("再按一次退出应用", toast());
        assertFalse(main.isFinishing());
        // The second press follows at once with no settle, and it finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
