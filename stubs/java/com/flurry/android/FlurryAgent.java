// Stand-in for the Flurry analytics SDK: no analytics server is here, so sessions are only logged.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
    public static void setCatalogIntentName(String intentName) {
    }

    public static void enableAppCircle() {
    }

    /**
     * apiKey is ignored and no session is opened.
     */
    public static void onStartSession(Context context, String apiKey) {
        Log.i("FlurryAgent", "onStartSession");
    }

    public static void onEndSession(Context context) {
        Log.i("FlurryAgent", "onEndSession");
    }
}
