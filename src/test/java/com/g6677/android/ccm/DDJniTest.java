/*
 * Robolectric tests that call DDJni's static entry points against a DrawNow built fresh before
 * each test, then check the results through shadows: view visibility, started intents, the loading
 * dialog, files in the pictures album, the latest alert dialog, and which cursor columns were
 * read. Most DDJni calls take effect only after the main looper is idled, so the tests call idle()
 * before asserting. Saving runs from a second thread, as the game's GL thread would. Picking a
 * photo is answered with a fake cursor row bound to a fixed content URI.
 */
package com.g6677.android.ccm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.adwhirl.AdWhirlLayout;
import com.g6677.game.spread.TestMoreActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/** The calls that the game's native code makes once DrawNow is up. */
@RunWith(RobolectricTestRunner.class)
public class DDJniTest {
    /**
     * Content URI that the picker's result carries; setCursor binds a PhotoRow to it, so a query
     * on this URI returns that row.
     */
    private static final Uri PHOTO = Uri.parse("content://com.g6677.android.ccm.test.photos/7");

    /** A picked photo's row, its path in the last of the provider's columns. Records the columns read. */
    private static class PhotoRow extends BaseCursor {
        /**
         * The order matters: _data sits at index 2, which is the index
         * pickedPhotoPathGoesToTheGame expects to be read.
         */
        static final List<String> COLUMNS = Arrays.asList("_id", "_display_name", "_data");
        /**
         * Gets each getString index in call order; an empty list means the row was never read.
         */
        final List<Integer> columnsRead = new ArrayList<>();

        @Override
        public boolean moveToFirst() {
            // Always true, so the code under test reaches the single row without any position
            // handling.
            return true;
        }

        @Override
        public int getColumnIndexOrThrow(String name) {
            // An unknown name gives -1 rather than throwing, and getString(-1) then fails in
            // List.get.
            return COLUMNS.indexOf(name);
        }

        @Override
        public String getString(int column) {
            // The index is recorded before the lookup, so even an out-of-range read shows up in
            // the list.
            columnsRead.add(column);
            return Arrays.asList("7", "photo.jpg", "/sdcard/DCIM/photo.jpg").get(column);
        }
    }

    private DrawNow activity;

    @Before
    public void startGame() {
        // setup() runs create, start and resume, so DrawNow has registered itself with
        // PubShareService before any DDJni call.
        activity = Robolectric.buildActivity(DrawNow.class).setup().get();
    }

    private static void idle() {
        // Runs all work queued on the main looper, so UI work that a DDJni call posted has
        // happened before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showAdShowsThenHidesTheBannerContainer() {
        View adParent = activity.findViewById(R.id.adParentLayout);
        DDJni.showAD(true);
        idle();
        assertEquals(View.VISIBLE, adParent.getVisibility());
        // The AdWhirl banner is expected as the container's first child.
        assertTrue(((ViewGroup) activity.findViewById(R.id.adContentLayout)).getChildAt(0) instanceof AdWhirlLayout);

        DDJni.showAD(false);
        idle();
        // Hidden as INVISIBLE, not GONE, so the container keeps its space.
        assertEquals(View.INVISIBLE, adParent.getVisibility());
    }

