/*
 * Splash screen that fills a progress bar and percentage label, then opens Glasssmasher and
 * finishes itself. A Timer fires every 100 ms from the start and adds 2 each tick, so about 50
 * ticks (roughly five seconds) reach 100. The tick that sees 100 cancels the timer and launches
 * the next activity.
 */
package com.bravevia.MostPopular;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class preload extends AppCompatActivity {

    private ProgressBar progressBar;
    /**
     * Shown values run 0, 2 … 98; the tick that reaches 100 launches instead of displaying it.
     */
    private int progress = 0;
    TextView textView ;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout);

        progressBar = findViewById(R.id.progressBar);
        progressBar.setProgress(0);

        textView = findViewById(R.id.textView) ;
        textView.setText("");
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (progress < 100) {
                    // Timer ticks run off the main thread, so the label update is posted to the UI
                    // thread.
                    runOnUiThread(new Runnable() {

                        public void run() {
                            textView.setText(String.valueOf(progress)+"%");
                        }
                    });
                    progressBar.setProgress(progress);
                    progress=progress+2;
                }
                else{
                    timer.cancel();
                    Intent intent = new Intent(preload.this,Glasssmasher.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 0, 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks, and the later launch, if the screen is left early.
        timer.cancel();
    }
}
