package com.dorrerio.kernel.parents.uis.baby;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrerio.kernel.parents.JobTestBase;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The baby jobs' shared moves: open the baby tab, find and tap a shown text, read dialogs. */
@Config(qualifiers = "w400dp-h3000dp")
public abstract class BabyJobTest extends JobTestBase {


    /** Logs in, opens the main screen and its baby tab, and waits until the tab shows the text. */
    protected MainActivity babyTab(String phone, String shown) throws Exception {
        loginAs(phone);
        MainActivity main = start(MainActivity.class);
        tap(main.findViewById(R.id.tv_tab_baby));
        waitFor(shown, () -> screenText(main).contains(shown));
        return main;
    }

    /** The visible text view showing exactly the text (or containing it), or null. */
    protected static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown text the way a finger does: the nearest clickable view holding it. */
    protected void tap(View root, String shown) {
        View view = text(root, shown);
        assertNotNull("no view shows " + shown, view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        click(view);
    }

    protected void tap(Activity activity, String shown) {
        tap(activity.getWindow().getDecorView(), shown);
    }

    /**
     * Clicks the view, then lets its follow-ups run for as long as a finger takes to the next tap
     * (the screens ignore a second tap within 400 ms, butterknife until the click's follow-ups ran).
     */
    protected void click(View view) {
        tap(view);
        settle(410);
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The visible texts of one page of a view pager (pages in the order they were added). */
    protected static String page(ViewGroup pages, int index) {
        StringBuilder out = new StringBuilder();
        collect(pages.getChildAt(index), out);
        return out.toString();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String dialogText() {
        StringBuilder out = new StringBuilder();
        collect(dialog().getWindow().getDecorView(), out);
        return out.toString();
    }

    /** Asserts the activity started the given screen next, and returns its intent. */
    protected static Intent opened(Activity from, Class<?> screen) {
        Intent next = nextStarted(from);
        assertNotNull("nothing started, expected " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
