package com.bravevia.MostPopular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PreloadTest {

    /** Job 1: the splash counts up by 2 to 100, showing "N%", then opens the board screen once. */
    @Test
    public void countsToHundredThenOpensTheBoardScreenOnce() throws Exception {
        long start = System.currentTimeMillis();
        preload splash = Robolectric.buildActivity(preload.class).setup().get();
        TextView text = splash.findViewById(R.id.textView);
        Intent next = null;
        int shown = 0;
        for (int i = 0; i < 150 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            if (text.length() > 0) {
                int n = Integer.parseInt(text.getText().toString().replace("%", ""));
                assertTrue(n >= shown && n % 2 == 0);
                shown = n;
            }
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(Glasssmasher.class.getName(), next.getComponent().getClassName());
        assertTrue(shown >= 98);
        assertTrue(System.currentTimeMillis() - start >= 4500);
        Thread.sleep(300);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** Job 1: leaving the splash before 100 stops the count, so the board screen never opens. */
    @Test
    public void leavingBeforeHundredStopsTheCount() throws Exception {
        ActivityController<preload> controller = Robolectric.buildActivity(preload.class).setup();
        ProgressBar bar = controller.get().findViewById(R.id.progressBar);
        controller.pause().stop().destroy();
        Thread.sleep(150);
        int left = bar.getProgress();
        Thread.sleep(300);
        assertEquals(left, bar.getProgress());
    }
}
