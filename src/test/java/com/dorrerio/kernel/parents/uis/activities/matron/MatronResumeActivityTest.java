/*
 * Walks through the matron resume screens: the base-information form with its save checks and then
 * the preview, a recommendation letter with a picture, adding and editing a work experience, and
 * the self-evaluation. Tests move from screen to screen with follow, which opens the intent the
 * previous screen started. They check toasts and the records the server store holds. refusedUntil
 * and the loop in the work test depend on each screen checking its fields in a fixed order. Each
 * save attempt must be refused with the next message until the test fills that field.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorrerio.kernel.parents.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The resume: base information and its preview, work experience (add with pictures, edit), the recommendation letter and self-evaluation. */
public class MatronResumeActivityTest extends MatronTestBase {

    /**
     * The idle lets the tapped choice be applied before the next save attempt.
     */
    private void chooseTag(MatronBasicActivity basic, int list, int position) {
        tap(row((RecyclerView) basic.findViewById(list), position));
        idle();
    }

    /** Saves, expects the refusal, then fills in what it asked for. */
    private void refusedUntil(MatronBasicActivity basic, String refusal, Runnable fix) {
        // The fix must fill exactly the field this refusal names; otherwise the next refusedUntil
        // sees the same refusal and times out.
        tap(basic, R.id.pre_v_right);
        waitFor(refusal, () -> refusal.equals(toast()));
        fix.run();
    }

    @Test
    public void theBaseInformationIsSavedAndThenTheResumeCanBePreviewed() throws Exception {
        loginAs("13800000005");
        ActivityController<MatronResumeActivity> controller = Robolectric.buildActivity(MatronResumeActivity.class).setup();
        MatronResumeActivity resume = controller.get();
        // The text shown for an empty part marks the resume as loaded.
        waitFor("the resume", () -> screenText(resume).contains("未上传"));
        // Preview is refused with a toast while the base information is still missing.
        click(resume, R.id.tv_preview);
        assertEquals("请先填写基本信息", toast());

        tap(resume, R.id.ll_info);
        MatronBasicActivity basic = follow(resume, MatronBasicActivity.class);
        // Waits for three specialty rows, so positions 0 and 2 below exist.
        waitFor("the choices", () -> ((RecyclerView) basic.findViewById(R.id.rv_specialty)).getChildCount() == 3);
        refusedUntil(basic, "请输入姓名", () -> type(basic, R.id.tv_fill, "李桂兰"));
        // Two levels give a province-city native place, saved as "北京市-北京城区". The three levels for
        // the address give the three codes checked below.
        refusedUntil(basic, "请选择籍贯", () -> pickAddress(basic, R.id.ll_native_place, 2));
        refusedUntil(basic, "请选择常住地", () -> pickAddress(basic, R.id.ll_address, 3));
        refusedUntil(basic, "请选择性格特点", () -> chooseTag(basic, R.id.rv_character, 1));
        // Rows 0 and 2 end up saved as "EARLY_EDU,TOUCH"; tv_sec is tapped after both are chosen.
        refusedUntil(basic, "请选择特长能力", () -> {
            chooseTag(basic, R.id.rv_specialty, 0);
            chooseTag(basic, R.id.rv_specialty, 2);
            tap(basic, R.id.tv_sec);
        });
        refusedUntil(basic, "还有子女信息没有填写完整", () -> {
            // The first child row; its gender picker confirmed as it opens gives 男.
            View child = row((RecyclerView) basic.findViewById(R.id.rv_child), 0);
            ((EditText) child.findViewById(R.id.tv_name)).setText("小军");
            ((EditText) child.findViewById(R.id.tv_age)).setText("10");
            tap(child.findViewById(R.id.tv_gender));
            confirmPicker();
        });
        // A new resume has no birthday yet (shown as the epoch); the server asks for one.
        refusedUntil(basic, "请选择出生日期", () -> {
            tap(basic, R.id.ll_birth);
            confirmPicker();
        });
        // Once every refusal above is met, this save succeeds.
        tap(basic, R.id.pre_v_right);
        waitFor("the save", () -> "保存成功".equals(toast()));
        // The record stores codes such as CAREFUL and EARLY_EDU,TOUCH, while the preview below
        // shows their labels.
        JsonObject saved = server.store().find("resumeBase", "_userId", 5);
        assertEquals("李桂兰", saved.get("name").getAsString());
        assertEquals("北京市-北京城区", saved.get("nativePlace").getAsString());
        assertEquals("110000,110100,110101", saved.get("permanentCode").getAsString());
        assertEquals("CAREFUL", saved.get("character").getAsString());
        assertEquals("EARLY_EDU,TOUCH", saved.get("ability").getAsString());
        // The children are kept as a JSON array with one object per child.
        assertEquals("[{\"babyName\":\"小军\",\"babySex\":\"男\",\"babyAge\":\"10\"}]", saved.get("children").toString());

        // Sends the resume screen through pause and resume and lets a second pass. Preview is
        // expected to open now that a saved record exists.
        controller.pause().resume();
        settle(1000);
        tap(resume, R.id.tv_preview);
        ResumeActivity preview = follow(resume, ResumeActivity.class);
        // The preview's text is read from the URL the web view loaded last.
        String shown = pageText(Shadows.shadowOf((WebView) preview.findViewById(R.id.pre_web_view)).getLastLoadedUrl());
        assertTrue(shown, shown.contains("姓名：李桂兰") && shown.contains("性格特点：细心") && shown.contains("特长能力：早教、婴儿抚触"));
        assertTrue(shown, shown.contains("子女：小军（男，10）"));
    }

