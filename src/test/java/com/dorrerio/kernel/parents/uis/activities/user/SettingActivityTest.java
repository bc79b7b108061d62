/*
 * Covers the settings screen and the two screens it leads to, changing the password and changing
 * the phone number. Shared helpers follow a tap to the started activity, fill fields and wait for
 * an exact toast. Each validation test walks its error toasts in the order the screen checks them,
 * ending with success and a start of the login screen. Results are checked against the server
 * store and DataSharedPreferences.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrerio.kernel.parents.JobTestBase;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.dorrerio.kernel.parents.uis.activities.password.LoginActivity;
import com.dorrerio.kernel.parents.uis.activities.password.ModifyMobileActivity;
import com.dorrerio.kernel.parents.uis.activities.password.ModifyPasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Settings (version, support, logout), change password, change phone number. */
public class SettingActivityTest extends JobTestBase {

    /**
     * Settles, taps, asserts the started intent targets cls, then builds that activity. The class
     * check makes a wrong route fail here rather than at a later cast.
     */
    private <T extends Activity> T follow(Activity from, int id, Class<T> cls) {
        settle(450);
        tap(from.findViewById(id));
        Intent next = nextStarted(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the view and waits until the toast changes to the expected text. */
    private void clickFor(Activity a, int id, String expectedToast) {
        settle(450);
        tap(a.findViewById(id));
        waitFor(expectedToast, () -> expectedToast.equals(toast()));
    }

    /**
     * Gathers the text of every view in the latest dialog's window through the base collect
     * helper, so assertions can look at the message as well as the buttons.
     */
    private static String dialogText() {
        StringBuilder out = new StringBuilder();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
        return out.toString();
    }

    @Test
    public void settingsFromMineLogsOutBackToLogin() throws Exception {
        loginAs("13800000002");
        // The token is saved before logout so the end of the test can show the server refuses it.
        String token = DataSharedPreferences.getToken();
        Glide.tearDown(); // Glide is kept across tests, with the cache folder of an earlier test's app
        // A 3 × 1024 = 3072 byte file in Glide's photo cache makes the size label start with "3.0"
        // (3072 / 1024). After clearing, the label must start with "0.0".
        File cached = new File(Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), "picture.0");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024]);
        }
        MainActivity main = start(MainActivity.class);
        tap(main.findViewById(R.id.tv_tab_mine));
        idle();
        SettingActivity settings = follow(main, R.id.ll_setting, SettingActivity.class);
        // The phone number is shown with its middle four digits masked.
        assertTrue(screenText(settings).contains("138****0002"));
        TextView cache = settings.findViewById(R.id.tv_clear_cache);
        assertTrue(cache.getText().toString().startsWith("3.0"));
        settle(450);
        tap(settings.findViewById(R.id.ll_clear_cache));
        waitFor("the cache cleared", () -> cache.getText().toString().startsWith("0.0"));
        settle(450);
        tap(settings.findViewById(R.id.tv_logout));
        assertTrue(dialogText().contains("是否确认退出？"));
        // Taps the touchable TextView labelled 确认 to confirm the logout dialog.
        for (View v : ShadowDialog.getLatestDialog().getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "确认".contentEquals(((TextView) v).getText())) tap(v);
        }
        // A one-slot array lets the lambda hand the found intent out, since a lambda can only
        // capture effectively final locals.
        Intent[] login = new Intent[1];
        // Looks past any other start (none is expected) to the login screen.
        waitFor("the login screen", () -> {
            for (Intent next; (next = nextStarted(settings)) != null; ) {
                if (next.getComponent() != null && LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                    login[0] = next;
                    return true;
                }
            }
            return false;
        });
        // The login intent must carry value_1 set to true, and the stored token must be empty.
        assertTrue(login[0].getBooleanExtra("value_1", false));
        assertTrue(TextUtils.isEmpty(DataSharedPreferences.getToken()));
        boolean refused = false;
        try {
            post("account/profile", token);
        } catch (AssertionError e) {
            refused = true; // the server no longer takes the old token
        }
        assertTrue(refused);
    }

    @Test
    public void versionCheckAndSupportNumber() throws Exception {
        loginAs("13800000001");
        SettingActivity settings = start(SettingActivity.class);
        // The version row compares against the server config. With the seeded config it reports no
        // newer version.
        clickFor(settings, R.id.ll_new_version, "已是最新版本");
        settle(450);
        tap(settings.findViewById(R.id.tv_connect_assistant));
        // The support row opens a dialog, and the wait also guards against there being no dialog
        // yet.
        waitFor("the call dialog", () -> ShadowDialog.getLatestDialog() != null && dialogText().contains("400-800-1234"));
        // Raising versionCode to "99" in the server config and opening a fresh settings screen
        // makes its check run against the new config, which must show the new version label.
        server.store().config().getAsJsonObject("version").addProperty("versionCode", "99");
        SettingActivity again = start(SettingActivity.class);
        waitFor("the new version label", () -> screenText(again).contains("有新版本"));
    }

    @Test
    public void changePasswordChecksTheOldOneThenSendsToLogin() throws Exception {
        loginAs("13800000001");
        // Each clickFor checks one rule in order: empty old password, a 5-character new one
        // ("abc12"), a mismatched repeat ("abc124"), then a wrong old password ("654321"). Only
        // "123456" passes.
        ModifyPasswordActivity modify = follow(start(SettingActivity.class), R.id.tv_modify_pass, ModifyPasswordActivity.class);
        clickFor(modify, R.id.tv_ensure, "请输入原密码");
        type(modify, R.id.et_old_pass, "654321");
        type(modify, R.id.et_new_pass, "abc12");
        clickFor(modify, R.id.tv_ensure, "新密码长度不足6位");
        type(modify, R.id.et_new_pass, "abc123");
        type(modify, R.id.et_re_pass, "abc124");
        clickFor(modify, R.id.tv_ensure, "两次输入的密码不一致");
        type(modify, R.id.et_re_pass, "abc123");
        clickFor(modify, R.id.tv_ensure, "原密码错误");
        type(modify, R.id.et_old_pass, "123456");
        clickFor(modify, R.id.tv_ensure, "修改密码成功");
        assertEquals(LoginActivity.class.getName(), nextStarted(modify).getComponent().getClassName());
        // The server keeps the password in the _password field, which must now hold the new one.
        assertEquals("abc123", server.store().userByMobile("13800000001").get("_password").getAsString());
    }

    @Test
    public void changePhoneWithTheSmsCode() throws Exception {
        loginAs("13800000001");
        ModifyMobileActivity modify = follow(start(SettingActivity.class), R.id.ll_phone, ModifyMobileActivity.class);
        // Rules checked in order: empty mobile, a mobile held by another user, an empty code,
        // sending a code, a wrong code, then the real one.
        clickFor(modify, R.id.tv_ensure, "请输入手机号");
        type(modify, R.id.et_mobile, "13800000002");
        type(modify, R.id.et_code, "123456");
        clickFor(modify, R.id.tv_ensure, "该手机号已被其他账号使用");
        type(modify, R.id.et_mobile, "13900000009");
        type(modify, R.id.et_code, "");
        clickFor(modify, R.id.tv_ensure, "请输入验证码");
        clickFor(modify, R.id.tv_code, "验证码已发送");
        String code = server.store().smsCode("13900000009");
        // Types a code sure to be wrong: "111111" if the sent code is "000000", otherwise
        // "000000".
        type(modify, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        clickFor(modify, R.id.tv_ensure, "验证码错误或已过期");
        type(modify, R.id.et_code, code);
        clickFor(modify, R.id.tv_ensure, "操作成功");
        assertEquals(LoginActivity.class.getName(), nextStarted(modify).getComponent().getClassName());
        assertEquals("13900000009", DataSharedPreferences.getLoginName());
        // After the change the old mobile finds no user and the new one finds the moved account,
        // and the login name saved locally is the new mobile.
        assertEquals(null, server.store().userByMobile("13800000001"));
        assertEquals("13900000009", server.store().userByMobile("13900000009").get("mobile").getAsString());
    }
}
