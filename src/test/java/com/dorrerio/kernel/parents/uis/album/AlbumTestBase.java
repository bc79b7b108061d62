package com.dorrerio.kernel.parents.uis.album;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorrerio.kernel.parents.JobTestBase;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.homepage.AlbumDetailsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** What the album job tests share: a screen tall enough for whole lists, taps on shown texts, following started screens. */
@Config(qualifiers = "w360dp-h5000dp")
public abstract class AlbumTestBase extends JobTestBase {

    /** The user allowed storage earlier (albums open only with it). */
    protected static void storageAllowed() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Taps the first shown text equal to the given one (or the row holding it), after the app's fast-click pause. */
    protected void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    protected void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    protected void click(View view) {
        settle(420);
        tap(view);
        idle();
    }

    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the screen the given one started, asserting which it is. */
    protected <T extends Activity> ActivityController<T> follow(Activity from, Class<T> cls) {
        Intent next = nextStarted(from);
        assertNotNull(cls.getSimpleName() + " not started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, next).setup();
        idle();
        return controller;
    }

    /** Opens the album as JumpUtils does. */
    protected ActivityController<AlbumDetailsActivity> openAlbum(long albumId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumDetailsActivity.class).putExtra("value_1", albumId);
        ActivityController<AlbumDetailsActivity> controller = Robolectric.buildActivity(AlbumDetailsActivity.class, intent).setup();
        waitFor("the album", () -> screenText(controller.get()).contains(name));
        return controller;
    }

    /** The list row showing the text. */
    protected static View row(Activity activity, String text) {
        View row = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" shown", row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** Whether the work's row carries the playing mark. */
    protected static boolean playing(Activity detail, String work) {
        return row(detail, work).findViewById(R.id.img_work_playing).getVisibility() == View.VISIBLE;
    }

    protected static boolean locked(Activity detail) {
        return detail.findViewById(R.id.fl_bought).getVisibility() == View.VISIBLE;
    }
}
