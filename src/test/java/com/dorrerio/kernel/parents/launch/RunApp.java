package com.dorrerio.kernel.parents.launch;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrerio.kernel.parents.server.KernelServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/**
 * Starts the backend stand-in in this process (unless kernel.server names a running one) and
 * launches the manifest's LAUNCHER activity with a launcher intent, as a phone would, runs the
 * main looper past the splash and prints the screen it lands on (ids and texts of the visible views).
 * Not a test (its name doesn't match surefire's pattern): {@link AppMain} runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        KernelServer server = null;
        if (System.getProperty("kernel.server") == null) {
            server = KernelServer.start(0);
            System.setProperty("kernel.server", server.baseUrl());
            System.out.println("backend stand-in: " + server.baseUrl());
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        Class<? extends Activity> cls = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity shown = Robolectric.buildActivity(cls, main).setup().get();
        Intent next;
        // Follows the screens it opens (the splash counts down in real time) until one stays.
        while ((next = settle(shown)) != null || (next = enterPastGuide(shown)) != null) {
            Class<? extends Activity> nc = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(nc, next).setup().get();
        }
        System.out.println("screen: " + shown.getClass().getName());
        dump(shown.getWindow().getDecorView(), 0);
        if (server != null) server.stop();
    }

    /** On the first-launch guide, taps its enter button as a user would at the last page. */
    private static Intent enterPastGuide(Activity activity) throws InterruptedException {
        int enter = activity.getResources().getIdentifier("tv_enter", "id", activity.getPackageName());
        View button = enter == 0 ? null : activity.findViewById(enter);
        if (button == null) return null;
        button.performClick();
        return settle(activity);
    }

    /** Runs the main looper for up to three seconds of real time; returns the activity it starts, if any. */
    private static Intent settle(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    private static void dump(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) line.append("  ");
        line.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception ignored) {
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
