package com.g6677.android.ccm;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers for DDJni: the album folder, file copies, the loading dialog kept in PubShareService,
 * and the device's GL ES version.
 */
public class SHUtil {
    /** The pictures album on external storage, ending with a separator. */
    public static final String ALBUM_PATH =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator;

    public static String getCurrentTimeStamp() {
        // Fourteen digits, year first, so names made from it sort by time; two calls within one
        // second give the same stamp. Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /** Copies the bytes of from into to, making to's folder when it is missing. */
    public static boolean copyFile(String from, String to) {
        File target = new File(to);
        // getParentFile() is null when to has no folder part, so a bare file name throws
        // NullPointerException instead of returning false.
        target.getParentFile().mkdirs();
        // in is opened before out, so a missing source fails before the target is created and
        // leaves no empty file.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            // A failure during the copy can leave a partly written target behind.
            return false;
        }
    }

    public static void showLoadingIndicatorInView(Activity activity, String title, String message) {
        // ProgressDialog.show must run on the UI thread; the dialog is kept so the dismiss call
        // can find it.
        PubShareService.getInstance().setPubLoadingView(ProgressDialog.show(activity, title, message));
    }

    public static void dismissLoadingIndicatorFromView(Activity activity) {
        PubShareService.getInstance().getPubLoadingView().dismiss();
    }

    /** reqGlEsVersion of the device that runs the game activity, 0x00020000 for GL ES 2.0. */
    public static int getGLVersion() {
        DrawNow activity = PubShareService.getInstance().getGameActivity();
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // The major version is in the upper 16 bits and the minor in the lower, so 0x00030001 is
        // GL ES 3.1.
        return manager.getDeviceConfigurationInfo().reqGlEsVersion;
    }
}
