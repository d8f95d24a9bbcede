/*
 * Robolectric tests of DrawNow's startup and its start/stop cycle. They check the window flags and
 * the views it builds, and read back the log lines that the SDK and engine stubs write when
 * called. DDJniTest also uses the logged helper.
 */
package com.g6677.android.ccm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.adwhirl.AdWhirlLayout;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DrawNowTest {
    /** Whether a stand-in logged this message under its tag. */
    static boolean logged(String tag, String message) {
        // Only an exact match of the whole message counts, and only under this tag.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void onCreateRegistersAndBuildsTheGameScreenWithTheAdsHidden() {
        DrawNow activity = Robolectric.buildActivity(DrawNow.class).setup().get();

        assertSame(activity, PubShareService.getInstance().getGameActivity());
        assertTrue(logged("SpreadApi", "startSpread"));
        assertTrue(logged("SpreadApi", "showUpdateAlert"));
        assertTrue(logged("SpreadApi", "showNormalAlert"));
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // Masking keeps just the two flags, so other window flags do not break the compare.
        assertEquals(flags, activity.getWindow().getAttributes().flags & flags);
        assertTrue(logged("Cocos2dxActivity", "setPackageName com.g6677.android.ccm"));
        assertTrue(activity.findViewById(R.id.game_gl_surfaceview) instanceof Cocos2dxGLSurfaceView);
        assertTrue(logged("Cocos2dxGLSurfaceView", "setTextField textField"));
        assertTrue(((ViewGroup) activity.findViewById(R.id.adContentLayout)).getChildAt(0) instanceof AdWhirlLayout);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.adParentLayout).getVisibility());
    }

    @Test
    public void bannerIsAStripOfItsSizeInPixels() {
        // This must be set before the activity is built. At hdpi's 1.5 density, the asserted
        // 480x78 pixels are 320x52 dp.
        RuntimeEnvironment.setQualifiers("hdpi");
        DrawNow activity = Robolectric.buildActivity(DrawNow.class).setup().get();
        View banner = ((ViewGroup) activity.findViewById(R.id.adContentLayout)).getChildAt(0);
        assertEquals(480, banner.getWidth());
        assertEquals(78, banner.getHeight());
    }

    @Test
    public void everyStartOpensAFlurrySessionAndCachesAnInterstitial() {
        ActivityController<DrawNow> controller = Robolectric.buildActivity(DrawNow.class).setup();
        assertTrue(logged("FlurryAgent", "onStartSession"));
        // DrawNow passes this app id, and the stub's install echoes it.
        assertTrue(logged("ChartBoost", "install YOUR_CHARTBOOST_APP_ID"));
        assertTrue(logged("ChartBoost", "cacheInterstitial"));

        // Flurry's session end is logged during stop, after the pause.
        controller.pause().stop();
        assertTrue(logged("FlurryAgent", "onEndSession"));

        // Clearing the log makes the next asserts see only what the restart logged, not the first
        // start.
        ShadowLog.clear();
        controller.restart().resume();
        assertTrue(logged("FlurryAgent", "onStartSession"));
        assertTrue(logged("ChartBoost", "cacheInterstitial"));
    }
}
