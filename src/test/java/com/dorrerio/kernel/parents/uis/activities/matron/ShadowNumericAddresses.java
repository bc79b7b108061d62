package com.dorrerio.kernel.parents.uis.activities.matron;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Android's InetAddresses.isNumericAddress accepts IP literals only; under Robolectric it accepts any
 * name that resolves, which sends the OSS client's uploads to "localhost" path-style with a null Host.
 */
@Implements(InetAddresses.class)
public class ShadowNumericAddresses {
    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.matches("\\[?[0-9a-fA-F:.]*:[0-9a-fA-F:.]*]?");
    }
}
