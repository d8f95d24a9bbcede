// Stand-in for the cocos2d-x engine's activity: the engine is not here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;

public class Cocos2dxActivity extends Activity {
    private static Cocos2dxActivity current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
    }

    public void setPackageName(String packageName) {
        Log.i("Cocos2dxActivity", "setPackageName " + packageName);
    }

    /** Shows the message in a dialog on the UI thread of the current game activity. */
    public static void showMessageBox(final String title, final String message) {
        final Cocos2dxActivity activity = current;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                new AlertDialog.Builder(activity).setTitle(title).setMessage(message).show();
            }
        });
    }
}
