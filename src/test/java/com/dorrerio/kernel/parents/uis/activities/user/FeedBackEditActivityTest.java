/*
 * Opens two screens that nothing in the app starts, each built with the extras its own code reads.
 * The feedback test checks the empty-text toast, the live character count, a back-press
 * confirmation that keeps the draft, then a submission that stores an ANDROID row and sets
 * RESULT_OK. The advertisement test checks the title, the URL loaded into the web view and that
 * back starts MainActivity.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.dorrerio.kernel.parents.JobTestBase;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The older feedback screen and the advertisement page. Nothing in the app opens either, so
 * the tests open them as their own code expects to be opened.
 */
public class FeedBackEditActivityTest extends JobTestBase {

    @Test
    public void olderFeedbackNeedsTextAndAsksBeforeLeavingADraft() throws Exception {
        loginAs("13800000001");
        FeedBackEditActivity edit = start(FeedBackEditActivity.class);
        assertTrue(screenText(edit).contains("意见反馈"));
        tap(edit.findViewById(R.id.tv_create));
        // An empty text is refused locally, before any request.
        assertEquals("请输入反馈内容", toast());
        ((EditText) edit.findViewById(R.id.et_title)).setText("视频偶尔卡顿");
        // The counter follows the typed text: six characters of a 300 limit.
        assertTrue(screenText(edit).contains("6/300"));
        edit.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        StringBuilder asked = new StringBuilder();
        collect(confirm.getWindow().getDecorView(), asked);
        assertTrue(asked.toString().contains("确定要退出反馈吗？"));
        // With a draft, back shows a confirmation dialog instead of finishing the screen.
        assertTrue(!edit.isFinishing());
        // Dismissing the dialog keeps the screen and the draft, so the same text can still be
        // submitted.
        confirm.dismiss();
        settle(450);
        tap(edit.findViewById(R.id.tv_create));
        waitFor("the submission", () -> "提交成功".equals(toast()));
        JsonObject stored = server.store().find("appFeedback", "content", "视频偶尔卡顿");
        assertEquals("ANDROID", stored.get("platform").getAsString());
        // A successful submit sets RESULT_OK for whatever screen started the form.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(edit).getResultCode());
    }

    @Test
    public void advertisementShowsTheLinkAndLeavesToMain() throws Exception {
        loginAs("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvertisionActivity.class)
                .putExtra("title", "春季活动").putExtra("url", "https://www.kernel-app.example/activity/spring");
        AdvertisionActivity ad = Robolectric.buildActivity(AdvertisionActivity.class, intent).setup().get();
        assertTrue(screenText(ad).contains("春季活动"));
        WebView web = ad.findViewById(R.id.pre_web_view);
        // The url extra is loaded into the web view unchanged.
        assertEquals("https://www.kernel-app.example/activity/spring", Shadows.shadowOf(web).getLastLoadedUrl());
        ad.onBackPressed();
        // Back starts the main screen and finishes the page rather than just closing it.
        assertEquals(MainActivity.class.getName(), nextStarted(ad).getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }
}
