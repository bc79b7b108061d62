/*
 * Checks SMS-code login. `codeScreen` checks that the sign-in ways dialog leads to the code
 * screen, then starts a fresh code screen. Sending a code starts a countdown, and a correct code
 * logs in and is then used up. The tests also check the wrong-code refusal, that a code is only
 * sent to a valid, known number, and the order of the form checks.
 */
package com.dorrerio.kernel.parents.uis.activities.password;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** SMS-code login: the server sends a code, checks it and logs the user in. */
public class LoginCodeActivityTest extends AccountJobTest {

    private LoginCodeActivity codeScreen() {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.tv_more_login);
        DialogFragment ways = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("选择登陆方式");
        tap(ways.getDialog().findViewById(R.id.tv_code));
        idle();
        Intent next = nextStarted(login);
        assertEquals(LoginCodeActivity.class.getName(), next.getComponent().getClassName());
        // The code screen is started directly rather than built from the dialog's intent. Only the
        // intent's target is checked.
        return start(LoginCodeActivity.class);
    }

    @Test
    public void theWaysDialogClosesOnATurnAndOpensAgainWorking() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        tap(controller.get(), R.id.tv_more_login);
        // After the activity is recreated, the dialog is not restored. Opening it again must still
        // lead to the code screen.
        controller.recreate();
        idle();
        LoginActivity login = controller.get();
        assertNull(login.getSupportFragmentManager().findFragmentByTag("选择登陆方式"));
        tap(login, R.id.tv_more_login);
        DialogFragment ways = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("选择登陆方式");
        tap(ways.getDialog().findViewById(R.id.tv_code));
        idle();
        assertEquals(LoginCodeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void theServersCodeLogsIn() {
        LoginCodeActivity screen = codeScreen();
        String code = sendCode(screen, "13800000001");
        TextView codeButton = screen.findViewById(R.id.tv_code);
        // While counting down, the button shows a number of seconds such as "59s" and stays
        // disabled.
        waitFor("the countdown", () -> codeButton.getText().toString().matches("\\d+s"));
        assertFalse(codeButton.isEnabled());
        type(screen, R.id.ed_code, code);
        tap(screen, R.id.tv_login);
        assertEquals(MainActivity.class.getName(), awaitNext(screen).getComponent().getClassName());
        assertEquals(1, server.store().userByToken(DataSharedPreferences.getToken()).get("userId").getAsLong());
        // A used code is removed, so the store no longer has one for the number.
        assertNull("the code is used up", server.store().smsCode("13800000001"));
    }

    @Test
    public void aWrongCodeIsRefused() {
        LoginCodeActivity screen = start(LoginCodeActivity.class);
        String code = sendCode(screen, "13800000001");
        // Picks a code that is sure to differ from the one sent: 111111 if the sent code is
        // 000000.
        type(screen, R.id.ed_code, code.equals("000000") ? "111111" : "000000");
        tap(screen, R.id.tv_login);
        waitFor("the refusal", () -> "验证码错误或已过期".equals(toast()));
        assertNull(nextStarted(screen));
    }

    @Test
    public void theCodeIsSentOnlyToAWellFormedKnownNumber() {
        LoginCodeActivity screen = start(LoginCodeActivity.class);
        tap(screen, R.id.tv_code);
        assertEquals("请输入手机号", toast());
        // Seven digits fails the local format check before any request is made.
        type(screen, R.id.ed_phone, "1380000");
        tap(screen, R.id.tv_code);
        assertEquals("请输入正确的手机号", toast());
        type(screen, R.id.ed_phone, "13900000000");
        tap(screen, R.id.tv_code);
        waitFor("the refusal", () -> "账号不存在".equals(toast()));
        // An unknown, well-formed number is refused by the server, and no code is stored for it.
        assertNull(server.store().smsCode("13900000000"));
    }

    @Test
    public void loginChecksPhoneCodeAndAgreement() {
        LoginCodeActivity screen = start(LoginCodeActivity.class);
        tap(screen, R.id.tv_login);
        assertEquals("请输入手机号", toast());
        type(screen, R.id.ed_phone, "13800000001");
        tap(screen, R.id.tv_login);
        assertEquals("请输入验证码", toast());
        type(screen, R.id.ed_code, "123456");
        // This unticks the agreement, so the third check is reached only once phone and code are
        // filled.
        tap(screen, R.id.img_negotiation_selector);
        tap(screen, R.id.tv_login);
        assertEquals("请先阅读并同意用户协议", toast());
    }
}
