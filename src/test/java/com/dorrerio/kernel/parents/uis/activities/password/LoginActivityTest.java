/*
 * Checks password login against the test server. `submit` fills the form and taps login. A correct
 * login stores the token, the user, the baby code and the chat login, and then opens the main
 * screen greeting the matron. Server refusals arrive as toasts, and form checks stop the login
 * before any request.
 */
package com.dorrerio.kernel.parents.uis.activities.password;

import android.content.Intent;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.UserEntity;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Password login stores the login and opens the user's role shell; the server's refusals and the form checks show as toasts. */
public class LoginActivityTest extends AccountJobTest {

    private LoginActivity submit(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.ed_phone, phone);
        type(login, R.id.ed_password, password);
        tap(login, R.id.tv_login);
        return login;
    }

    @Test
    public void rightPasswordStoresTheLoginAndOpensTheMatronShell() {
        LoginActivity login = submit("13800000002", "123456");
        Intent next = awaitNext(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The stored token maps back to user 2 on the server.
        JsonObject tokenUser = server.store().userByToken(DataSharedPreferences.getToken());
        assertEquals(2, tokenUser.get("userId").getAsLong());
        UserEntity user = DataSharedPreferences.getUserBean();
        assertEquals("MATRON", user.getRoleCode());
        assertEquals("B1002", DataSharedPreferences.getBabyCode());
        // Login also signs the user in to the chat SDK under the user's IM identifier.
        assertEquals(user.getImIdentifier(), TIMManager.getInstance().getLoginUser());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        assertTrue(screenText(main).contains("你好,王阿姨"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = submit("13800000001", "654321");
        waitFor("the refusal", () -> "密码错误".equals(toast()));
        assertNull(nextStarted(login));
        // A refused login leaves no token behind, null or empty.
        assertTrue(DataSharedPreferences.getToken() == null || DataSharedPreferences.getToken().isEmpty());
        // The button is enabled again after the refusal, so the user can retry.
        assertTrue(login.findViewById(R.id.tv_login).isEnabled());
    }

    @Test
    public void unknownAccountIsToldToRegister() {
        submit("13900000000", "123456");
        waitFor("the refusal", () -> "账号不存在,请注册".equals(toast()));
        assertTrue(ShadowToast.showedToast("账号不存在"));
    }

    @Test
    public void formChecksComeInOrder() {
        LoginActivity login = submit("", "123456");
        assertEquals("请输入手机号", toast());
        type(login, R.id.ed_phone, "13800000001");
        type(login, R.id.ed_password, "");
        tap(login, R.id.tv_login);
        assertEquals("请输入密码", toast());
        type(login, R.id.ed_password, "123456");
        // Tapping this selector unticks the agreement, so the next submit is stopped.
        tap(login, R.id.fl_select);
        tap(login, R.id.tv_login);
        assertEquals("请先阅读并同意用户协议", toast());
        settle(300);
        assertNull(nextStarted(login));
        // The password is correct, so a server refusal could not explain the missing screen: the
        // agreement check alone stopped the login.
        assertFalse(ShadowToast.showedToast("密码错误"));
    }
}
