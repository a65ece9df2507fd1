/*
 * Robolectric tests that drive the board's drawing surface directly. They draw frames into a 540
 * by 960 bitmap, pass synthetic touch events to onTouch and advance the surface with step. Helpers
 * work out icon centres and swipe lines from the surface's board fields. Assertions then read
 * pixels, volume, board index, sound playbacks, dialogs and what the ringtone code inserts into a
 * content provider the tests register themselves.
 */
package com.bravevia.MostPopular;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SurfaceTest {
    /**
     * Frame size; all helper coordinates use W, so W / 2 = 270 is the horizontal centre.
     */
    static final int W = 540;
    static final int H = 960;

    Surface surface;
    Bitmap frame = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);

    @Before
    public void openBoardScreen() {
        // Each test starts a fresh board activity, keeps only its surface and draws one frame
        // before touching it.
        surface = Robolectric.buildActivity(Glasssmasher.class).setup().get().view;
        surface.Draw(new Canvas(frame));
    }

    void touch(int action, int x, int y) {
        // Down time, event time and meta state are all 0, and events go straight to onTouch rather
        // than being dispatched through the view.
        surface.onTouch(surface, MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Centre x of slot 0..8 in a 3 by 3 grid: the board's left edge, plus half a column
     * (boardwidth / 6), plus slot % 3 columns. With a boardwidth of 480, slot 4 gives 270 - 240 +
     * 80 + 160 = 270.
     */
    int iconX(int slot) {
        return W / 2 - surface.boardwidth / 2 + surface.boardwidth / 6 + surface.boardwidth / 3 * (slot % 3);
    }

    /**
     * Row is slot / 3, so slots 0..2 share the top row; slot 7 sits at boardy + boardheight / 6 +
     * 2 * boardheight / 3.
     */
    int iconY(int slot) {
        return surface.boardy + surface.boardheight / 6 + surface.boardheight / 3 * (slot / 3);
    }

    void swipe(int from, int to) {
        // The drag runs W / 24 = 22 px below the board's bottom edge, outside the icon grid.
        int y = surface.boardy + surface.boardheight + W / 24;
        touch(MotionEvent.ACTION_DOWN, from, y);
        touch(MotionEvent.ACTION_MOVE, to, y);
        touch(MotionEvent.ACTION_UP, to, y);
        // 200 steps advance the surface so the asserts read board and offset after the movement.
        for (int i = 0; i < 200; i++) surface.step();
    }

    /**
     * Redraws first, so the pixel shows any state changed since the last frame.
     */
    int pixel(int x, int y) {
        surface.Draw(new Canvas(frame));
        return frame.getPixel(x, y);
    }

    /** Boards, icons, the volume strip filled to the volume, and the select mark. */
    @Test
    public void frameDrawsBoardsIconsAndVolume() {
        // The point a third of an icon width left of slot 0's centre must differ from the colour
        // half a column right of that centre, on the line between columns 0 and 1.
        int corner = iconX(0) - surface.soundicon[0][0].getWidth() / 3;
        int icon = pixel(corner, iconY(0));
        assertEquals(Color.rgb(43, 43, 43), frame.getPixel(iconX(0) + surface.boardwidth / 6, iconY(0)));
        assertNotEquals(frame.getPixel(iconX(0) + surface.boardwidth / 6, iconY(0)), icon);

        // At volume 50, a point a quarter strip width left of centre must show one colour and a
        // point a quarter width right of centre must show another.
        surface.volume = 50;
        int quarter = surface.volumebar.getWidth() / 4;
        assertEquals(Color.rgb(0, 172, 193), pixel(W / 2 - quarter, 2));
        assertEquals(Color.rgb(26, 35, 126), frame.getPixel(W / 2 + quarter, 2));

        // A press without release must change that same corner pixel.
        touch(MotionEvent.ACTION_DOWN, iconX(0), iconY(0));
        assertNotEquals(icon, pixel(corner, iconY(0)));
    }

    /** A tap plays that icon's sound at the volume; none at volume 0. */
    @Test
    public void tapPlaysTheIconsSound() {
        surface.volume = 50;
        tap(iconX(0), iconY(0));
        tap(iconX(4), iconY(4));
        // Slot 0 plays raw1 and slot 4 plays raw5, so each slot plays raw(slot + 1).
        assertTrue(shadowOf(surface.sp).wasResourcePlayed(R.raw.raw1));
        assertTrue(shadowOf(surface.sp).wasResourcePlayed(R.raw.raw5));
        // Volume 50 of 100 must give exactly 0.5, since the delta is 0.
        assertEquals(0.5f, shadowOf(surface.sp).getResourcePlaybacks(R.raw.raw5).get(0).leftVolume, 0f);

        // At volume 0 the tap must not play at all.
        surface.volume = 0;
        tap(iconX(8), iconY(8));
        assertFalse(shadowOf(surface.sp).wasResourcePlayed(R.raw.raw9));
    }

    /** A swipe over a quarter screen moves one board, within 0..10; a short one springs back. */
    @Test
    public void swipeMovesOneBoardWithinRange() {
        // From 405 to 225 is 180 px, more than a quarter screen (135), so one board change is
        // expected and xoffset lands at one full width.
        swipe(W * 3 / 4, W * 3 / 4 - W / 3);
        assertEquals(1, surface.currentboard);
        assertEquals(W, surface.xoffset);

        // A 108 px swipe (W / 5) is under 135, so board and offset stay put.
        swipe(W * 3 / 4, W * 3 / 4 - W / 5);
        assertEquals(1, surface.currentboard);
        assertEquals(W, surface.xoffset);

        // Twelve 270 px swipes each way go past the range, checking that the index stops at 10 and
        // at 0.
        for (int i = 0; i < 12; i++) swipe(W * 3 / 4, W / 4);
        assertEquals(10, surface.currentboard);
        for (int i = 0; i < 12; i++) swipe(W / 4, W * 3 / 4);
        assertEquals(0, surface.currentboard);
        assertEquals(0, surface.xoffset);
    }

    /** A drag on the strip sets the volume from x; the mute icon toggles 0 and 100. */
    @Test
    public void stripSetsVolumeAndIconToggles() {
        int quarter = surface.volumebar.getWidth() / 4;
        // Dragging on the strip at y = 2 from centre to a quarter width right must give 75, within
        // 1 for rounding.
        touch(MotionEvent.ACTION_DOWN, W / 2, 2);
        touch(MotionEvent.ACTION_MOVE, W / 2 + quarter, 2);
        assertEquals(75, surface.volume, 1);
        // Dragging to the right edge must give exactly 100.
        touch(MotionEvent.ACTION_MOVE, W, 2);
        touch(MotionEvent.ACTION_UP, W, 2);
        assertEquals(100, surface.volume, 0);

        // A point 70% of the mute icon's height above the title bar's bottom. Tapping it turns 100
        // into 0 and changes the pixel; a second tap restores both.
        int iconY = surface.titlebar.getHeight() - surface.mute.getHeight() * 7 / 10;
        int unmuted = pixel(W / 2, iconY);
        tap(W / 2, iconY);
        assertEquals(0, surface.volume, 0);
        assertNotEquals(unmuted, pixel(W / 2, iconY));
        tap(W / 2, iconY);
        assertEquals(100, surface.volume, 0);
        assertEquals(unmuted, pixel(W / 2, iconY));
    }

    /** Holding an icon a second opens "Set as"; Ringtone copies, registers and sets it. */
    @Test
    public void holdSetsTheSoundAsRingtone() throws Exception {
        // Registers the provider under the authority media, the one MediaStore URIs use, so the
        // ringtone code's calls reach it.
        Robolectric.setupContentProvider(Media.class, "media");
        touch(MotionEvent.ACTION_DOWN, iconX(2), iconY(2));
        // Moves the looper clock just past one second so the hold counts as a long press; the
        // extra step gives the surface its turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
        surface.step();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Set as", shadowOf(menu).getTitle().toString());
        assertEquals("Alarm", menu.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        assertEquals("Notification", menu.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // The positive button is the remaining choice, Ringtone.
        menu.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Expected copy: media/audio/ringtones under external storage, named after the raw
        // resource plus .mp3.
        File saved = new File(Environment.getExternalStorageDirectory(), "media/audio/ringtones/raw3.mp3");
        InputStream raw = surface.getResources().openRawResource(R.raw.raw3);
        assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(saved.toPath()));
        assertEquals("raw3", Media.inserted.getAsString(MediaStore.MediaColumns.TITLE));
        assertTrue(Media.inserted.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        assertEquals(saved.getAbsolutePath(), Media.inserted.getAsString(MediaStore.MediaColumns.DATA));
        // The URI returned by insert must become the default ringtone.
        assertEquals(Media.uri, RingtoneManager.getActualDefaultRingtoneUri(surface.getContext(), RingtoneManager.TYPE_RINGTONE));
    }

    /** Ringtone error path: a write that fails returns false and registers nothing. */
    @Test
    public void failedWriteReturnsFalse() throws Exception {
        Robolectric.setupContentProvider(Media.class, "media");
        // The field is static, so it is cleared here in case an earlier test filled it.
        Media.inserted = null;
        File media = new File(Environment.getExternalStorageDirectory(), "media/audio");
        media.mkdirs();
        // A plain file named ringtones takes the place of that directory, so the copy cannot be
        // written.
        new File(media, "ringtones").createNewFile();
        assertFalse(surface.saveringtone(R.raw.raw1, RingtoneManager.TYPE_ALARM));
        assertNull(Media.inserted);
    }

    /** Every ad_shows_every_X_clicks taps on icons load and show the interstitial. */
    @Test
    public void interstitialShowsEveryNTaps() {
        // every - 1 taps show no dialog; the next tap must show the ad and reset ad_counter to 0.
        int every = surface.getResources().getInteger(R.integer.ad_shows_every_X_clicks);
        for (int i = 1; i < every; i++) tap(iconX(1), iconY(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        tap(iconX(1), iconY(1));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        assertEquals("Ad", shadowOf(ad).getMessage().toString());
        assertEquals(0, surface.ad_counter);
    }

    /** Stands in for the device's MediaStore, whose delete of no row returns 0. */
    public static class Media extends ContentProvider {
        /**
         * Static, so the test reads what the provider instance Robolectric created has recorded;
         * the values persist across tests until reset.
         */
        static ContentValues inserted;
        static Uri uri;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri table, ContentValues values) {
            inserted = values;
            // The new row's URI is the table URI with /1 appended.
            uri = Uri.withAppendedPath(table, "1");
            return uri;
        }

        @Override
        public int delete(Uri table, String where, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri item) {
            return "audio/mpeg";
        }

        @Override
        public Cursor query(Uri table, String[] columns, String where, String[] args, String order) {
            return null;
        }

        @Override
        public int update(Uri table, ContentValues values, String where, String[] args) {
            return 0;
        }
    }
}
