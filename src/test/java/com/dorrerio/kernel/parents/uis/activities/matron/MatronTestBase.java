package com.dorrerio.kernel.parents.uis.activities.matron;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrerio.kernel.parents.JobTestBase;
import com.dorrerio.kernel.parents.entities.MatronHomepageBanner;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;

/** What the matron job tests share: a tall screen (every list row laid out), pickers, the gallery and opening started screens. */
@Config(qualifiers = "w400dp-h3000dp")
public abstract class MatronTestBase extends JobTestBase {

    /** The served baby as the home card hands it on. */
    protected MatronHomepageBanner banner(String babyCode) {
        return new Gson().fromJson(server.store().find("babies", "babyCode", babyCode), MatronHomepageBanner.class);
    }

    protected Bundle extras(Object... pairs) {
        Bundle b = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            String k = (String) pairs[i];
            if (v instanceof String) b.putString(k, (String) v);
            else if (v instanceof Integer) b.putInt(k, (Integer) v);
            else if (v instanceof Long) b.putLong(k, (Long) v);
            else b.putParcelable(k, (android.os.Parcelable) v);
        }
        return b;
    }

    /** Opens the screen the given one started last, failing when it started none. */
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        return follow(from, expected, started(from));
    }

    /** Opens the given intent that the screen started, checking it is the expected screen. */
    protected <T extends Activity> T follow(Activity from, Class<T> expected, Intent intent) {
        assertNotNull("nothing started from " + from, intent);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return next;
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Butter Knife lets one click through per main-thread turn, re-enabled by a runnable posted to the
     * clicked view; a view gone before that runs (a finished screen) leaves clicks off.
     */
    private static void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    protected void click(Activity a, int id) {
        try {
            enableClicks();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        tap(a.findViewById(id));
        idle();
    }

    /** Clicks after the screens' fast-click guard has passed. */
    protected void tap(Activity a, int id) {
        settle(420);
        click(a, id);
    }

    /** Runs what the main thread has scheduled for the coming millis (postDelayed work). */
    protected static void later(long millis) {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Picks the first province, city (and district, for three levels). */
    protected void pickAddress(Activity a, int id, int levels) {
        tap(a, id);
        later(200);
        waitFor("the address picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        for (int i = 0; i < levels; i++) confirmPicker();
    }

    /** The next screen the activity started (permission requests skipped), or null. */
    protected static Intent started(Activity a) {
        Intent intent = nextStarted(a);
        while (intent != null && intent.getComponent() == null) intent = nextStarted(a);
        return intent;
    }

    protected static String startedClass(Activity a) {
        Intent intent = started(a);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** A tab page of the matron shell in MainActivity: 0 home, 1 baby, 2 mine. */
    protected static android.support.v4.app.Fragment matronTab(android.support.v4.app.FragmentActivity main, int index) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.dorrerio.kernel.parents.uis.fragments.role.MatronFragment) {
                return f.getChildFragmentManager().findFragmentByTag("matron_tab_" + index);
            }
        }
        throw new AssertionError("no matron shell");
    }

    protected static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Confirms the shown date/option picker as it stands. */
    protected static void confirmPicker() {
        // The newest showing dialog with a confirm button: a loading dialog may have come after the picker.
        TextView ok = null;
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0 && ok == null; i--) {
            if (shown.get(i).isShowing()) ok = find(shown.get(i).getWindow().getDecorView(), "确定");
        }
        assertNotNull("no confirm button", ok);
        tap(ok);
        idle();
    }

    protected static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Puts pictures in the device gallery and lets the app read it. */
    protected static void galleryHas(String... names) throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (String name : names) {
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 6, android.graphics.Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF000000 | name.hashCode());
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    /** Every uploaded picture URL names a file the server's upload host holds. */
    protected void assertUploaded(String urls) {
        for (String url : urls.split(",")) {
            assertNotNull("not uploaded: " + url, server.store().upload(url.substring(url.lastIndexOf('/') + 1)));
        }
    }

    /** Picks the first n pictures in the open gallery and confirms. */
    protected static void pickFromGallery(int n) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("the gallery is not open", dialog);
        ListView list = dialog.getListView();
        if (list == null || list.getCount() == 0) throw new AssertionError("gallery empty");
        for (int i = 0; i < n; i++) list.performItemClick(null, i, i);
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        idle();
    }
}
