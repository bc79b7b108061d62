package com.dorrerio.kernel.parents.uis.activities.shop;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrerio.kernel.parents.JobTestBase;
import com.dorrerio.kernel.parents.server.KernelServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** What the shop job tests share: tapping views by their text, finding list rows and dialogs, and raw setup requests. */
public final class ShopUi {
    private ShopUi() {
    }

    /** Taps a view as a user would: the screens drop taps that come within 400 ms of the last one. */
    public static void tap(View view) {
        long end = System.currentTimeMillis() + 420;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        JobTestBase.tap(view);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what the screens post for later (the main looper's clock stands still otherwise). */
    public static void later(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** The visible text view showing exactly this text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void tapText(View root, String text) {
        TextView view = find(root, text);
        assertNotNull("no \"" + text + "\" on screen", view);
        tap(view);
    }

    /** The list row that shows the text. */
    public static View row(View root, String text) {
        View view = find(root, text);
        assertNotNull("no row with \"" + text + "\"", view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the dialog showing now. */
    public static void tapInDialog(String text) {
        Dialog dialog = dialog();
        assertNotNull(dialog);
        tapText(dialog.getWindow().getDecorView(), text);
    }

    /** A request as the app sends it, for test setup; returns the envelope. */
    public static JsonObject call(KernelServer server, String token, String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        Request request = new Request.Builder().url(server.baseUrl() + "/zuul/app/restapi/" + path).post(form.build())
                .header("token", token).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject envelope = new Gson().fromJson(response.body().string(), JsonObject.class);
            assertEquals(envelope.toString(), 200, envelope.get("status").getAsInt());
            return envelope;
        }
    }
}
