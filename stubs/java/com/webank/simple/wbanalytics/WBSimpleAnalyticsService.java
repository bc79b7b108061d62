// Stand-in for WeBank's analytics (can't be had here): custom events are written to the Android log, nothing is reported.
package com.webank.simple.wbanalytics;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

public class WBSimpleAnalyticsService {
    public static void trackCustomKVEvent(Context context, String eventId, String label, Properties properties) {
        Log.i("WBSimpleAnalytics", eventId + ": " + label + (properties == null ? "" : " " + properties));
    }
}
