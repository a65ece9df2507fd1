/*
 * Full-screen portrait activity that puts a Surface view in a RelativeLayout and, when an
 * interstitial unit id is configured, adds a bottom-left smart banner and preloads an
 * interstitial. onResume records a static start time that onBackPressed measures against. If at
 * least 60 s have passed and the interstitial has loaded, back shows the ad instead of leaving,
 * and closing the ad finishes the activity. Pause, resume and stop are passed to the view when it
 * exists.
 */
package com.bravevia.MostPopular;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Date;

public class Glasssmasher extends Activity
{
    RelativeLayout layout;
    Surface view;
    AdView adView;
    private InterstitialAd interstitialAd;
    private static long startTime;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which Android enforces by
        // throwing.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        String interstitial_unit_id = getResources().getString(R.string.InterstitialAd_unit_id);
        AdRequest adRequest;

        // The content view and both ads are built only for a non-empty interstitial id; otherwise
        // layout and view stay null and the lifecycle methods skip the view.
        if (interstitial_unit_id.length() > 0) {

            adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(getResources().getString(R.string.BannerAd_unit_id));

            layout = new RelativeLayout(this);
            view = new Surface(this);
            layout.addView(view);
            setContentView(layout);

            RelativeLayout.LayoutParams adParams =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );

            adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            adView.setLayoutParams(adParams);

            // One request object serves both the interstitial and the banner loads.
            adRequest = new AdRequest.Builder().build();

            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(interstitial_unit_id);
            interstitialAd.loadAd(adRequest);

            // Finishing on close completes the back press that showed the ad.
            interstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }

            });

            // Load the Banner Ad
            adView.loadAd(adRequest);
            // The banner is attached only after it loads; the parent check stops a later load from
            // adding it to the layout twice.
            adView.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    if (adView.getParent() != null) {
                        if (!adView.getParent().equals(layout)) {
                            layout.addView(adView);
                        }
                    }
                    else {
                        layout.addView(adView);
                    }
                }
            });
        }
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        if (view != null) view.pause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reset on every resume, so the 60 s gate counts from the latest return to the foreground.
        startTime = new Date().getTime();
        Log.e("start time",""+startTime);
        if (view != null)
        {
            view.resume();
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        if (view != null) view.stop();
    }

    @Override
    public void onBackPressed()
    {
        long endTime = new Date().getTime();
        Log.e("current time",""+endTime);
        long diff= endTime - startTime;
        Log.e("Time taken",""+diff);
        // Example: a resume at 0 ms and back at 59 000 ms gives 59 000 < 60 000, so the activity
        // closes normally.
        if (interstitialAd != null && interstitialAd.isLoaded() && diff >= 60000)
        {    interstitialAd.show();  }
        else
        {    super.onBackPressed();  }
    }
}
