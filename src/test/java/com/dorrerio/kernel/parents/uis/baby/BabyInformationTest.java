/*
 * Tests the baby profile screen for the main account, another relative and a matron. open logs in
 * and waits for the named baby's profile. edit runs a row's input screen and delivers its result
 * back to the profile. The bind tests work in the bottom sheet reached from the matron or parents
 * row and afterwards check the server's baby and relative rows.
 */
package com.dorrerio.kernel.parents.uis.baby;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.uis.activities.InputActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.BabyInformationActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The baby's profile, its edits, and binding a matron or a parent. */
public class BabyInformationTest extends BabyJobTest {

    @Test
    public void theMainAccountRenamesTheBabyAndChangesASize() throws Exception {
        BabyInformationActivity info = open("13800000001", "乐乐");
        String shown = screenText(info);
        // These texts come from the seeded baby B1001, whose code the later store lookups use.
        for (String s : new String[]{"男", "妈妈", "90", "14", "阳光幼儿园(滨江园区)", "小一班"}) {
            assertTrue(s + " in\n" + shown, shown.contains(s));
        }
        edit(info, R.id.ll_edit_name, "乐乐宝贝");
        waitFor("the new name", () -> screenText(info).contains("乐乐宝贝"));
        edit(info, R.id.ll_clothessize, "100");
        waitFor("the new size", () -> screenText(info).contains("100"));
        JsonObject baby = server.store().find("babies", "babyCode", "B1001");
        assertEquals("乐乐宝贝", baby.get("babyName").getAsString());
        assertEquals(100, baby.get("dressSize").getAsInt());
    }

    @Test
    public void anotherRelativeCannotEdit() throws Exception {
        BabyInformationActivity info = open("13800000004", "乐乐");
        // Another relative sees no edit icon and no 结束服务 entry.
        assertFalse(info.findViewById(R.id.iv_edit).isShown());
        assertFalse(screenText(info).contains("结束服务"));
        click(info, R.id.ll_clothessize);
        // For a relative who is not the main account, the size row opens no input screen.
        assertNull(nextStarted(info));
        edit(info, R.id.ll_edit_name, "小乐");
        // The name row still opens the editor, but saving is refused with a toast and the name
        // stays as seeded.
        waitFor("the refusal", () -> "只有主账号可以修改宝宝信息".equals(toast()));
        assertEquals("乐乐", server.store().find("babies", "babyCode", "B1001").get("babyName").getAsString());
    }

    @Test
    public void theParentBindsAMatronByMobileAndUnbindsHer() throws Exception {
        BabyInformationActivity info = open("13800000001", "乐乐");
        click(info, R.id.ll_matron);
        View sheet = dialog().getWindow().getDecorView();
        click(sheet.findViewById(R.id.tv_ensure));
        // Confirming the sheet with an empty mobile only shows a toast.
        assertEquals("请输入手机号", toast());
        ((EditText) sheet.findViewById(R.id.et_mobile)).setText("13800000005");
        click(sheet.findViewById(R.id.tv_ensure));
        waitFor("the matron's mobile", () -> screenText(info).contains("13800000005"));
        // The matron bound by mobile 13800000005 is stored as _matronId 5; unbinding below sets it
        // back to 0.
        assertEquals(5, server.store().find("babies", "babyCode", "B1001").get("_matronId").getAsLong());
        click(info, R.id.ll_matron);
        click(dialog().getWindow().getDecorView().findViewById(R.id.tv_unbind));
        waitFor("the unbinding", () -> !screenText(info).contains("13800000005"));
        assertEquals(0, server.store().find("babies", "babyCode", "B1001").get("_matronId").getAsLong());
    }

    @Test
    public void aMatronBindsTheParentOfHerBabyAndEndsHerService() throws Exception {
        String token = loginAs("13800000002").getToken();
        // The birthday is 200 days back: 86400000 ms per day times 200 is 17280000000 ms before
        // now.
        String code = post("baby/babyAdd", token, "create", "true", "babyPhoto", "https://img.example/b.jpg", "babyName", "小禾",
                "babySex", "F", "babyBirthDay", String.valueOf(System.currentTimeMillis() - 86400000L * 200)).get("babyCode").getAsString();
        // Saving the code makes this baby the one the profile screen opens.
        DataSharedPreferences.saveBabyCode(code);
        BabyInformationActivity info = start(BabyInformationActivity.class);
        waitFor("the profile", () -> screenText(info).contains("小禾"));
        click(info, R.id.ll_parents);
        View sheet = dialog().getWindow().getDecorView();
        // Each row holds the mobile, the relationship and the toast expected on confirm. The rows
        // are an empty mobile, the matron's own mobile, then the parent's mobile with no
        // relationship.
        String[][] steps = {{"", "", "请输入手机号"}, {"13800000002", "", "不能输入自己的手机号"}, {"13800000003", "", "家长与宝宝关系"}};
        for (String[] step : steps) {
            ((EditText) sheet.findViewById(R.id.et_mobile)).setText(step[0]);
            ((EditText) sheet.findViewById(R.id.et_relationship)).setText(step[1]);
            click(sheet.findViewById(R.id.tv_ensure));
            assertEquals(step[2], toast());
        }
        ((EditText) sheet.findViewById(R.id.et_relationship)).setText("爸爸");
        // The mobile left by the last step is still in the field, so only the relationship needs
        // typing.
        click(sheet.findViewById(R.id.tv_ensure));
        waitFor("the parent's mobile", () -> screenText(info).contains("13800000003"));
        JsonObject parent = server.store().find("relatives", "babyCode", code);
        assertEquals(3, parent.get("userId").getAsLong());
        assertEquals("爸爸", parent.get("relationship").getAsString());
        tap(info, "结束服务");
        waitFor("the screen to close", info::isFinishing);
        // Ending the service clears the baby's _matronId and the locally saved baby code.
        assertEquals(0, server.store().find("babies", "babyCode", code).get("_matronId").getAsLong());
        assertTrue(TextUtils.isEmpty(DataSharedPreferences.getBabyCode()));
    }

    private BabyInformationActivity open(String phone, String name) throws Exception {
        loginAs(phone);
        BabyInformationActivity info = start(BabyInformationActivity.class);
        waitFor("the profile", () -> screenText(info).contains(name));
        return info;
    }

    /** Opens a row's editor, types the value and brings the result back to the profile. */
    private void edit(BabyInformationActivity info, int row, String value) {
        click(info, row);
        Intent request = opened(info, InputActivity.class);
        InputActivity input = Robolectric.buildActivity(InputActivity.class, request).setup().get();
        ((EditText) input.findViewById(R.id.et_content)).setText(value);
        click(input, R.id.tv_next);
        // The input screen was built apart from the profile, so its result code and intent are
        // handed back with receiveResult, using the original request.
        shadowOf(info).receiveResult(request, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        idle();
    }
}
