/*
 * Opens each of the eight screens in turn and checks three behaviours that depend on settings. The
 * saved colour choice must set each screen's root background, and also the text colour on three
 * screens. The saved sound choice must decide whether a button press plays its clip. Each banner
 * screen must hand its banner a child-directed request. Settings are written straight into
 * preferences through Screens.saveSettings before a screen is set up, so the screen finds them
 * when it is created. The first two tests finish each screen after checking it, so the next one
 * starts on its own.
 */
package ca.brisabex.speedmath2.ads;

import static ca.brisabex.speedmath2.ads.Screens.idle;
import static ca.brisabex.speedmath2.ads.Screens.played;
import static ca.brisabex.speedmath2.ads.Screens.press;
import static ca.brisabex.speedmath2.ads.Screens.resourceOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EveryScreenTest {

    /**
     * SCREENS and ROOTS are parallel arrays: ROOTS[i] is the root view id of SCREENS[i]. A screen
     * added to one array needs its root id at the same index in the other.
     */
    private static final Class<?>[] SCREENS = {MainActivitySM3.class, SpeedMathMenu1.class,
            MainSpeedMathGame.class, SpeedMathScoreSummary.class, SpeedMathScoresMenu.class,
            SpeedMathScores.class, SpeedMathHowTo.class, DefaultSettingsMenu.class};
    private static final int[] ROOTS = {R.id.root_main, R.id.root_menu1, R.id.root_maingame,
            R.id.root_scoresum, R.id.root_scores1, R.id.root_scores2, R.id.root_howto, R.id.root_settings};

    /**
     * The cast is needed because SCREENS is typed Class<?>. It holds at run time only because
     * every entry is an Activity subclass.
     */
    @SuppressWarnings("unchecked")
    private static Activity open(Class<?> screen) {
        return Robolectric.setupActivity((Class<? extends Activity>) screen);
    }

    private static int textColour(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void savedColourThemesEveryScreen() throws Exception {
        // Index 0 and 1 are the two colour spinner positions. Position 0 expects the light blue
        // background and opaque black text. Position 1 expects the dark blue background and the
        // second ARGB value.
        int[] backgrounds = {R.drawable.bg_lightblue, R.drawable.bg_darkblue};
        int[] texts = {0xFF000000, 0xFFFFD700};
        for (int colour = 0; colour < 2; colour++) {
            Screens.saveSettings(0, colour);
            for (int i = 0; i < SCREENS.length; i++) {
                Activity screen = open(SCREENS[i]);
                // Lets worker threads finish and runs what they posted to the main thread, so the
                // theme is applied before the background is read.
                idle();
                assertEquals(SCREENS[i].getSimpleName(), backgrounds[colour],
                        resourceOf(screen.findViewById(ROOTS[i]).getBackground()));
                // Only these three screens get a text colour check, each on one TextView.
                if (screen instanceof MainSpeedMathGame) {
                    assertEquals(texts[colour], textColour(screen, R.id.tvTopNumber));
                } else if (screen instanceof SpeedMathScoreSummary) {
                    assertEquals(texts[colour], textColour(screen, R.id.tvScoreFinalTime));
                } else if (screen instanceof SpeedMathScores) {
                    assertEquals(texts[colour], textColour(screen, R.id.tvHSscore1));
                }
                screen.finish();
            }
        }
    }

    @Test
    public void clipsPlayOnlyWhenSoundIsOn() throws Exception {
        // Sound position 0 means on: buttonpop must play exactly when sound == 0 and stay silent
        // at position 1.
        for (int sound = 0; sound < 2; sound++) {
            Screens.saveSettings(sound, 0);
            for (Class<?> kind : SCREENS) {
                Activity screen = open(kind);
                // Picks one button per screen whose press should click. The menu, how-to and
                // settings screens fall through to Cancel.
                String button = screen instanceof MainActivitySM3 ? "Play"
                        : screen instanceof SpeedMathScoreSummary || screen instanceof SpeedMathScores ? "Main"
                        : screen instanceof MainSpeedMathGame ? "Next"
                        : screen instanceof SpeedMathScoresMenu ? "Back" : "Cancel";
                press(screen, button);
                assertEquals(kind.getSimpleName(), sound == 0, played(screen, R.raw.buttonpop));
                // On the game screen, Next with nothing typed also plays the wrong clip, which
                // must obey the same sound setting.
                if (screen instanceof MainSpeedMathGame) {
                    assertEquals(sound == 0, played(screen, R.raw.wrong));
                }
                screen.finish();
            }
        }
    }

    @Test
    public void adBannersGetChildDirectedRequests() {
        // banners[i] is the AdView id on screens[i], so the two arrays must keep the same order
        // and length.
        int[] banners = {R.id.ad_space_maintitle, R.id.ad_space_menu1, R.id.adspace_maingame,
                R.id.ad_space_scores1, R.id.ad_space_settings};
        Class<?>[] screens = {MainActivitySM3.class, SpeedMathMenu1.class, MainSpeedMathGame.class,
                SpeedMathScoresMenu.class, DefaultSettingsMenu.class};
        for (int i = 0; i < banners.length; i++) {
            // getRequest returns the last request handed to loadAd. If the screen never loaded
            // one, isChildDirected fails with a NullPointerException.
            AdView banner = open(screens[i]).findViewById(banners[i]);
            assertTrue(screens[i].getSimpleName(), banner.getRequest().isChildDirected());
        }
    }
}
