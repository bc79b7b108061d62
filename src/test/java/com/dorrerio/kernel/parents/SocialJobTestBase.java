package com.dorrerio.kernel.parents;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorrerio.kernel.parents.uis.activities.MainActivity;

import org.junit.Before;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

/** Helpers of the class-feed, contacts, chat and message tests. */
public abstract class SocialJobTestBase extends JobTestBase {


    /** Clicks once the screens' fast-click guard (400 ms) has passed. */
    protected void tapAfterGuard(View view) {
        settle(450);
        tap(view);
    }

    /** Opens the logged-in parent's main screen, its 动态 tab, and the screen the given entry of the tab's bar starts. */
    protected <T extends Activity> T fromDynamicTab(int entry, Class<T> screen) {
        MainActivity main = start(MainActivity.class);
        tapAfterGuard(main.findViewById(R.id.tv_tab_dynamic));
        tapAfterGuard(main.findViewById(entry));
        Intent next = nextStarted(main);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next.getExtras());
    }

    /** The first visible view with the id under root, depth first, or null. */
    protected static View shown(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown row of the list whose texts contain text. */
    protected static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder out = new StringBuilder();
            collect(list.getChildAt(i), out);
            if (out.toString().contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row with " + text);
    }
}
