/*
 * Sets up each menu screen on its own and checks where its buttons lead and what they pass on or
 * store. press finds a button by its shown word and clicks it. opens then pops the next activity
 * the application started, so every press is followed by the opens for its target. Spinner
 * positions are set directly and must arrive unchanged in the next screen's extras or in
 * preferences.
 */
package ca.brisabex.speedmath2.ads;

import static ca.brisabex.speedmath2.ads.Screens.opens;
import static ca.brisabex.speedmath2.ads.Screens.press;
import static ca.brisabex.speedmath2.ads.Screens.resourceOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

    @Test
    public void titleMenuOpensEachScreenAndExitSendsTaskBack() throws Exception {
        MainActivitySM3 title = Robolectric.setupActivity(MainActivitySM3.class);
        press(title, "Play");
        opens(SpeedMathMenu1.class);
        press(title, "High Scores");
        opens(SpeedMathScoresMenu.class);
        press(title, "How to Play");
        opens(SpeedMathHowTo.class);
        press(title, "Settings");
        opens(DefaultSettingsMenu.class);
        // The task must still be in front before Exit, so the later check proves Exit moved it
        // back. The sleep gives Exit's work time to run.
        assertFalse(shadowOf(title).isTaskMovedToBack());
        press(title, "Exit");
        Thread.sleep(100);
        assertTrue(shadowOf(title).isTaskMovedToBack());
    }

    @Test
    public void roundSetupPassesSpinnerPositionsToGame() throws Exception {
        SpeedMathMenu1 menu = Robolectric.setupActivity(SpeedMathMenu1.class);
        ((Spinner) menu.findViewById(R.id.spinMenuOperand)).setSelection(3);
        ((Spinner) menu.findViewById(R.id.spinMenuTimer)).setSelection(1);
        press(menu, "Start");
        Intent game = opens(MainSpeedMathGame.class);
        assertEquals(3, game.getIntExtra("operand_symbol", -1));
        assertEquals(1, game.getIntExtra("timer_selected", -1));

        // A fresh menu is set up for Cancel rather than reusing the one that pressed Start.
        press(Robolectric.setupActivity(SpeedMathMenu1.class), "Cancel");
        opens(MainActivitySM3.class);
    }

    @Test
    public void scoresMenuPassesSpinnerPositionsToTable() throws Exception {
        SpeedMathScoresMenu menu = Robolectric.setupActivity(SpeedMathScoresMenu.class);
        ((Spinner) menu.findViewById(R.id.spinMenuOperandScore)).setSelection(2);
        ((Spinner) menu.findViewById(R.id.spinMenuTimerScore)).setSelection(3);
        // The keys differ from the game's: operand_symbol_score and timer_selected_score, the ones
        // ScoresTest gives SpeedMathScores.
        press(menu, "Check");
        Intent table = opens(SpeedMathScores.class);
        assertEquals(2, table.getIntExtra("operand_symbol_score", -1));
        assertEquals(3, table.getIntExtra("timer_selected_score", -1));

        press(Robolectric.setupActivity(SpeedMathScoresMenu.class), "Back");
        opens(MainActivitySM3.class);
    }

    @Test
    public void howToPagesThroughFourImagesThenLeaves() throws Exception {
        SpeedMathHowTo howTo = Robolectric.setupActivity(SpeedMathHowTo.class);
        ImageView image = howTo.findViewById(R.id.imageHowTo);
        // Page 1 shows at setup. Three Next presses step through pages 2 to 4, and a fourth leaves
        // for the title screen.
        assertEquals(R.drawable.howto_pic1_blue, resourceOf(image.getDrawable()));
        int[] pages = {R.drawable.howto_pic2_blue, R.drawable.howto_pic3_blue, R.drawable.howto_pic4_blue};
        for (int page : pages) {
            press(howTo, "Next");
            assertEquals(page, resourceOf(image.getDrawable()));
        }
        press(howTo, "Next");
        opens(MainActivitySM3.class);

        press(Robolectric.setupActivity(SpeedMathHowTo.class), "Cancel");
        opens(MainActivitySM3.class);
    }

    @Test
    public void settingsShowSavedChoicesAndSaveStoresNewOnes() throws Exception {
        // Saving position 1 for both first means the spinners must show stored values, not
        // defaults. idle lets the screen apply them before they are read.
        Screens.saveSettings(1, 1);
        DefaultSettingsMenu settings = Robolectric.setupActivity(DefaultSettingsMenu.class);
        Spinner sound = settings.findViewById(R.id.spinMenuSound);
        Spinner colour = settings.findViewById(R.id.spinMenuColour);
        Screens.idle();
        assertEquals(1, sound.getSelectedItemPosition());
        assertEquals(1, colour.getSelectedItemPosition());

        sound.setSelection(0);
        colour.setSelection(0);
        press(settings, "Save");
        opens(MainActivitySM3.class);
        // Save must write positions 0 and 0 under the same keys that saveSettings uses.
        SharedPreferences prefs = Screens.prefs();
        assertEquals(0, prefs.getInt(settings.getString(R.string.pkey_sound), -1));
        assertEquals(0, prefs.getInt(settings.getString(R.string.pkey_color), -1));
    }

    @Test
    public void settingsCancelStoresNothing() throws Exception {
        DefaultSettingsMenu settings = Robolectric.setupActivity(DefaultSettingsMenu.class);
        Screens.idle();
        // With nothing saved, sound shows position 0. Cancel after changing colour must leave no
        // colour key at all.
        assertEquals(0, ((Spinner) settings.findViewById(R.id.spinMenuSound)).getSelectedItemPosition());
        ((Spinner) settings.findViewById(R.id.spinMenuColour)).setSelection(1);
        press(settings, "Cancel");
        opens(MainActivitySM3.class);
        assertFalse(Screens.prefs().contains(settings.getString(R.string.pkey_color)));
    }
}
