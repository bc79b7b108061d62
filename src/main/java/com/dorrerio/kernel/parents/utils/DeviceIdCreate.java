package com.dorrerio.kernel.parents.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.dorrerio.kernel.parents.application.App;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * One id per device installation, sent as the AndroidDeviceId header.
 */
public class DeviceIdCreate {

    private static final String PREFS_NAME = "device_sole_id";
    private static final String KEY_ID = "sole_id";
    /**
     * The ANDROID_ID that many old emulators and some devices share, so it says nothing.
     */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    private static volatile String soleId;

    /**
     * The id is made once, from ANDROID_ID when the device has a usable one and otherwise at
     * random, and kept in its own preferences file so logging out does not change it.
     */
    public static String getSoleID() {
        if (!TextUtils.isEmpty(soleId)) {
            return soleId;
        }
        synchronized (DeviceIdCreate.class) {
            if (!TextUtils.isEmpty(soleId)) {
                return soleId;
            }
            Context context = App.getContext();
            SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            String id = preferences.getString(KEY_ID, "");
            if (TextUtils.isEmpty(id)) {
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (!TextUtils.isEmpty(androidId) && !BROKEN_ANDROID_ID.equals(androidId)) {
                    id = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
                } else {
                    id = UUID.randomUUID().toString();
                }
                preferences.edit().putString(KEY_ID, id).apply();
            }
            soleId = id;
            return soleId;
        }
    }
}
