/*
 * Checks the two score screens against the preferences that hold each mode's top ten. A mode is
 * named operand_timer, such as 2_2, and place n is kept under pkey_hs_<mode>_score<n> and
 * pkey_hs_<mode>_time<n>. storeTopTen seeds these keys, and summary sets up SpeedMathScoreSummary
 * with the extras the game sends. The tests then read the keys back or read the screens' text
 * views.
 */
package ca.brisabex.speedmath2.ads;

import static ca.brisabex.speedmath2.ads.Screens.idle;
import static ca.brisabex.speedmath2.ads.Screens.opens;
import static ca.brisabex.speedmath2.ads.Screens.prefs;
import static ca.brisabex.speedmath2.ads.Screens.press;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

    /** Stores a mode's top ten as the summary does: place n gets scores[n-1] and times[n-1]. */
    private static void storeTopTen(String mode, int[] scores, long[] times) {
        SharedPreferences.Editor editor = prefs().edit();
        for (int place = 1; place <= 10; place++) {
            editor.putInt("pkey_hs_" + mode + "_score" + place, scores[place - 1]);
            editor.putLong("pkey_hs_" + mode + "_time" + place, times[place - 1]);
        }
        editor.commit();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * These are the five extras GameTest reads from the game's summary intent. seconds is a long
     * so that getLongExtra finds it.
     */
    private static SpeedMathScoreSummary summary(int operand, int timer, int correct, int answered, long seconds) {
        Intent round = new Intent()
                .putExtra("operand_symbol_score_game", operand)
                .putExtra("timer_selected_score_game", timer)
                .putExtra("correct_answers", correct)
                .putExtra("answered_questions", answered)
                .putExtra("final_round_time", seconds);
        return Robolectric.buildActivity(SpeedMathScoreSummary.class, round).setup().get();
    }

    @Test
    public void summaryShowsRoundAndMergesItIntoTopTen() throws Exception {
        // The seeded list runs from high score to low, and equal scores rank by shorter time, as
        // with the two 25s at 110 and 130 s.
        storeTopTen("2_2", new int[] {28, 25, 25, 20, 18, 15, 12, 10, 8, 5},
                new long[] {100, 110, 130, 50, 60, 70, 80, 90, 95, 99});
        // Mode 2_2 is multiplication at timer position 2, shown as Hard. 125 s shows as 2 m 05 s,
        // with the seconds padded to two digits.
        SpeedMathScoreSummary summary = summary(2, 2, 25, 30, 125);
        assertEquals("Multiplication", text(summary, R.id.tvScoreOperandLevel));
        assertEquals("Hard", text(summary, R.id.tvScoreTimerLevel));
        assertEquals("25", text(summary, R.id.tvScoreCorrectQs));
        assertEquals("30", text(summary, R.id.tvScoreAnsweredQs));
        assertEquals("30", text(summary, R.id.tvScoreTotalQs1));
        assertEquals("30", text(summary, R.id.tvScoreTotalQs2));
        assertEquals("2 m 05 s", text(summary, R.id.tvScoreFinalTime));

        // idle lets the merge finish before the keys are read. The new 25 at 125 s lands at place
        // 3, between the 25s at 110 and 130 s. Places below shift down one, and the old tenth (5
        // at 99 s) drops out. No eleventh key appears, and mode 2_1 stays empty.
        idle();
        int[] scores = {28, 25, 25, 25, 20, 18, 15, 12, 10, 8};
        long[] times = {100, 110, 125, 130, 50, 60, 70, 80, 90, 95};
        for (int place = 1; place <= 10; place++) {
            assertEquals(scores[place - 1], prefs().getInt("pkey_hs_2_2_score" + place, -1));
            assertEquals(times[place - 1], prefs().getLong("pkey_hs_2_2_time" + place, -1));
        }
        assertEquals(-1, prefs().getInt("pkey_hs_2_2_score11", -1));
        assertEquals(0, prefs().getInt("pkey_hs_2_1_score1", 0));

        // The same summary is pressed twice, and each button's target is popped with opens.
        press(summary, "Play Again");
        opens(SpeedMathMenu1.class);
        press(summary, "Main");
        opens(MainActivitySM3.class);
    }

    @Test
    public void tableShowsStoredTopTenOfChosenMode() throws Exception {
        // Mode 1_3 is subtraction at timer position 3, shown as Expert. Places stored as 0 show as
        // 0/30 and 0m 00s.
        storeTopTen("1_3", new int[] {30, 27, 0, 0, 0, 0, 0, 0, 0, 0},
                new long[] {59, 125, 0, 0, 0, 0, 0, 0, 0, 0});
        Intent chosen = new Intent().putExtra("operand_symbol_score", 1).putExtra("timer_selected_score", 3);
        SpeedMathScores table = Robolectric.buildActivity(SpeedMathScores.class, chosen).setup().get();
        assertEquals("Subtraction", text(table, R.id.tvScoreOperandLevelB));
        assertEquals("Expert", text(table, R.id.tvScoreTimerLevelB));
        assertEquals("30/30", text(table, R.id.tvHSscore1));
        // The table writes minutes and two-digit seconds with no space before m, so 125 s shows as
        // 2m 05s, unlike the summary's 2 m 05 s.
        assertEquals("0m 59s", text(table, R.id.tvHStime1));
        assertEquals("27/30", text(table, R.id.tvHSscore2));
        assertEquals("2m 05s", text(table, R.id.tvHStime2));
        assertEquals("0/30", text(table, R.id.tvHSscore10));
        assertEquals("0m 00s", text(table, R.id.tvHStime10));

        press(table, "Back");
        opens(SpeedMathScoresMenu.class);
        press(table, "Main");
        opens(MainActivitySM3.class);
    }
}