    @Test
    public void aLetterIsUploadedAndShowsItsAreaAndPicture() throws Exception {
        loginAs("13800000002");
        LetterActivity letter = start(LetterActivity.class);
        waitFor("no letter", () -> screenText(letter).contains("暂未上传推荐信"));
        tap(letter, R.id.tv_submit);
        AddLetterActivity add = follow(letter, AddLetterActivity.class);
        // Three levels give the area "北京市-北京城区-东城区" checked after the upload.
        pickAddress(add, R.id.ll_address, 3);
        // Waits the same 420 ms that tap(activity, id) adds before its click, here ahead of a tap
        // on a view.
        settle(420);
        tap(add.findViewById(R.id.ll_type));
        confirmPicker();
        // The picture file must exist before the image row opens the gallery.
        galleryHas("letter.jpg");
        settle(420);
        tap(row((RecyclerView) add.findViewById(R.id.rv_images), 0));
        pickFromGallery(1);
        settle(420);
        tap(add.findViewById(R.id.tv_submit));
        // The add screen finishing marks the save as done; the toast is checked afterwards.
        waitFor("the save", add::isFinishing);
        assertEquals("上传成功", toast());

        // Hands the letter screen the OK result it gets when the add screen returns, so it shows
        // the new letter.
        Shadows.shadowOf(letter).receiveResult(new Intent(letter, AddLetterActivity.class), Activity.RESULT_OK, null);
        waitFor("the letter", () -> screenText(letter).contains("北京市-北京城区-东城区"));
        // The type picker confirmed as it opened gives this type.
        assertTrue(screenText(letter).contains("育婴师"));
        ImageView picture = letter.findViewById(R.id.iv_img);
        // The picture counts as shown only once a bitmap drawable is set.
        waitFor("the letter's picture", () -> picture.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aWorkIsAddedWithPicturesAndThenEdited() throws Exception {
        loginAs("13800000002");
        WorkListActivity works = start(WorkListActivity.class);
        waitFor("the works", () -> screenText(works).contains("果果"));
        tap(works, R.id.tv_add);
        AddEditWorkActivity add = follow(works, AddEditWorkActivity.class);
        // The screen's check order: each refused submit is followed by filling just the field
        // named. For example, step 2 is refused for the address and then picks three levels.
        String[] refusals = {"请输入姓名", "请输入月龄", "请选择地址", "请选择开始时间", "请选择结束时间", "请选择服务类型"};
        for (int step = 0; step < refusals.length; step++) {
            tap(add, R.id.tv_submit);
            assertEquals(refusals[step], toast());
            if (step == 0) type(add, R.id.et_name, "小宝");
            if (step == 1) type(add, R.id.et_age, "8");
            if (step == 2) pickAddress(add, R.id.ll_address, 3);
            if (step == 3) { tap(add, R.id.ll_starttime); confirmPicker(); }
            if (step == 4) { tap(add, R.id.ll_endtime); confirmPicker(); }
            if (step == 5) { tap(add, R.id.ll_type); confirmPicker(); }
        }
        galleryHas("w1.jpg", "w2.jpg");
        RecyclerView pictures = add.findViewById(R.id.rv_images);
        settle(420);
        // Taps the last image row, the one that opens the gallery here.
        tap(row(pictures, pictures.getAdapter().getItemCount() - 1));
        pickFromGallery(2);
        tap(add, R.id.tv_submit);
        waitFor("the save", () -> add.isFinishing());
        assertEquals("保存成功", toast());
        JsonObject work = server.store().find("resumeWorks", "babyName", "小宝");
        assertEquals("MATRON", work.get("serverType").getAsString());
        assertEquals("北京市-北京城区-东城区", work.get("serverAddress").getAsString());
        // Two pictures picked give two comma-separated URLs. assertUploaded checks each by the
        // file name after the last '/'.
        assertEquals(2, work.get("serverImages").getAsString().split(",").length);
        assertUploaded(work.get("serverImages").getAsString());

        // Same result delivery as for the letter, so the list reloads with the new work.
        org.robolectric.Shadows.shadowOf(works).receiveResult(new android.content.Intent(works, AddEditWorkActivity.class), android.app.Activity.RESULT_OK, null);
        waitFor("the new work", () -> screenText(works).contains("小宝"));
        RecyclerView list = works.findViewById(R.id.pre_recycler_view);
        // Finds 小宝's row by its name text, since its position is not fixed. If no row matches,
        // nothing is tapped and follow fails.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if ("小宝".contentEquals(((android.widget.TextView) row.findViewById(R.id.tv_name)).getText())) {
                settle(420);
                tap(row);
                break;
            }
        }
        AddEditWorkActivity edit = follow(works, AddEditWorkActivity.class);
        // The same screen opened on an existing work shows its edit title.
        assertTrue(screenText(edit).contains("编辑经历"));
        type(edit, R.id.et_age, "9");
        tap(edit, R.id.tv_submit);
        waitFor("the update", () -> edit.isFinishing());
        List<JsonObject> mine = server.store().all("resumeWorks", "_userId", 2);
        // Editing updates in place: the user still has two works, the one shown before and 小宝.
        assertEquals(2, mine.size());
        assertEquals("9", server.store().find("resumeWorks", "babyName", "小宝").get("babyAge").getAsString());
    }

    @Test
    public void theSelfEvaluationIsSaved() throws Exception {
        loginAs("13800000002");
        AssessmentActivity assessment = start(AssessmentActivity.class);
        waitFor("the evaluation", () -> screenText(assessment).contains("从事育婴工作八年"));
        // Clears the loaded evaluation so that saving is refused.
        type(assessment, R.id.et_title, "");
        tap(assessment, R.id.tv_preview);
        assertEquals("请输入评价内容", toast());
        type(assessment, R.id.et_title, "细心耐心，擅长早教游戏");
        tap(assessment, R.id.tv_preview);
        waitFor("the save", () -> "保存成功".equals(toast()));
        // The saved text replaces the earlier evaluation in this user's record.
        assertEquals("细心耐心，擅长早教游戏", server.store().find("selfEvaluations", "_userId", 2).get("evaluation").getAsString());
    }
}
