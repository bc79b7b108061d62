/*
 * Checks where the splash LoadingActivity leads: on a first launch it leads to the guide and then
 * the login, and a saved login leads to the main screen. An album deep link either gives
 * MainActivity its path and parameters as extras or gives it none. Each test waits in real time
 * for the splash's next started activity, because the splash moves on from a countdown.
 */
package com.dorrerio.kernel.parents.uis.activities;

import android.content.Intent;
import android.net.Uri;

import com.dorrerio.kernel.parents.JobTestBase;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.uis.activities.password.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The splash routes to the guide pages, the login or the main screen, and passes deep links on. */
public class LoadingActivityTest extends JobTestBase {

    /**
     * The one-element array carries the started intent out of the lambda, which can only read
     * effectively final locals.
     */
    private Intent leave(LoadingActivity splash) {
        Intent[] next = new Intent[1];
        waitFor("the splash to move on", () -> (next[0] = nextStarted(splash)) != null);
        return next[0];
    }

    @Test
    public void firstLaunchShowsTheGuideThenLogin() {
        LoadingActivity splash = start(LoadingActivity.class);
        assertTrue(screenText(splash).contains("跳过"));
        Intent guide = leave(splash);
        assertEquals(TransitionActivity.class.getName(), guide.getComponent().getClassName());
        // Finishing the guide saves the version, so the next launch goes straight to the login.
        TransitionActivity transition = Robolectric.buildActivity(TransitionActivity.class, guide).setup().get();
        transition.over();
        assertEquals(LoginActivity.class.getName(), nextStarted(transition).getComponent().getClassName());
        // No token was saved, so once the guide's version is stored a second splash goes straight
        // to the login.
        assertEquals(LoginActivity.class.getName(), leave(start(LoadingActivity.class)).getComponent().getClassName());
    }

    @Test
    public void savedLoginOpensMainWithTheDeepLinkParameters() throws Exception {
        DataSharedPreferences.saveLong("first_launch_version_code", 1);
        loginAs("13800000001");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kernel://com.dorrerio.kernel.parents/albumOpen?aId=7&isShare=true"));
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class, link).setup().get();
        Intent main = leave(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The link's query maps onto the extras under new names: aId becomes a long (7) and
        // isShare=true becomes the boolean extra beShare.
        assertEquals("/albumOpen", main.getStringExtra("schemePath"));
        assertEquals(7L, main.getLongExtra("aId", 0));
        assertTrue(main.getBooleanExtra("beShare", false));
    }

    @Test
    public void aDeepLinkWithoutAnIdCarriesNothing() throws Exception {
        DataSharedPreferences.saveLong("first_launch_version_code", 1);
        loginAs("13800000001");
        // Same link as above but with the path albumBought instead of albumOpen, so the main
        // screen gets no schemePath at all.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kernel://com.dorrerio.kernel.parents/albumBought?aId=7"));
        Intent main = leave(Robolectric.buildActivity(LoadingActivity.class, link).setup().get());
        assertEquals(null, main.getStringExtra("schemePath"));
    }
}
