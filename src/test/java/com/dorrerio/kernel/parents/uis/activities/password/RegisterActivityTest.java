/*
 * Exercises registration against the test server. The login screen's register link opens the
 * screen; the code the server issues for a new mobile is typed back; and the stored user, its
 * password and the token passed on to the role screen must all match. A mobile that is already
 * registered is refused before any code is stored. The form's local checks fire in a fixed order,
 * and no user is created.
 */
package com.dorrerio.kernel.parents.uis.activities.password;

import android.content.Intent;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.LoginResultEntity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Registering with the server's SMS code opens the new account and asks for its role. */
public class RegisterActivityTest extends AccountJobTest {

    @Test
    public void aNewPhoneRegistersAndGoesOnToChooseARole() {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.tv_register);
        // The login screen's intent is only inspected; the register screen is then started on its
        // own for the rest of the test.
        assertEquals(RegisterActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        RegisterActivity screen = start(RegisterActivity.class);
        // The code comes from sendCode and is typed into the field as a user would type it.
        String code = sendCode(screen, "13900000009");
        type(screen, R.id.ed_code, code);
        type(screen, R.id.ed_password, "abc123");
        tap(screen, R.id.tv_register);
        Intent next = awaitNext(screen);
        assertEquals(SwitchRoleActivity.class.getName(), next.getComponent().getClassName());
        JsonObject stored = server.store().userByMobile("13900000009");
        assertEquals("abc123", stored.get("_password").getAsString());
        // The role screen receives the login result under value_1, and its token must resolve to
        // the very record stored under the new mobile.
        LoginResultEntity result = next.getParcelableExtra("value_1");
        assertEquals(stored, server.store().userByToken(result.getToken()));
    }

    @Test
    public void aRegisteredPhoneGetsNoCode() {
        RegisterActivity screen = start(RegisterActivity.class);
        type(screen, R.id.ed_phone, "13800000001");
        tap(screen, R.id.tv_code);
        waitFor("the refusal", () -> "该手机号已注册".equals(toast()));
        // No SMS code may be stored for the registered mobile, so the refusal comes before any
        // code is sent.
        assertNull(server.store().smsCode("13800000001"));
    }

    @Test
    public void theFormIsCheckedBeforeAnythingIsSent() {
        RegisterActivity screen = start(RegisterActivity.class);
        tap(screen, R.id.tv_register);
        assertEquals("请输入手机号", toast());
        type(screen, R.id.ed_phone, "13900000009");
        tap(screen, R.id.tv_register);
        assertEquals("请输入验证码", toast());
        type(screen, R.id.ed_code, "123456");
        tap(screen, R.id.tv_register);
        assertEquals("请输入密码", toast());
        type(screen, R.id.ed_password, "abc12");
        tap(screen, R.id.tv_register);
        // Five characters are refused; the six typed next pass the length check.
        assertEquals("密码不能少于6位", toast());
        type(screen, R.id.ed_password, "abc123");
        // After this tap the agreement check is the one that fails, so the tap leaves the
        // agreement unaccepted.
        tap(screen, R.id.fl_select);
        tap(screen, R.id.tv_register);
        assertEquals("请先阅读并同意用户协议", toast());
        settle(300);
        // After the last refusal and a short settle, no user exists for the mobile.
        assertNull(server.store().userByMobile("13900000009"));
    }
}
