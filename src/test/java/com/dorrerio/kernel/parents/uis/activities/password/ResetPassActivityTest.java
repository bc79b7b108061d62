/*
 * Checks the password reset screen against the test server. It is reached from the login screen's
 * forgot link and takes an SMS code obtained for a seeded mobile, a new password and its repeat;
 * it must store the new password and finish. The second test walks the local checks in order,
 * ending with the agreement, and shows that the stored password is left as it was.
 */
package com.dorrerio.kernel.parents.uis.activities.password;

import com.dorrerio.kernel.parents.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Resetting the password with the server's SMS code. */
public class ResetPassActivityTest extends AccountJobTest {

    @Test
    public void theServersCodeSetsANewPassword() {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.tv_forget_password);
        assertEquals(ResetPassActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        ResetPassActivity screen = start(ResetPassActivity.class);
        // The code returned by sendCode goes straight into the code field.
        type(screen, R.id.ed_code, sendCode(screen, "13800000001"));
        type(screen, R.id.ed_password, "654321");
        type(screen, R.id.ed_re_pass, "654321");
        tap(screen, R.id.tv_reset);
        waitFor("the reset", () -> "密码重置成功，请重新登录".equals(toast()));
        // The screen is finishing once the success toast has shown.
        assertTrue(screen.isFinishing());
        assertEquals("654321", server.store().userByMobile("13800000001").get("_password").getAsString());
    }

    @Test
    public void theFormIsCheckedBeforeAnythingIsSent() {
        ResetPassActivity screen = start(ResetPassActivity.class);
        tap(screen, R.id.tv_reset);
        assertEquals("请输入手机号", toast());
        type(screen, R.id.ed_phone, "13800000001");
        tap(screen, R.id.tv_reset);
        assertEquals("请输入验证码", toast());
        type(screen, R.id.ed_code, "123456");
        tap(screen, R.id.tv_reset);
        assertEquals("请输入密码", toast());
        // A five-character password fails the six-character minimum.
        type(screen, R.id.ed_password, "65432");
        tap(screen, R.id.tv_reset);
        assertEquals("密码不能少于6位", toast());
        type(screen, R.id.ed_password, "654321");
        type(screen, R.id.ed_re_pass, "654322");
        tap(screen, R.id.tv_reset);
        // 654321 against 654322 fails the match check, which comes after the length check.
        assertEquals("两次输入的密码不一致", toast());
        type(screen, R.id.ed_re_pass, "654321");
        tap(screen, R.id.fl_select);
        tap(screen, R.id.tv_reset);
        assertEquals("请先阅读并同意用户协议", toast());
        settle(300);
        // 123456 is the account's stored password before the test, unchanged because every submit
        // was refused.
        assertEquals("123456", server.store().userByMobile("13800000001").get("_password").getAsString());
    }
}
