// Stand-in for the base library com.leo.afbaselibrary (not served): registry of live activities (BaseActivity adds/removes itself) with finish-by-simple-name helpers.
package com.leo.afbaselibrary.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class ActivityUtil {

    private static final List<String> LOGIN_SCREENS = Arrays.asList("LoginActivity", "LoginCodeActivity");
    private static final String MAIN_SCREEN = "MainActivity";

    /** In creation order; the last one is the top. */
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    public static synchronized void addActivity(Activity activity) {
        if (activity != null && !ACTIVITIES.contains(activity)) {
            ACTIVITIES.add(activity);
        }
    }

    public static synchronized void removeActivity(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    /** The top registered activity that is not finishing, or null. */
    public static synchronized Activity getCurrentActivity() {
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
            Activity activity = ACTIVITIES.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public static Activity getCurActivity() {
        return getCurrentActivity();
    }

    public static void finishAllNotLogin() {
        finishWhere(LOGIN_SCREENS, false);
    }

    public static void finishAllLogin() {
        finishWhere(LOGIN_SCREENS, true);
    }

    public static void finishAllMain() {
        finishWhere(Arrays.asList(MAIN_SCREEN), true);
    }

    public static void finishAllNotMain() {
        finishWhere(Arrays.asList(MAIN_SCREEN), false);
    }

    public static void finishAllNotThis(String simpleName) {
        finishWhere(Arrays.asList(simpleName), false);
    }

    public static void finishAllThis(String... simpleNames) {
        finishWhere(Arrays.asList(simpleNames), true);
    }

    public static void finishThis(String simpleName) {
        finishWhere(Arrays.asList(simpleName), true);
    }

    /** Finishes the registered activities whose simple class name is (named = true) or is not (false) in names. */
    private static void finishWhere(Collection<String> names, boolean named) {
        List<Activity> snapshot;
        synchronized (ActivityUtil.class) {
            snapshot = new ArrayList<>(ACTIVITIES);
        }
        for (Activity activity : snapshot) {
            if (names.contains(activity.getClass().getSimpleName()) == named && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
