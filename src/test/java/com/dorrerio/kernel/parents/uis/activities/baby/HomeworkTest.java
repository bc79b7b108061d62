/*
 * Tests the homework flow. Its details screen, found by id, starts a submit screen for a result,
 * and the test checks the text and picture stored through the upload host. The details then reload
 * after a RESULT_OK and hide the submit button. An empty text is refused before anything is
 * stored.
 */
package com.dorrerio.kernel.parents.uis.activities.baby;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.baby.homework.HomeworkDetailsActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.homework.HomeworkSubmitActivity;
import com.google.gson.JsonObject;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The parent opens today's homework, submits a text with a picture, and sees the submission. */
public class HomeworkTest extends BabyJobTest {

    /**
     * Logs in as the parent, starts the details for the id and waits for the homework title. It is
     * shared by both tests.
     */
    private HomeworkDetailsActivity open(long id) throws Exception {
        loginAs("13800000001");
        Bundle extras = new Bundle();
        extras.putLong("value_1", id);
        HomeworkDetailsActivity details = start(HomeworkDetailsActivity.class, extras);
        waitFor("the homework", () -> screenText(details).contains("和爸爸妈妈一起读绘本"));
        return details;
    }

    @Test
    public void submitsTextAndPictureThroughTheUploadHost() throws Exception {
        HomeworkDetailsActivity details = open(61);
        assertTrue(screenText(details).contains("今晚和宝宝共读一本绘本，并拍一张照片。"));
        // The submit button shows only while there is no submission, and it is GONE after the
        // reload.
        assertEquals(View.VISIBLE, details.findViewById(R.id.fl_ensure).getVisibility());
        click(details, R.id.fl_ensure);
        HomeworkSubmitActivity submit = follow(details, HomeworkSubmitActivity.class);
        galleryPictures(1);
        tapRow(submit, R.id.rv_data, 0);
        pickInGallery(1);
        // The counter shows one picture out of a limit of three.
        assertTrue(screenText(submit).contains("1/3"));
        type(submit, R.id.et_content, "读了《好饿的毛毛虫》");
        click(submit, R.id.fl_ensure);
        waitFor("the submit", submit::isFinishing);
        assertEquals("提交成功", toast());

        // The id is matched as a long, the same type the stored row was written with.
        JsonObject stored = server.store().find("homeworkSubmissions", "homeworkId", 61L);
        assertEquals("读了《好饿的毛毛虫》", stored.get("homeWorkContent").getAsString());
        String url = stored.getAsJsonArray("homeworkFiles").get(0).getAsString();
        assertTrue(server.store().upload(url.substring(url.lastIndexOf('/') + 1)).length > 0);

        // Returns RESULT_OK to the details screen for the submit intent it started, which makes it
        // load the submission.
        Shadows.shadowOf(details).receiveResult(Shadows.shadowOf(details).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor("the reload", () -> screenText(details).contains("读了《好饿的毛毛虫》"));
        assertEquals(View.GONE, details.findViewById(R.id.fl_ensure).getVisibility());
    }

    @Test
    public void anEmptyTextIsRefused() throws Exception {
        // Called only for the login and the loaded homework. The submit screen is then started
        // directly with the same id.
        open(61);
        Bundle extras = new Bundle();
        extras.putLong("value_1", 61);
        HomeworkSubmitActivity submit = start(HomeworkSubmitActivity.class, extras);
        type(submit, R.id.et_content, "  ");
        click(submit, R.id.fl_ensure);
        assertEquals("请输入内容", toast());
        // Waits 300 ms after the refusal so that a submit sent anyway would have reached the store
        // before the check.
        settle(300);
        assertNull(server.store().find("homeworkSubmissions", "homeworkId", 61L));
    }
}
