// Stand-in for the promotion service, whose server is not here: each call logs itself.
package com.g6677.spread;

import android.app.Activity;
import android.util.Log;

public class SpreadApi {
    public static void startSpread(Activity activity) {
        Log.i("SpreadApi", "startSpread");
    }

    public static void showUpdateAlert() {
        Log.i("SpreadApi", "showUpdateAlert");
    }

    public static void showNormalAlert() {
        Log.i("SpreadApi", "showNormalAlert");
    }
}
