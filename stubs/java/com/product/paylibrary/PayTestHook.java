// Stand-in for the in-house payment library com.product.paylibrary (can't be had here): the one switch by which test code may let a payment go through.
package com.product.paylibrary;

/**
 * Payments answer "cancelled" since no payment channel can be reached here. Only test code may
 * call {@link #setPaidForTests(boolean)}; app code never does.
 */
public final class PayTestHook {
    private static volatile boolean testPaid;

    private PayTestHook() {
    }

    /**
     * For tests only: true makes the following payments answer paid, false (the default) cancelled.
     */
    public static void setPaidForTests(boolean paid) {
        testPaid = paid;
    }

    public static boolean isPaidForTests() {
        return testPaid;
    }
}
