/*
 * Draws a swipeable soundboard on a SurfaceView: eleven boards of nine icons in a 3x3 grid, placed
 * side by side one screen width apart, with a volume bar, a mute toggle and a title at the top. A
 * background thread runs run(), which on each pass calls step() to ease the scroll toward
 * currentboard and detect long presses, then Draw() to render the frame. The first Draw() call
 * only runs initialise(), which scales every bitmap and sets the geometry; touch and step ignore
 * input until then. onTouch() shares xoffset, volume and the press state with that loop. A tap
 * plays a preloaded SoundPool sample and counts toward an interstitial ad, while holding an icon
 * for over a second opens a dialog that copies the sound to external storage and makes it the
 * default ringtone, alarm or notification.
 */
package com.bravevia.MostPopular;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Surface extends SurfaceView implements Runnable, View.OnTouchListener {

	Activity context;
	/**
	 * Board captions drawn under each board; the length of this array sets boards, which sizes
	 * every per-board array below, so a new board also needs icons, sound IDs and a title colour
	 * in loadasset.
	 */
	String[] boardtitle = new String[]{".", ".", ".", ".", ".", ".", ".", ".", ".", ".", "."};
	String title;
	String instruction = "Hold an icon to set as Ringtone";

	/**
	 * Field initialisers run in declaration order, so boards is already 11 when the arrays
	 * declared after it are allocated.
	 */
	int boards = boardtitle.length;

	Bitmap backicon;
	Bitmap select;
	Bitmap backtile;
	Bitmap rawback;
	Bitmap rawselect;
	Bitmap titlebar;
	Bitmap rawvolumebar;
	Bitmap volumebar;
	Bitmap rawtitlebar;
	Bitmap mute;
	Bitmap rawmute;
	Bitmap unmute;
	Bitmap rawunmute;

	/**
	 * Indexed [slot][board], where slot is row * 3 + column in the 3x3 grid; soundicon holds the
	 * screen-scaled copies that initialise makes from rawsoundicon.
	 */
	Bitmap[][] rawsoundicon = new Bitmap[9][boards];
	Bitmap[][] soundicon = new Bitmap[9][boards];

	SurfaceHolder ourholder;
	/**
	 * Volatile so the render thread sees the flag that pause() and resume() set from another
	 * thread.
	 */
	volatile boolean isRunning = false;
	Thread thread = null;

	Rect bounds = new Rect();

	Paint boardcolor = new Paint();
	Paint[] boardtitlecolor = new Paint[boards];

	Paint titlecolor = new Paint();
	Paint instructioncolor = new Paint();

	/**
	 * Stays false until the first Draw() calls initialise; until then sizes such as screenwidth
	 * and boardwidth are zero, so touch and step do nothing.
	 */
	boolean initialised = false;

	int boardwidth;
	int boardheight;
	int boardy;
	/**
	 * Horizontal scroll in pixels; board b is laid out at b * screenwidth, so xoffset equal to
	 * currentboard * screenwidth centres that board. startscrollx and prevxoffset hold the finger
	 * x and the offset at touch-down, and drags are measured against them.
	 */
	int xoffset = 0;
	int startscrollx = 0;
	int prevxoffset = 0;
	/**
	 * Pixels per frame that step adds to xoffset while the view snaps to a board; reset to 0
	 * whenever a finger drags.
	 */
	float animatespeed = 0;
	int currentboard = 0;
	boolean mousedown = false;
	/**
	 * Grid slot 0..8 of the icon under a pressed finger, or -1; it records only the slot, not the
	 * board.
	 */
	int mouseonbutton = -1;
	/**
	 * Uptime at which the press on an icon began, or -1 when no long press is pending.
	 */
	long mousetimedown = -1;
	int screenwidth = 0;

	/**
	 * Raw resource IDs indexed [board][slot], the transpose of the layout used by rawsoundicon and
	 * sound.
	 */
	int[][] sound_resid;
	int[][] sound_res1;
	/**
	 * SoundPool sample IDs indexed [slot][board]; a 0 entry is skipped when playing.
	 */
	int[][] sound = new int[9][boards];
	SoundPool sp;

	/**
	 * Volume as a percentage from 0 to 100; playback divides it by 100 to get the 0..1 gain
	 * SoundPool takes.
	 */
	float volume = 100f;

	private InterstitialAd interstitial;
	AdRequest adRequest;

	/**
	 * Taps on icons since the last ad request.
	 */
	int ad_counter = 0;

	@SuppressLint("ResourceType")
	public Surface(Activity context) {
		super(context);
		setOnTouchListener(this);
		ourholder = getHolder();
		thread = new Thread(this);
		thread.start();
		this.context = context;

		title = context.getString(R.string.app_name);

		// loadasset is what sets sound_resid, so assets are loaded once per instance.
		if (sound_resid == null) {
			loadasset();
		}

		// The interstitial and adRequest are only created when the ad unit ID string is non-empty;
		// openAd tests the same condition, so it never touches a null interstitial.
		if (getResources().getString(R.string.InterstitialAd_unit_id).length() > 0) {
			// Create the interstitial.
			interstitial = new InterstitialAd(context);
			interstitial.setAdUnitId(getResources().getString(R.string.InterstitialAd_unit_id));

			// The emulator and several fixed devices are registered as test devices, so those get
			// test ads instead of live ones.
			adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice("27D6F7C72B12B0A3E8C68431F6C2EB85")
					.addTestDevice("9135DF441A101AA2D113C6C57D54FFBA")
					.addTestDevice("63B994A341BEEB0B3431BE5F71469EFE")
					.addTestDevice("8C3E6BB4A9D29AB1DC13AECC5005B754")
					.addTestDevice("7B6EC6FB6CF963EF5F14E8E729F97507")
					.build();
		}

	}

	/**
	 * Decodes all unscaled bitmaps, creates the SoundPool and queues every sample, then sets up
	 * the paints and the title font. Scaled bitmaps are made later in initialise, once the surface
	 * width is known.
	 */
	public void loadasset() {
				//load up bitmaps
				backtile = BitmapFactory.decodeResource(getResources(), R.drawable.back);
				rawback = BitmapFactory.decodeResource(getResources(), R.drawable.back2);
				rawtitlebar = BitmapFactory.decodeResource(getResources(), R.drawable.titlebar);

				rawvolumebar = BitmapFactory.decodeResource(getResources(), R.drawable.volumebar);
				rawmute = BitmapFactory.decodeResource(getResources(), R.drawable.mute);
				rawunmute = BitmapFactory.decodeResource(getResources(), R.drawable.unmute);

				rawselect = BitmapFactory.decodeResource(getResources(), R.drawable.select);

				// Icon imgN goes to board (N - 1) / 9 and slot (N - 1) % 9; for example img10
				// lands on board 1, slot 0, and img99 on board 10, slot 8.
				rawsoundicon[0][0] = BitmapFactory.decodeResource(getResources(), R.drawable.img1);
				rawsoundicon[1][0] = BitmapFactory.decodeResource(getResources(), R.drawable.img2);
				rawsoundicon[2][0] = BitmapFactory.decodeResource(getResources(), R.drawable.img3);
				rawsoundicon[3][0] = BitmapFactory.decodeResource(getResources(), R.drawable.img4);
				rawsoundicon[4][0] = BitmapFactory.decodeResource(getResources(), R.drawable.img5);
				rawsoundicon[5][0] = BitmapFactory.decodeResource(getResources(), R.drawable.img6);
				rawsoundicon[6][0] = BitmapFactory.decodeResource(getResources(), R.drawable.img7);
				rawsoundicon[7][0] = BitmapFactory.decodeResource(getResources(), R.drawable.img8);
				rawsoundicon[8][0] = BitmapFactory.decodeResource(getResources(), R.drawable.img9);
				rawsoundicon[0][1] = BitmapFactory.decodeResource(getResources(), R.drawable.img10);
				rawsoundicon[1][1] = BitmapFactory.decodeResource(getResources(), R.drawable.img11);
				rawsoundicon[2][1] = BitmapFactory.decodeResource(getResources(), R.drawable.img12);
				rawsoundicon[3][1] = BitmapFactory.decodeResource(getResources(), R.drawable.img13);
				rawsoundicon[4][1] = BitmapFactory.decodeResource(getResources(), R.drawable.img14);
				rawsoundicon[5][1] = BitmapFactory.decodeResource(getResources(), R.drawable.img15);
				rawsoundicon[6][1] = BitmapFactory.decodeResource(getResources(), R.drawable.img16);
				rawsoundicon[7][1] = BitmapFactory.decodeResource(getResources(), R.drawable.img17);
				rawsoundicon[8][1] = BitmapFactory.decodeResource(getResources(), R.drawable.img18);
				rawsoundicon[0][2] = BitmapFactory.decodeResource(getResources(), R.drawable.img19);
				rawsoundicon[1][2] = BitmapFactory.decodeResource(getResources(), R.drawable.img20);
				rawsoundicon[2][2] = BitmapFactory.decodeResource(getResources(), R.drawable.img21);
				rawsoundicon[3][2] = BitmapFactory.decodeResource(getResources(), R.drawable.img22);
				rawsoundicon[4][2] = BitmapFactory.decodeResource(getResources(), R.drawable.img23);
				rawsoundicon[5][2] = BitmapFactory.decodeResource(getResources(), R.drawable.img24);
				rawsoundicon[6][2] = BitmapFactory.decodeResource(getResources(), R.drawable.img25);
				rawsoundicon[7][2] = BitmapFactory.decodeResource(getResources(), R.drawable.img26);
				rawsoundicon[8][2] = BitmapFactory.decodeResource(getResources(), R.drawable.img27);
				rawsoundicon[0][3] = BitmapFactory.decodeResource(getResources(), R.drawable.img28);
				rawsoundicon[1][3] = BitmapFactory.decodeResource(getResources(), R.drawable.img29);
				rawsoundicon[2][3] = BitmapFactory.decodeResource(getResources(), R.drawable.img30);
				rawsoundicon[3][3] = BitmapFactory.decodeResource(getResources(), R.drawable.img31);
				rawsoundicon[4][3] = BitmapFactory.decodeResource(getResources(), R.drawable.img32);
				rawsoundicon[5][3] = BitmapFactory.decodeResource(getResources(), R.drawable.img33);
				rawsoundicon[6][3] = BitmapFactory.decodeResource(getResources(), R.drawable.img34);
				rawsoundicon[7][3] = BitmapFactory.decodeResource(getResources(), R.drawable.img35);
				rawsoundicon[8][3] = BitmapFactory.decodeResource(getResources(), R.drawable.img36);
				rawsoundicon[0][4] = BitmapFactory.decodeResource(getResources(), R.drawable.img37);
				rawsoundicon[1][4] = BitmapFactory.decodeResource(getResources(), R.drawable.img38);
				rawsoundicon[2][4] = BitmapFactory.decodeResource(getResources(), R.drawable.img39);
				rawsoundicon[3][4] = BitmapFactory.decodeResource(getResources(), R.drawable.img40);
				rawsoundicon[4][4] = BitmapFactory.decodeResource(getResources(), R.drawable.img41);
				rawsoundicon[5][4] = BitmapFactory.decodeResource(getResources(), R.drawable.img42);
				rawsoundicon[6][4] = BitmapFactory.decodeResource(getResources(), R.drawable.img43);
				rawsoundicon[7][4] = BitmapFactory.decodeResource(getResources(), R.drawable.img44);
				rawsoundicon[8][4] = BitmapFactory.decodeResource(getResources(), R.drawable.img45);
				rawsoundicon[0][5] = BitmapFactory.decodeResource(getResources(), R.drawable.img46);
				rawsoundicon[1][5] = BitmapFactory.decodeResource(getResources(), R.drawable.img47);
				rawsoundicon[2][5] = BitmapFactory.decodeResource(getResources(), R.drawable.img48);
				rawsoundicon[3][5] = BitmapFactory.decodeResource(getResources(), R.drawable.img49);
				rawsoundicon[4][5] = BitmapFactory.decodeResource(getResources(), R.drawable.img50);
				rawsoundicon[5][5] = BitmapFactory.decodeResource(getResources(), R.drawable.img51);
				rawsoundicon[6][5] = BitmapFactory.decodeResource(getResources(), R.drawable.img52);
				rawsoundicon[7][5] = BitmapFactory.decodeResource(getResources(), R.drawable.img53);
				rawsoundicon[8][5] = BitmapFactory.decodeResource(getResources(), R.drawable.img54);
				rawsoundicon[0][6] = BitmapFactory.decodeResource(getResources(), R.drawable.img55);
				rawsoundicon[1][6] = BitmapFactory.decodeResource(getResources(), R.drawable.img56);
				rawsoundicon[2][6] = BitmapFactory.decodeResource(getResources(), R.drawable.img57);
				rawsoundicon[3][6] = BitmapFactory.decodeResource(getResources(), R.drawable.img58);
				rawsoundicon[4][6] = BitmapFactory.decodeResource(getResources(), R.drawable.img59);
				rawsoundicon[5][6] = BitmapFactory.decodeResource(getResources(), R.drawable.img60);
				rawsoundicon[6][6] = BitmapFactory.decodeResource(getResources(), R.drawable.img61);
				rawsoundicon[7][6] = BitmapFactory.decodeResource(getResources(), R.drawable.img62);
				rawsoundicon[8][6] = BitmapFactory.decodeResource(getResources(), R.drawable.img63);
				rawsoundicon[0][7] = BitmapFactory.decodeResource(getResources(), R.drawable.img64);
				rawsoundicon[1][7] = BitmapFactory.decodeResource(getResources(), R.drawable.img65);
				rawsoundicon[2][7] = BitmapFactory.decodeResource(getResources(), R.drawable.img66);
				rawsoundicon[3][7] = BitmapFactory.decodeResource(getResources(), R.drawable.img67);
				rawsoundicon[4][7] = BitmapFactory.decodeResource(getResources(), R.drawable.img68);
				rawsoundicon[5][7] = BitmapFactory.decodeResource(getResources(), R.drawable.img69);
				rawsoundicon[6][7] = BitmapFactory.decodeResource(getResources(), R.drawable.img70);
				rawsoundicon[7][7] = BitmapFactory.decodeResource(getResources(), R.drawable.img71);
				rawsoundicon[8][7] = BitmapFactory.decodeResource(getResources(), R.drawable.img72);
				rawsoundicon[0][8] = BitmapFactory.decodeResource(getResources(), R.drawable.img73);
				rawsoundicon[1][8] = BitmapFactory.decodeResource(getResources(), R.drawable.img74);
				rawsoundicon[2][8] = BitmapFactory.decodeResource(getResources(), R.drawable.img75);
				rawsoundicon[3][8] = BitmapFactory.decodeResource(getResources(), R.drawable.img76);
				rawsoundicon[4][8] = BitmapFactory.decodeResource(getResources(), R.drawable.img77);
				rawsoundicon[5][8] = BitmapFactory.decodeResource(getResources(), R.drawable.img78);
				rawsoundicon[6][8] = BitmapFactory.decodeResource(getResources(), R.drawable.img79);
				rawsoundicon[7][8] = BitmapFactory.decodeResource(getResources(), R.drawable.img80);
				rawsoundicon[8][8] = BitmapFactory.decodeResource(getResources(), R.drawable.img81);
				rawsoundicon[0][9] = BitmapFactory.decodeResource(getResources(), R.drawable.img82);
				rawsoundicon[1][9] = BitmapFactory.decodeResource(getResources(), R.drawable.img83);
				rawsoundicon[2][9] = BitmapFactory.decodeResource(getResources(), R.drawable.img84);
				rawsoundicon[3][9] = BitmapFactory.decodeResource(getResources(), R.drawable.img85);
				rawsoundicon[4][9] = BitmapFactory.decodeResource(getResources(), R.drawable.img86);
				rawsoundicon[5][9] = BitmapFactory.decodeResource(getResources(), R.drawable.img87);
				rawsoundicon[6][9] = BitmapFactory.decodeResource(getResources(), R.drawable.img88);
				rawsoundicon[7][9] = BitmapFactory.decodeResource(getResources(), R.drawable.img89);
				rawsoundicon[8][9] = BitmapFactory.decodeResource(getResources(), R.drawable.img90);
				rawsoundicon[0][10] = BitmapFactory.decodeResource(getResources(), R.drawable.img91);
				rawsoundicon[1][10] = BitmapFactory.decodeResource(getResources(), R.drawable.img92);
				rawsoundicon[2][10] = BitmapFactory.decodeResource(getResources(), R.drawable.img93);
				rawsoundicon[3][10] = BitmapFactory.decodeResource(getResources(), R.drawable.img94);
				rawsoundicon[4][10] = BitmapFactory.decodeResource(getResources(), R.drawable.img95);
				rawsoundicon[5][10] = BitmapFactory.decodeResource(getResources(), R.drawable.img96);
				rawsoundicon[6][10] = BitmapFactory.decodeResource(getResources(), R.drawable.img97);
				rawsoundicon[7][10] = BitmapFactory.decodeResource(getResources(), R.drawable.img98);
				rawsoundicon[8][10] = BitmapFactory.decodeResource(getResources(), R.drawable.img99);


				// At most five samples play at once, on the music stream.
				sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

				// Row b holds the nine sounds of board b; rawN carries the same N as imgN, so each
				// icon lines up with its sound.
				sound_resid = new int[][]{
						{R.raw.raw1, R.raw.raw2, R.raw.raw3, R.raw.raw4, R.raw.raw5, R.raw.raw6, R.raw.raw7, R.raw.raw8, R.raw.raw9},
						{R.raw.raw10, R.raw.raw11, R.raw.raw12, R.raw.raw13, R.raw.raw14, R.raw.raw15, R.raw.raw16, R.raw.raw17, R.raw.raw18},
						{R.raw.raw19, R.raw.raw20, R.raw.raw21, R.raw.raw22, R.raw.raw23, R.raw.raw24, R.raw.raw25, R.raw.raw26, R.raw.raw27},
						{R.raw.raw28, R.raw.raw29, R.raw.raw30, R.raw.raw31, R.raw.raw32, R.raw.raw33, R.raw.raw34, R.raw.raw35, R.raw.raw36},
						{R.raw.raw37, R.raw.raw38, R.raw.raw39, R.raw.raw40, R.raw.raw41, R.raw.raw42, R.raw.raw43, R.raw.raw44, R.raw.raw45},
						{R.raw.raw46, R.raw.raw47, R.raw.raw48, R.raw.raw49, R.raw.raw50, R.raw.raw51, R.raw.raw52, R.raw.raw53, R.raw.raw54},
						{R.raw.raw55, R.raw.raw56, R.raw.raw57, R.raw.raw58, R.raw.raw59, R.raw.raw60, R.raw.raw61, R.raw.raw62, R.raw.raw63},
						{R.raw.raw64, R.raw.raw65, R.raw.raw66, R.raw.raw67, R.raw.raw68, R.raw.raw69, R.raw.raw70, R.raw.raw71, R.raw.raw72},
						{R.raw.raw73, R.raw.raw74, R.raw.raw75, R.raw.raw76, R.raw.raw77, R.raw.raw78, R.raw.raw79, R.raw.raw80, R.raw.raw81},
						{R.raw.raw82, R.raw.raw83, R.raw.raw84, R.raw.raw85, R.raw.raw86, R.raw.raw87, R.raw.raw88, R.raw.raw89, R.raw.raw90},
						{R.raw.raw91, R.raw.raw92, R.raw.raw93, R.raw.raw94, R.raw.raw95, R.raw.raw96, R.raw.raw97, R.raw.raw98, R.raw.raw99},
				};

				sound_res1 = new int[][]{
						{R.raw.raw100},
				};

				// The indices are swapped here to fill sound[slot][board] from
				// sound_resid[board][slot]. SoundPool.load returns an ID at once and decodes in
				// the background, so a tap before decoding ends may play nothing.
				for (int b = 0; b < boards; b++) {
					for (int i = 0; i < 9; i++) {
						sound[i][b] = sp.load(context, sound_resid[b][i], 1);
					}
				}


		// The hardware volume keys then change the music stream while this activity is in front,
		// the same stream the SoundPool uses.
		context.setVolumeControlStream(AudioManager.STREAM_MUSIC);


		boardcolor.setARGB(255, 43, 43, 43);
		boardcolor.setAntiAlias(true);

		titlecolor.setARGB(255, 204, 204, 204);
		Typeface font = Typeface.createFromAsset(context.getAssets(), "ITCKRIST.TTF");
		titlecolor.setTypeface(font);
		titlecolor.setAntiAlias(true);

		instructioncolor.setARGB(255, 255, 255, 255);
		instructioncolor.setAntiAlias(true);

		for (int i = 0; i < boards; i++) {
			boardtitlecolor[i] = new Paint();
			boardtitlecolor[i].setAntiAlias(true);
		}

		// Boards 0 and 1 get their own title colours; boards 2 to 10 share one.
		boardtitlecolor[0].setARGB(255, 0, 127, 1);
		boardtitlecolor[1].setARGB(255, 217, 127, 1);
		boardtitlecolor[2].setARGB(255, 217, 41, 1);
		boardtitlecolor[3].setARGB(255, 217, 41, 1);
		boardtitlecolor[4].setARGB(255, 217, 41, 1);
		boardtitlecolor[5].setARGB(255, 217, 41, 1);
		boardtitlecolor[6].setARGB(255, 217, 41, 1);
		boardtitlecolor[7].setARGB(255, 217, 41, 1);
		boardtitlecolor[8].setARGB(255, 217, 41, 1);
		boardtitlecolor[9].setARGB(255, 217, 41, 1);
		boardtitlecolor[10].setARGB(255, 217, 41, 1);
	}

	/**
	 * Ad calls are made on the UI thread because this is reached from onTouch and the ad API
	 * expects the main thread. It starts a load if no ad is loaded and installs a listener that
	 * shows the ad as soon as loading finishes.
	 */
	public void openAd() {
		if (getResources().getString( R.string.InterstitialAd_unit_id).length() > 0) {
			context.runOnUiThread(new Runnable() {
				public void run() {
					if (!interstitial.isLoaded()) {
						interstitial.loadAd(adRequest);
					}

					interstitial.setAdListener(new AdListener() {
						public void onAdLoaded() {
							interstitial.show();
						}
					});
				}
			});
		}
	}

	/**
	 * Sizes everything from the surface width w: icons and the select overlay take 20% of it, the
	 * board background 90%, the title and volume bars 80%, and the mute icons 5%. For w = 1080, h
	 * = 1920, boardwidth = 1026, boardheight = (int) 820.8 = 820 and boardy = 960 - 410 = 550,
	 * which centres the grid vertically.
	 */
	public void initialise(int w, int h) {
		for (int i = 0; i < 9; i++) {
			for (int i2 = 0; i2 < boards; i2++) {
				soundicon[i][i2] = screenscale(w, .2f, rawsoundicon[i][i2]);
			}
		}

		backicon = screenscale(w, .9f, rawback);
		select = screenscale(w, .2f, rawselect);
		titlebar = screenscale(w, .8f, rawtitlebar);

		volumebar = screenscale(w, .8f, rawvolumebar);
		mute = screenscale(w, .05f, rawmute);
		unmute = screenscale(w, .05f, rawunmute);

		for (int i = 0; i < boards; i++) {
			// Integer division, so w = 1080 gives text size 43 for board titles and 46 for the
			// title and instruction.
			boardtitlecolor[i].setTextSize(w / 25);
		}

		titlecolor.setTextSize(w / 23);
		instructioncolor.setTextSize(w / 23);

		boardwidth = (int) (w * 0.95f);
		boardheight = (int) (boardwidth * 0.8);
		boardy = h / 2 - boardheight / 2;

		screenwidth = w;

		initialised = true;
	}


	/////////////////////////scale image//////////////////////////////
	public Bitmap screenscale(int width, float size, Bitmap bitmap) {
		// Keeps the aspect ratio: the new width is width * size and the height is scaled by the
		// same factor. For width 1080, size 0.2 and a 400x300 bitmap, the result is 216x162.
		return Bitmap.createScaledBitmap(bitmap, (int) (width * size), (int) ((width * size) /
				bitmap.getWidth() * bitmap.getHeight()), true);
	}

	/**
	 * Called from step() on the render thread, so the dialog is built on the UI thread. Each of
	 * the three buttons passes resid to saveringtone with its RingtoneManager type and then closes
	 * the dialog.
	 */
	public void OpenRingtoneMenu(final int resid) {

		context.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("Set as");
				builder.setMessage("Set sound as default");
				builder.setPositiveButton("Ringtone", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface di, int which) {
						saveringtone(resid, RingtoneManager.TYPE_RINGTONE);
						di.cancel();
					}
				});


				builder.setNeutralButton("Alarm", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface di, int which) {
						saveringtone(resid, RingtoneManager.TYPE_ALARM);
						di.cancel();
					}
				});

				builder.setNegativeButton("Notification", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface di, int which) {
						saveringtone(resid, RingtoneManager.TYPE_NOTIFICATION);
						di.cancel();
					}
				});

				builder.show();
			}
		});

	}

	/**
	 * Reads the raw resource into memory, writes it as an .mp3 under media/audio/ringtones on
	 * external storage, and notifies the media scanner. It then replaces any MediaStore row with
	 * the same path, inserts a new row flagged as ringtone, notification and alarm, and makes it
	 * the default for type. It returns false only if reading or writing the file fails.
	 */
	public boolean saveringtone(int rid, int type) {
		InputStream inputStream = context.getResources().openRawResource(rid);


		byte[] buffer = null;


		try {
			// The buffer is sized from available() and filled with a single read.
			int size = inputStream.available();
			buffer = new byte[size];
			inputStream.read(buffer);
			inputStream.close();
		} catch (IOException e) {
			return false;
		}

		// The name is cut from index 8 and loses its last four characters; a value shaped like
		// res/raw/raw12.mp3 becomes raw12, which is used as both the file name and the MediaStore
		// title.
		String name = context.getResources().getString(rid);
		String title = name.substring(8, name.length() - 4);

		// write buffer to SDCARD
		String path = Environment.getExternalStorageDirectory().getPath() + "/media/audio/ringtones/";
		String filename = title + ".mp3";

		// The result of mkdirs is not checked; if the folder still cannot be created, opening the
		// stream below throws FileNotFoundException and the method returns false.
		File folder = new File(path);
		if (!folder.exists()) {
			new File(path).mkdirs();
		}

		// try-with-resources closes the stream whether the write succeeds or throws.
		try (FileOutputStream fos = new FileOutputStream(path + filename)) {
			fos.write(buffer);
			fos.flush();
		} catch (FileNotFoundException e) {
			return false;
		} catch (IOException e) {
			return false;
		}

		// Tell the media scanner about the new file so that it is
		// immediately available to the user.
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path + filename)));

		File file = new File(path, filename);

		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, title);
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		values.put(MediaStore.Audio.Media.ARTIST, "cssounds ");
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
		values.put(MediaStore.Audio.Media.IS_ALARM, true);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		// The content URI is chosen from the file path, so external storage paths map to the
		// external audio table.
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());

		// Deletes any earlier row for the same path first, so saving the same sound twice does not
		// leave two entries.
		context.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + file.getAbsolutePath() + "\"", null);

		Uri newUri = context.getContentResolver().insert(uri, values);

		RingtoneManager.setActualDefaultRingtoneUri(context, type, newUri);
		return true;
	}

	////////////////////////Process Touch/////////////////////////////
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Each action is handled in turn: down starts a drag and may arm a long press, move
		// scrolls or sets the volume, and up plays a tapped sound, toggles mute and picks the
		// board to snap to.
		int x = (int) motionEvent.getX();
		int y = (int) motionEvent.getY();

		if (initialised) {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				// Only touches between the top of the boards and screenwidth / 12 below their
				// bottom start a drag; that band covers the title strip drawn under each board.
				if (y > boardy && y < boardy + boardheight + (screenwidth / 12)) {
					startscrollx = x;
					prevxoffset = xoffset;
					animatespeed = 0;
					mousedown = true;
				}

				// Hit test: boardx is the on-screen left edge of board 0. The slot at row ib,
				// column i on board b is centred at boardx + b * screenwidth + boardwidth / 3 * i
				// + boardwidth / 6 horizontally and at boardy + boardheight / 3 * ib + boardheight
				// / 6 vertically. With w = 1080 and xoffset 0, slot 4 centres at (540, 959) and
				// spans x 432..648. Board 0's icon sizes are used for every board.
				if ((startscrollx) - x < 10) {
					int boardx = (-xoffset) + (screenwidth / 2) - (boardwidth / 2);
					//check buttons
					for (int b = 0; b < boards; b++) {
						for (int ib = 0; ib < 3; ib++) {
							for (int i = 0; i < 3; i++) {
								if (x > (boardwidth / 3 * i) + boardx + (boardwidth / 6) - soundicon[ib * 3 + i][0].getWidth() / 2 + (screenwidth * b) &&
										boardy + (boardheight / 3 * ib) + (boardheight / 6) - soundicon[ib * 3 + i][0].getHeight() / 2 < y &&
										x < (boardwidth / 3 * i) + boardx + (boardwidth / 6) + soundicon[ib * 3 + i][0].getWidth() / 2 + (screenwidth * b) &&
										boardy + (boardheight / 3 * ib) + (boardheight / 6) + soundicon[ib * 3 + i][0].getHeight() / 2 > y) {
									mouseonbutton = ib * 3 + i;
									// Arms the long press timer that step() checks while the
									// finger stays down.
									mousetimedown = SystemClock.uptimeMillis();
								}
							}
						}
					}
				}
			}

			if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
				if (y > boardy && y < boardy + boardheight + (screenwidth / 12)) {
					// The offset moves with the finger: dragging left by 100 px raises xoffset by
					// 100 and shifts the boards left. animatespeed is reset so the snap starts
					// from rest on release.
					xoffset = prevxoffset - x + startscrollx;

					animatespeed = 0;
				}
				//volume bar
				if (y < volumebar.getHeight()) {
					if (x > volumebar.getWidth() / 2 + (screenwidth / 2)) {
						volume = 100;
					} else if (x < -(volumebar.getWidth() / 2) + (screenwidth / 2)) {
						volume = 0;
					} else {
						volume = x - (-(volumebar.getWidth() / 2) + (screenwidth / 2));
						volume = volume / volumebar.getWidth();
						volume = volume * 100;
					}
				}
			}

			if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
				// Clearing both stops step() from opening the menu and removes the highlight.
				mouseonbutton = -1;
				mousetimedown = -1;

				// Counts as a tap only if the finger moved less than 10 px horizontally. The sound
				// plays on both channels at volume / 100, with priority 0, no loop and normal
				// rate, and is skipped when muted or when its sample ID is 0.
				if (Math.abs((startscrollx) - x) < 10) {
					int boardx = (-xoffset) + (screenwidth / 2) - (boardwidth / 2);
					//check buttons
					for (int b = 0; b < boards; b++) {
						for (int ib = 0; ib < 3; ib++) {
							for (int i = 0; i < 3; i++) {
								if (x > (boardwidth / 3 * i) + boardx + (boardwidth / 6) - soundicon[ib * 3 + i][0].getWidth() / 2 + (screenwidth * b) &&
										boardy + (boardheight / 3 * ib) + (boardheight / 6) - soundicon[ib * 3 + i][0].getHeight() / 2 < y &&
										x < (boardwidth / 3 * i) + boardx + (boardwidth / 6) + soundicon[ib * 3 + i][0].getWidth() / 2 + (screenwidth * b) &&
										boardy + (boardheight / 3 * ib) + (boardheight / 6) + soundicon[ib * 3 + i][0].getHeight() / 2 > y) {
									if (volume > 0 && sound[ib * 3 + i][b] != 0){
										sp.play(sound[ib * 3 + i][b], volume / 100, volume / 100, 0, 0, 1);
									}

									// Every hit counts, even when muted; when the counter reaches
									// the ad_shows_every_X_clicks integer resource the ad is
									// requested and the count restarts, so a value of 5 asks for
									// an ad on every fifth tap.
									ad_counter++;
									if(ad_counter >= getResources().getInteger(R.integer.ad_shows_every_X_clicks)){
										openAd();
										ad_counter = 0;
									}
								}
							}
						}
					}

				}

				// The mute hit area runs from one mute-icon height above to one below the volume
				// bar's bottom, and from one icon width left of centre to two widths right. A tap
				// switches between 0 and 100; the earlier volume is not kept.
				if (y > volumebar.getHeight() - mute.getHeight() && y < volumebar.getHeight() + mute.getHeight()) {

					if (x > (screenwidth / 2) - mute.getWidth() && x < (screenwidth / 2) + mute.getWidth() * 2) {
						if (volume == 0) volume = 100;
						else volume = 0;
					}

				}

				// Dropping mousedown lets step() resume the snap animation.
				mousedown = false;
				if (y > boardy && y < boardy + boardheight + (screenwidth / 12)) {
					xoffset = prevxoffset - x + startscrollx;
					// A swipe longer than a quarter of the screen width moves one board, kept
					// within 0..boards - 1; with w = 1080 the threshold is 270, so a swipe from x
					// = 800 to x = 500 advances.
					if (startscrollx - x > screenwidth / 4) {
						if (boards - 1 > currentboard) {
							currentboard++;
						}
					} else if (startscrollx - x < -(screenwidth / 4)) {
						if (currentboard > 0) currentboard--;
					}
				}
			}

		}

		// Every event pauses the calling thread for 20 ms before returning. Returning true
		// consumes the event, so the rest of the gesture keeps arriving here.
		try {
			Thread.sleep(20);
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}

		return true;
	}
	/////////////////////////////////////////////////////////

	@Override
	public void run() {
		Looper.prepare();

		while (isRunning) {
			// continue skips the sleep below, so the loop polls again at once until the surface is
			// ready.
			if (!ourholder.getSurface().isValid()) {
				continue;
			}

			// step() runs before Draw() so each frame shows the offset it has just updated; the
			// canvas is then posted to the screen.
			Canvas canvas = ourholder.lockCanvas();
			step();
			Draw(canvas);
			ourholder.unlockCanvasAndPost(canvas);

			try {
				Thread.sleep(20);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * When no finger is down, eases xoffset toward currentboard * screenwidth; while a finger is
	 * down, checks for a long press instead.
	 */
	public void step() {
		if (initialised) {

			if (!mousedown) {
				// Within a fifth of the screen width of the target it snaps exactly and stops.
				if (Math.abs(xoffset - (currentboard * screenwidth)) < screenwidth / 5) {
					xoffset = currentboard * screenwidth;
					animatespeed = 0;
				} else {

					// The distance is at least screenwidth / 5 here, so the divisor is non-zero.
					// The step grows as the target nears: for w = 1080, xoffset 600 and target
					// 1080, speed = 10800 / 480 + 1 = 23, added to animatespeed each frame while
					// its size stays under w / 6 = 180.
					int speed = screenwidth * 10 / (Math.abs(xoffset - (currentboard * screenwidth))) + 1;

					//absolut acceleration
					if (xoffset > (currentboard * screenwidth)) {
						if (animatespeed - speed > -(screenwidth / 6))
							animatespeed = animatespeed - speed;

					} else {
						if (animatespeed + speed < (screenwidth / 6))
							animatespeed = animatespeed + speed;
					}
				}

				xoffset = (int) (xoffset + animatespeed);
			} else {
				System.out.println("mouse");
				// After the finger has stayed down more than 1000 ms, the menu opens for the held
				// slot on currentboard, and the timestamp is cleared so it opens once per press.
				if (mousetimedown != -1) {
					if ((SystemClock.uptimeMillis() - mousetimedown) > 1000) {
						System.out.println("open menu");
						OpenRingtoneMenu(sound_resid[currentboard][mouseonbutton]);

						mousetimedown = -1;
					}
				}
			}

		}
	}

	/**
	 * Renders the whole frame into an off-screen bitmap and copies it onto the locked canvas. The
	 * first call only runs initialise and draws nothing.
	 */
	public void Draw(Canvas canvas) {
		int w = canvas.getWidth();
		int h = canvas.getHeight();

			if (initialised) {


					// A screen-sized ARGB bitmap is allocated on every frame.
					Bitmap newbmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
					Canvas newcanvas = new Canvas(newbmp);

					//draw background
					for (int y = 0; y < (h / backtile.getHeight()) + 1; y++) {
						// The loop bounds use tile counts plus one, so a partial tile covers the
						// remainder at the right and bottom edges.
						for (int x = 0; x < (w / backtile.getWidth()) + 1; x++) {
							newcanvas.drawBitmap(backtile, (backtile.getWidth() * x), (backtile.getHeight() * y), null);
						}
					}

					//titlebar
					newcanvas.drawBitmap(titlebar, (w / 2) - (titlebar.getWidth() / 2), 0, null);

					//volumebar
					if (volume > 0)
						newcanvas.drawBitmap(Bitmap.createBitmap(volumebar, 0, 0, (int) (volumebar.getWidth() * (volume / 100)), volumebar.getHeight()), (w / 2) - (volumebar.getWidth() / 2), 0, null);

					// The volume bar is drawn as only its left volume-percent part (at 50% of 864
					// px, 432 px) and is skipped at 0. The mute or unmute icon sits just above the
					// bottom of the title bar.
					if (volume == 0)
						newcanvas.drawBitmap(mute, (w / 2) - (mute.getWidth() / 2), titlebar.getHeight() - (mute.getHeight() * 1.2f), null);
					else
						newcanvas.drawBitmap(unmute, (w / 2) - (unmute.getWidth() / 2), titlebar.getHeight() - (unmute.getHeight() * 1.2f), null);


					//draw title
					titlecolor.getTextBounds(title, 0, title.length(), bounds);
					// The baseline is at the text bounds height, so the title sits flush with the
					// top of the frame.
					newcanvas.drawText(title, (w / 2) - (bounds.width() / 2), bounds.height(), titlecolor);

					// Left edge of board 0 after scrolling; board b is drawn at x + b * w.
					int x = (-xoffset) + (w / 2) - (boardwidth / 2);

					instructioncolor.getTextBounds(instruction, 0, instruction.length(), bounds);
					// Centred over board 0 only, so the instruction scrolls off with it.
					newcanvas.drawText(instruction, (-xoffset) + (w / 2) - (boardwidth / 2) + (boardwidth / 2) - (bounds.width() / 2), (float) (boardy - (bounds.height() / 1.5)), instructioncolor);
					for (int b = 0; b < boards; b++) {

						int off = w * b;

						//board
						RectF rect = new RectF(off + x, boardy, boardwidth + off + x, boardy + boardheight + (w / 16));
						// The rectangle extends w / 16 below the icon grid to hold the board
						// title; corner radius is w / 20.
						newcanvas.drawRoundRect(rect, (w / 20), (w / 20), boardcolor);


						//buttons
						for (int iy = 0; iy < 3; iy++) {
							for (int ix = 0; ix < 3; ix++) {
								// Icon positions match the hit test in onTouch, so a change here
								// must also be made there.
								newcanvas.drawBitmap(soundicon[iy * 3 + ix][b], ((boardwidth / 3 * ix) + x + (boardwidth / 6) - (soundicon[iy * 3 + ix][0].getWidth() / 2) + off), (boardy + (boardheight / 3 * iy) + (boardheight / 6) - (soundicon[iy * 3 + ix][0].getHeight() / 2)), null);

								if (mouseonbutton == iy * 3 + ix) {
									// The highlight follows the slot only, so the pressed slot is
									// outlined on every board.
									newcanvas.drawBitmap(select, ((boardwidth / 3 * ix) + x + (boardwidth / 6) - (soundicon[iy * 3 + ix][0].getWidth() / 2) + off), (boardy + (boardheight / 3 * iy) + (boardheight / 6) - (soundicon[iy * 3 + ix][0].getHeight() / 2)), null);
								}
							}
						}

						//draw board name
						boardtitlecolor[b].getTextBounds(boardtitle[b], 0, boardtitle[b].length(), bounds);
						// Board title centred under the grid at about two thirds of its text
						// height below the board.
						newcanvas.drawText(boardtitle[b], (x + (boardwidth / 2) - (bounds.width() / 2) + off), (float) (boardy + boardheight + (bounds.height() / 1.5)), boardtitlecolor[b]);
					}

					canvas.drawBitmap(newbmp, 0, 0, null);

			} else {
				// First frame: sizes are computed from the real canvas size, and the next pass
				// draws normally.
				initialise(w, h);
			}
	}


	/**
	 * Clears the flag, then join() waits for the loop to finish its current frame, so nothing
	 * draws on the surface afterwards.
	 */
	public void pause() {
		isRunning = false;
		try {
			thread.join();
		} catch (InterruptedException ex1) {
			ex1.printStackTrace();
		}

		thread = null;
	}

	public void resume() {
		isRunning = true;
		// A finished Thread cannot be restarted, so each resume starts a new one.
		thread = new Thread(this);
		thread.start();
	}

	public void stop() {
	}
}
