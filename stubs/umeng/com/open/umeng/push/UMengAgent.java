// Stand-in for the Umeng analytics wrapper (the analytics service is not rebuilt): logs each event.
package com.open.umeng.push;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class UMengAgent {
    private static final String TAG = "UMengAgent";

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, eventId);
    }

    public static void onEventCount(Context context, String eventId, Map<String, String> map) {
        Log.i(TAG, eventId + " " + map);
    }
}