    @Test
    public void showMoreAppStartsTheMoreAppsScreen() {
        DDJni.showMoreApp();
        idle();
        assertEquals(TestMoreActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Saves from another thread, as the game's GL thread does, then runs what it posted. */
    private void saveFromGameThread(String path) throws InterruptedException {
        Thread game = new Thread(() -> DDJni.saveToAlbumWithFile(path));
        game.start();
        // join waits for the save call to return; only then does idle run what it posted to the UI
        // thread.
        game.join();
        idle();
    }

    private static List<File> albumFiles() {
        File[] files = new File(SHUtil.ALBUM_PATH).listFiles();
        // listFiles gives null when the folder does not exist, so an empty list stands in and the
        // before/after compare still works.
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }

    private String messageBoxText() {
        // The latest alert dialog is the one opened by Cocos2dxActivity.showMessageBox.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void saveToAlbumCopiesTheFileBehindALoadingIndicator() throws Exception {
        // Includes 0 and 255, so the byte-for-byte compare below catches any change made by the
        // copy.
        byte[] drawing = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, (byte) 255};
        File source = File.createTempFile("drawing", ".png");
        Files.write(source.toPath(), drawing);
        // The album is shared with earlier runs, so a snapshot is needed to pick out the one new
        // file.
        List<File> before = albumFiles();

        saveFromGameThread(source.getPath());

        ProgressDialog indicator = PubShareService.getInstance().getPubLoadingView();
        assertEquals(activity.getString(R.string.tip_waiting), shadowOf(indicator).getMessage().toString());
        // The message proves the indicator was shown; not showing proves it was dismissed after
        // the copy.
        assertFalse(indicator.isShowing());
        List<File> saved = albumFiles();
        // Only the files added by this save remain; exactly one means a single copy was written.
        saved.removeAll(before);
        assertEquals(1, saved.size());
        assertTrue(saved.get(0).getName().endsWith(".png"));
        assertArrayEquals(drawing, Files.readAllBytes(saved.get(0).toPath()));
        assertEquals(activity.getString(R.string.tip_saved), messageBoxText());
    }

    @Test
    public void saveOfAMissingFileWritesNothingAndSaysItFailed() throws Exception {
        List<File> before = albumFiles();
        saveFromGameThread("/no/such/drawing.png");
        assertEquals(before, albumFiles());
        assertEquals(activity.getString(R.string.tip_savefailed), messageBoxText());
    }

    @Test
    public void shareByEmailSendsTheFile() {
        // No idle is needed: the send intent is already started when the call returns.
        DDJni.shareByEmailWithFile("/sdcard/drawing.png");
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("plain/text", sent.getType());
        assertEquals("DrawNow", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // The attachment is a file URI of the given path, not a content URI.
        assertEquals(Uri.fromFile(new File("/sdcard/drawing.png")), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Opens the picker and answers it with PHOTO; returns the columns of PHOTO's row that were read. */
    private List<Integer> columnsReadAfterPicking(int resultCode) {
        DDJni.showPickPhotoWindow();
        idle();
        IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        assertEquals(DrawNow.REQUEST_SELECT_PHOTO, picker.requestCode);

        PhotoRow row = new PhotoRow();
        // This has to happen before receiveResult, or the activity's query would not find
        // PhotoRow.
        shadowOf(activity.getContentResolver()).setCursor(PHOTO, row);
        // Delivers the result to onActivityResult under the request code that the picker was
        // started with.
        shadowOf(activity).receiveResult(picker.intent, resultCode, new Intent().setData(PHOTO));
        return row.columnsRead;
    }

    @Test
    public void pickedPhotoPathGoesToTheGame() {
        // Exactly one read, of index 2, the _data path column.
        assertEquals(Arrays.asList(2), columnsReadAfterPicking(Activity.RESULT_OK));
    }

    @Test
    public void cancelledPickerIsIgnored() {
        // A cancelled picker leaves the row unread, so the list stays empty.
        assertEquals(Arrays.asList(), columnsReadAfterPicking(Activity.RESULT_CANCELED));
    }

    @Test
    public void canShareNeedsGlEs2() {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo device = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in the high 16 bits: 0x00020000 is 2.0, and
        // 0x00010001 below is 1.1.
        device.reqGlEsVersion = 0x00020000;
        shadowOf(manager).setDeviceConfigurationInfo(device);
        assertTrue(DDJni.canShare());

        device.reqGlEsVersion = 0x00010001;
        // The same object is edited, so it is set again for the new value to apply.
        shadowOf(manager).setDeviceConfigurationInfo(device);
        assertFalse(DDJni.canShare());
    }

    @Test
    public void loadChartBoostShowsAnInterstitial() {
        DDJni.loadChartBoost();
        idle();
        // The ChartBoost stub logs showInterstitial when it is called.
        assertTrue(DrawNowTest.logged("ChartBoost", "showInterstitial"));
    }
}
