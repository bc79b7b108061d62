package com.dorrerio.kernel.parents;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Robolectric's own shadow parses a "numeric" address by resolving it, so a host name such as
 * localhost counts as an IP address (and the OSS client then sends no Host header). This one
 * accepts address literals only, as a device does.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
public class NumericAddressShadow {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        boolean literal = address != null && (address.matches("\\d{1,3}(\\.\\d{1,3}){3}")
                || address.indexOf(':') >= 0 && address.matches("[0-9a-fA-F:.]+"));
        try {
            return literal ? InetAddress.getByName(address) : null;
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
