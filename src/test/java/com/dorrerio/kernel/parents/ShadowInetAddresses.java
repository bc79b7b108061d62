package com.dorrerio.kernel.parents;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's android.net.InetAddresses calls every host numeric, so the OSS client would take the
 * upload host's name for an IP address and send no Host header; this tells them apart as a device does.
 */
@Implements(InetAddresses.class)
public class ShadowInetAddresses {
    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address != null && (address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.contains(":"));
    }
}
