/*
 * Robolectric tests that start the board activity and check its window setup, its view tree and
 * its back-button flow. Each test builds the activity through setup and then drains the main
 * looper, so that posted work such as the ad load callbacks runs before any assertion. The back
 * test changes a static start time by reflection to make the activity look a minute older.
 */
package com.bravevia.MostPopular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class GlasssmasherTest {

    /** Full screen, no title, portrait; the banner joins the layout bottom left, once. */
    @Test
    public void boardScreenHoldsTheSurfaceAndTheBannerOnce() {
        Glasssmasher board = Robolectric.buildActivity(Glasssmasher.class).setup().get();
        // The ad view reports onAdLoaded through the main looper's queue, so this idle lets the
        // load callbacks run before the layout is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(board.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((board.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, board.getRequestedOrientation());
        // The content frame's first child must be the activity's RelativeLayout, with the surface
        // at index 0 and the banner at index 1.
        assertSame(board.layout, ((ViewGroup) board.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(board.view, board.layout.getChildAt(0));
        assertSame(board.adView, board.layout.getChildAt(1));
        // getRules returns an array indexed by rule verb, and RelativeLayout.TRUE at a verb means
        // that rule is set.
        int[] rules = ((RelativeLayout.LayoutParams) board.adView.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_LEFT]);

        // Loading again fires onAdLoaded once more after the idle, and the child count must stay
        // at 2, so that callback may not attach the banner a second time.
        board.adView.loadAd(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, board.layout.getChildCount());
    }

    /** Back within a minute of resume leaves at once; later it shows the loaded ad first. */
    @Test
    public void backShowsTheInterstitialOnlyAfterAMinute() throws Exception {
        Glasssmasher soon = Robolectric.buildActivity(Glasssmasher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Back comes right after setup, well under a minute, so the activity must finish without
        // any dialog.
        soon.onBackPressed();
        assertTrue(soon.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Glasssmasher late = Robolectric.buildActivity(Glasssmasher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // startTime is read and written with a null target, so it is static and shared by every
        // instance; subtracting 60000 ms moves it one minute back without waiting.
        Field startTime = Glasssmasher.class.getDeclaredField("startTime");
        startTime.setAccessible(true);
        startTime.setLong(null, startTime.getLong(null) - 60000);
        late.onBackPressed();
        // The interstitial loaded during setup, so back is expected to show its dialog and keep
        // the activity open.
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        assertEquals("Ad", shadowOf(ad).getMessage().toString());
        assertFalse(late.isFinishing());

        // Close dismisses the dialog, which reports onAdClosed; once the queue drains, the
        // activity is expected to finish.
        ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(late.isFinishing());
    }
}
