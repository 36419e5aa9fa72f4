/*
 * Checks that the package's launch intent targets FullscreenSplash. Once set up, the splash must
 * start MainActivitySM3 by itself within the 80 polls of about 100 ms that Screens.opens makes.
 */
package ca.brisabex.speedmath2.ads;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsSplashThenOpensTitle() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("ca.brisabex.speedmath2.ads");
        assertEquals(FullscreenSplash.class.getName(), launch.getComponent().getClassName());

        Robolectric.buildActivity(FullscreenSplash.class, launch).setup();

        Screens.opens(MainActivitySM3.class);
    }
}
