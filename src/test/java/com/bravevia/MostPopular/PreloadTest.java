/*
 * Robolectric test of the splash activity's percent counter and its hand-off to the board screen.
 * It polls in real time, sleeping 50 ms and then draining the main looper each round, and it
 * checks both the values shown and the real time elapsed before the next activity starts.
 */
package com.bravevia.MostPopular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreloadTest {

    /** The splash counts up by 2 to 100, showing "N%", then opens the board screen once. */
    @Test
    public void countsToHundredThenOpensTheBoardScreenOnce() throws Exception {
        // Wall-clock start, used to require at least 4.5 s of real time before the hand-off.
        long start = System.currentTimeMillis();
        preload splash = Robolectric.buildActivity(preload.class).setup().get();
        TextView text = splash.findViewById(R.id.textView);
        Intent next = null;
        int shown = 0;
        // Up to 150 rounds of 50 ms allow about 7.5 s, and the loop stops at the first started
        // activity.
        for (int i = 0; i < 150 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // The text stays empty until the first update. Each value, with the percent sign
            // removed, must be even and never below the last one, as in 42% followed by 44%.
            if (text.length() > 0) {
                int n = Integer.parseInt(text.getText().toString().replace("%", ""));
                assertTrue(n >= shown && n % 2 == 0);
                shown = n;
            }
            // getNextStartedActivity removes the intent it returns, so a later call sees only a
            // newer start.
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(Glasssmasher.class.getName(), next.getComponent().getClassName());
        // Polling can miss the final update, so the highest value seen need only reach 98.
        assertTrue(shown >= 98);
        assertTrue(System.currentTimeMillis() - start >= 4500);
        // After 300 ms more the splash must be finishing, and no second start may appear.
        Thread.sleep(300);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
