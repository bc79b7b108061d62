package com.dorrerio.kernel.parents.uis.activities.password;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dorrerio.kernel.parents.JobTestBase;
import com.dorrerio.kernel.parents.R;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** What the account job tests do as a user: type, tap, ask for an SMS code, wait for the next screen. */
abstract class AccountJobTest extends JobTestBase {

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks like a user: not faster than the screens' fast-click guard lets through. */
    void tap(Activity activity, int id) {
        settle(420);
        tap(activity.findViewById(id));
        idle();
    }

    /** Types the phone, taps "get code" and returns the code the server sent. */
    String sendCode(Activity activity, String phone) {
        type(activity, R.id.ed_phone, phone);
        tap(activity, R.id.tv_code);
        waitFor("the code to be sent", () -> "验证码已发送".equals(toast()));
        return server.store().smsCode(phone);
    }

    /** The next screen the activity opens (system intents such as permission requests are passed over). */
    Intent awaitNext(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor("the next screen", () -> (next[0] = nextStarted(activity)) != null && next[0].getComponent() != null);
        return next[0];
    }

    /** Asks the server for an SMS code as the app's code button does (test setup). */
    String codeFor(String phone, String type) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + "/zuul/app/restapi/account/getCode")
                .post(new FormBody.Builder().add("mobile", phone).add("type", type).build()).build();
        new OkHttpClient().newCall(request).execute().close();
        return server.store().smsCode(phone);
    }
}
