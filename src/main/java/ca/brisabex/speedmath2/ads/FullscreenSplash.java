/*
 * Splash screen that shows its layout for 1.5 seconds on a timer thread, then opens
 * MainActivitySM3 and finishes itself when paused.
 */
package ca.brisabex.speedmath2.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FullscreenSplash extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_splash);

        Thread timer = new Thread() {
            public void run() {
                try {
                    sleep(1500);//sleep for 1.5 seconds
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Placed in finally so the main screen opens even if the sleep is interrupted.
                    Intent MainIntent = new Intent(FullscreenSplash.this,
                            MainActivitySM3.class);
                    startActivity(MainIntent);
                }
            }
        };
        timer.start();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Finishing on pause keeps the splash out of the back stack.
        finish();
    }
}
