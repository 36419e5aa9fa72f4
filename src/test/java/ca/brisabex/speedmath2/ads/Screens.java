package ca.brisabex.speedmath2.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Presses the screens' buttons and waits for what their worker threads do. */
final class Screens {

    private Screens() {
    }

    /** The app's preferences file, named by preference_name. */
    static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getString(R.string.preference_name), 0);
    }

    /** Saves the settings as DefaultSettingsMenu does: spinner positions. */
    static void saveSettings(int sound, int colour) {
        Context app = RuntimeEnvironment.getApplication();
        prefs().edit()
                .putInt(app.getString(R.string.pkey_sound), sound)
                .putInt(app.getString(R.string.pkey_color), colour).commit();
    }

    /** Presses the button that shows this word, then waits for its thread. */
    static void press(Activity activity, String word) throws InterruptedException {
        idle();
        tap(activity, word);
        idle();
    }

    /** Presses the button that shows this word, as a quick tap that waits for nothing. */
    static void tap(Activity activity, String word) {
        Button button = find(activity.getWindow().getDecorView(), word);
        if (button == null) {
            throw new AssertionError("no button " + word);
        }
        button.performClick();
    }

    private static Button find(View view, String word) {
        if (view instanceof Button && word.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Checks that the app starts this screen next, waited for up to five seconds. */
    static Intent opens(Class<? extends Activity> screen) throws InterruptedException {
        for (int i = 0; i < 80; i++) {
            idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                assertEquals(screen.getName(), started.getComponent().getClassName());
                return started;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    /** Lets the worker threads run, then the posts that they made to the main thread. */
    static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean played(Activity activity, int rawId) {
        SoundPool pool = ReflectionHelpers.getField(activity, "mSoundPool");
        return shadowOf(pool).wasResourcePlayed(rawId);
    }

    static int resourceOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }
}
