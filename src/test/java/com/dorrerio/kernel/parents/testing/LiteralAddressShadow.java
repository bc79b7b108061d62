package com.dorrerio.kernel.parents.testing;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Android's numeric-address check (InetAddresses.isNumericAddress) parses address literals only; Robolectric's
 * own shadow resolves the name, so "localhost" counted as an IP address there. The OSS client sends requests for
 * an IP endpoint with a Host header it must be given (the app gives none) and failed on the upload host
 * "localhost". This restores Android's behaviour: only literals are numeric.
 */
@Implements(className = "libcore.net.InetAddressUtils", minSdk = 29, isInAndroidSdk = false)
public class LiteralAddressShadow {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (address == null || !address.matches("\\d{1,3}(\\.\\d{1,3}){3}|[0-9a-fA-F]*:[0-9a-fA-F:.%]*")) {
            return null;
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
