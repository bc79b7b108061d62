package com.dorrerio.kernel.parents.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app from a main(): runs {@link RunApp} (a Robolectric-run class) through JUnitCore,
 * since the Android classes only work inside Robolectric's sandbox.
 */
public final class AppMain {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(RunApp.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
