package com.dorrerio.kernel.parents.uis.activities.baby;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.app.Dialog;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorrerio.kernel.parents.JobTestBase;
import com.dorrerio.kernel.parents.nets.NetService;

import org.junit.Before;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.contrarywind.view.WheelView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** What the baby job tests share: clicking and typing by id, following a started screen, picking pictures. */
abstract class BabyJobTest extends JobTestBase {


    /** Clicks the view, after the pause the screens ask between two taps. */
    protected void click(Activity a, int id) {
        settle(420);
        tap(a.findViewById(id));
        idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        idle();
    }

    /** The row at the position of the list with the given id (laid out first). */
    protected static View row(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The visible texts of a view, one per line. */
    protected static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** Clicks the row at the position of the list, after the pause the screens ask between two taps. */
    protected void tapRow(Activity a, int listId, int position) {
        settle(420);
        tap(row(a, listId, position));
        idle();
    }

    /** Builds the screen the activity started, which must be the given class. */
    protected <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = nextStarted(from);
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, next).setup().get();
        idle();
        return activity;
    }

    /** Puts pictures in the gallery and lets the user grant the gallery permissions. */
    protected static File[] galleryPictures(int n) throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File[] files = new File[n];
        for (int i = 0; i < n; i++) {
            files[i] = new File(dir, "pic" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(files[i])) {
                out.write(("picture " + i).getBytes("UTF-8"));
            }
        }
        return files;
    }

    /** In the open single-pick gallery dialog, picks the first picture. */
    protected static void pickOneInGallery() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("the gallery did not open", dialog);
        ListView list = dialog.getListView();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle();
    }

    /** In the open gallery dialog, ticks the first n pictures and confirms. */
    protected static void pickInGallery(int n) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("the gallery did not open", dialog);
        ListView list = dialog.getListView();
        for (int i = 0; i < n; i++) {
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        }
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
    }

    /** Clicks the list row (or else the view itself) showing exactly the text on the screen. */
    protected void clickText(Activity a, String text) {
        settle(420);
        View view = withText(a.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " on the screen", view);
        View row = view;
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        tap(row.getParent() instanceof RecyclerView ? row : view);
        idle();
    }

    /** Clicks the view with the id in the latest dialog. */
    protected static void pressInDialog(int id) {
        tap(ShadowDialog.getLatestDialog().findViewById(id));
        idle();
    }

    /** Clicks the view showing exactly the text in the latest dialog. */
    protected static void pressInDialog(String text) {
        View view = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", view);
        tap(view);
        idle();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The wheels of the open picker dialog, left to right. */
    protected static List<WheelView> wheels() {
        List<WheelView> out = new ArrayList<>();
        collectWheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
        return out;
    }

    private static void collectWheels(View view, List<WheelView> out) {
        if (view instanceof WheelView) out.add((WheelView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectWheels(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Taps the wheel the given number of items below (above, when negative) its centre. */
    protected static void step(WheelView wheel, int steps) {
        wheel.measure(0, 0);
        int h = wheel.getMeasuredHeight();
        wheel.layout(0, 0, 200, h);
        float y = h / 2f + steps * h / 7f;
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, y, 0));
    }
}
