package ca.brisabex.speedmath2.ads;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

/** Waits for what the screens' worker threads do. */
final class Screens {

    private Screens() {
    }

    /** The next activity that the app starts, waited for up to five seconds; null if none. */
    static Intent nextStarted() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Lets the worker threads run, then the posts that they made to the main thread. */
    static void idle() throws InterruptedException {
        Thread.sleep(150);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
