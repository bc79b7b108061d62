/*
 * Covers the bind-phone screen that a WeChat sign-in leads to. bindScreen goes through the login
 * screen's sign-in ways dialog and builds the bind screen from the intent it fired. One test binds
 * a new number to the WeChat user. Another binds a number that already has an account, and checks
 * that this account takes over the WeChat sign-in while the WeChat user is removed. A third checks
 * when the submit button is enabled.
 */
package com.dorrerio.kernel.parents.uis.activities.password;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.LoginResultEntity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** After the WeChat sign-in answers with a new WeChat user, the phone number is bound with an SMS code. */
public class BindMobileActivityTest extends AccountJobTest {

    /** Signs in with WeChat from the login screen and opens the bind-phone screen it leads to. */
    private BindMobileActivity bindScreen() {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.tv_more_login);
        // The sign-in ways dialog is found by its fragment tag.
        DialogFragment ways = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("选择登陆方式");
        tap(ways.getDialog().findViewById(R.id.tv_wx));
        // awaitNext skips intents without a component, so a permission request cannot be mistaken
        // for the next screen.
        Intent next = awaitNext(login);
        assertEquals(BindMobileActivity.class.getName(), next.getComponent().getClassName());
        BindMobileActivity screen = Robolectric.buildActivity(BindMobileActivity.class, next).setup().get();
        idle();
        return screen;
    }

    @Test
    public void aNewPhoneIsBoundToTheWechatAccount() {
        BindMobileActivity screen = bindScreen();
        // The WeChat sign-in result and the nickname are passed to this screen as "value_1" and
        // "value_3".
        LoginResultEntity signIn = screen.getIntent().getParcelableExtra("value_1");
        String nick = screen.getIntent().getStringExtra("value_3");
        type(screen, R.id.ed_code, sendCode(screen, "13900000008"));
        tap(screen, R.id.tv_login);
        Intent next = awaitNext(screen);
        assertEquals(SwitchRoleActivity.class.getName(), next.getComponent().getClassName());
        LoginResultEntity bound = next.getParcelableExtra("value_1");
        assertEquals("13900000008", bound.getUser().getMobile());
        // The WeChat sign-in's token now maps to a user carrying the phone, the nickname and a
        // "wx-" WeChat id.
        JsonObject stored = server.store().userByToken(signIn.getToken());
        assertEquals("13900000008", stored.get("mobile").getAsString());
        assertEquals(nick, stored.get("wechatNo").getAsString());
        assertTrue(stored.get("_wechatId").getAsString().startsWith("wx-"));
    }

    @Test
    public void anExistingAccountTakesOverTheWechatSignIn() {
        BindMobileActivity screen = bindScreen();
        LoginResultEntity signIn = screen.getIntent().getParcelableExtra("value_1");
        // The WeChat user's id must be read before binding, because afterwards the token points to
        // the existing account.
        long wechatUserId = server.store().userByToken(signIn.getToken()).get("userId").getAsLong();
        type(screen, R.id.ed_code, sendCode(screen, "13800000003"));
        tap(screen, R.id.tv_login);
        awaitNext(screen);
        JsonObject account = server.store().userByMobile("13800000003");
        assertEquals(account, server.store().userByToken(signIn.getToken()));
        assertTrue(account.has("_wechatId"));
        // The temporary WeChat user is deleted once its sign-in moves to the existing account.
        assertNull(server.store().user(wechatUserId));
    }

    @Test
    public void submitWaitsForAFullPhoneACodeAndTheAgreement() {
        BindMobileActivity screen = bindScreen();
        View submit = screen.findViewById(R.id.tv_login);
        // Ten digits is not a full phone number, so submit stays disabled even with a code typed.
        type(screen, R.id.ed_phone, "1390000000");
        type(screen, R.id.ed_code, "123456");
        assertFalse(submit.isEnabled());
        type(screen, R.id.ed_phone, "13900000008");
        assertTrue(submit.isEnabled());
        type(screen, R.id.ed_code, "");
        assertFalse(submit.isEnabled());
        type(screen, R.id.ed_code, "123456");
        // Tapping the agreement selector unticks it, which disables submit again.
        tap(screen, R.id.img_negotiation_selector);
        assertFalse(submit.isEnabled());
    }
}
