/*
 * Tests SplashActivity's timed hand-off to DrawNow, using real wall-clock time and sleeps rather
 * than looper control. One test polls for the started intent and then builds DrawNow from it. The
 * other finishes the splash early and checks that no intent follows once the delay has passed.
 */
package com.g6677.android.ccm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app's start: the README runs this test to launch SplashActivity through to DrawNow. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void splashShowsForTwoSecondsThenStartsDrawNow() throws Exception {
        long start = System.currentTimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(((ImageView) splash.findViewById(R.id.SplashImageView)).getDrawable());
        assertNull(shadowOf(splash).getNextStartedActivity());

        Intent next = null;
        // Checks every 20 ms; the loop ends at the first started intent or after 10000 ms.
        while (next == null && System.currentTimeMillis() - start < 10000) {
            Thread.sleep(20);
            next = shadowOf(splash).getNextStartedActivity();
        }
        // Measured from before setup, so this bounds the whole splash time from below at 2000 ms.
        assertTrue(System.currentTimeMillis() - start >= 2000);
        assertTrue(splash.isFinishing());
        assertEquals(DrawNow.class.getName(), next.getComponent().getClassName());

        // Building from the real intent checks that it can start the game.
        DrawNow game = Robolectric.buildActivity(DrawNow.class, next).setup().get();
        assertSame(game, PubShareService.getInstance().getGameActivity());
    }

    @Test
    public void closingTheSplashEarlyOpensNothing() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().finish();
        splash.pause().stop().destroy();
        // 2500 ms outlasts the 2000 ms splash delay by 500 ms, so a timer that was not stopped
        // would have fired by now.
        Thread.sleep(2500);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
