/*
 * Plays MainSpeedMathGame through rounds by typing digits, deleting, pressing Next and letting its
 * clock run, then checks the summary intent it sends. start builds the game from operand and timer
 * spinner positions. It keeps the Looper that appears during setup as the clock's, so tests move
 * time on with idleFor rather than waiting. answer reads the shown question and computes its
 * result, so tests can type right or wrong answers to random questions. press and idle wait for
 * worker-thread effects before each check.
 */
package ca.brisabex.speedmath2.ads;

import static ca.brisabex.speedmath2.ads.Screens.idle;
import static ca.brisabex.speedmath2.ads.Screens.opens;
import static ca.brisabex.speedmath2.ads.Screens.played;
import static ca.brisabex.speedmath2.ads.Screens.press;
import static ca.brisabex.speedmath2.ads.Screens.resourceOf;
import static ca.brisabex.speedmath2.ads.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * All three fields are set by start, which each test calls first.
     * questionsFollowEachOperatorsRule calls start once per operator, replacing them each time.
     */
    private ActivityController<MainSpeedMathGame> controller;
    private MainSpeedMathGame game;
    private Looper timerLooper;

    private void start(int operand, int timer) throws InterruptedException {
        // Snapshots the loopers that exist before setup. Any looper new after setup is taken as
        // the clock's; if several appear, the last one found wins.
        List<Looper> before = new ArrayList<>(ShadowLooper.getAllLoopers());
        // These are the same extras and spinner positions that SpeedMathMenu1 sends, as MenusTest
        // checks.
        Intent intent = new Intent().putExtra("operand_symbol", operand).putExtra("timer_selected", timer);
        controller = Robolectric.buildActivity(MainSpeedMathGame.class, intent).setup();
        game = controller.get();
        idle();
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (!before.contains(looper)) {
                timerLooper = looper;
            }
        }
    }

    private int number(int id) {
        return Integer.parseInt(text(id));
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private void type(String digits) throws InterruptedException {
        for (char digit : digits.toCharArray()) {
            press(game, String.valueOf(digit));
        }
    }

    private int answer() {
        int top = number(R.id.tvTopNumber);
        int bottom = number(R.id.tvBottomNumber);
        // Anything but +, - or x is taken as division. Integer division is exact here, because
        // questionsFollowEachOperatorsRule checks that top is a multiple of bottom.
        switch (text(R.id.tvOperand)) {
            case "+": return top + bottom;
            case "-": return top - bottom;
            case "x": return top * bottom;
            default: return top / bottom;
        }
    }

    @Test
    public void roundScoresThirtyAnswersThenOpensSummary() throws Exception {
        // Operand position 2 is multiplication, shown as x. A round has 30 questions and the
        // counter starts at 1.
        start(2, 1);
        assertEquals("x", text(R.id.tvOperand));
        assertEquals("1", text(R.id.tvFinishedQuestions));
        assertEquals("30", text(R.id.tvTotalQuestions));

        // A leading 0 is ignored, so the input stays empty. Typing 19 then Del leaves 1, and a
        // second Del clears it before the real answer.
        type("0");
        assertEquals("", text(R.id.tvAnswerInput));
        type("19");
        press(game, "Del");
        assertEquals("1", text(R.id.tvAnswerInput));
        press(game, "Del");
        type(String.valueOf(answer()));
        press(game, "Next");
        ImageView yesNo = game.findViewById(R.id.image_yes_no);
        assertEquals(R.drawable.yes, resourceOf(yesNo.getDrawable()));
        assertTrue(played(game, R.raw.correct));
        assertEquals("2", text(R.id.tvFinishedQuestions));
        assertEquals("", text(R.id.tvAnswerInput));

        // answer()+1 is always wrong. The clock then moves on 125 s and questions 3 to 30 pass
        // empty, so the summary should show 1 correct of 30 and a time of 125.
        type(String.valueOf(answer() + 1));
        press(game, "Next");
        assertEquals(R.drawable.no, resourceOf(yesNo.getDrawable()));
        assertTrue(played(game, R.raw.wrong));
        shadowOf(timerLooper).idleFor(Duration.ofSeconds(125));
        for (int question = 3; question <= 30; question++) {
            press(game, "Next");
        }
        Intent summary = opens(SpeedMathScoreSummary.class);
        assertEquals(2, summary.getIntExtra("operand_symbol_score_game", -1));
        assertEquals(1, summary.getIntExtra("timer_selected_score_game", -1));
        assertEquals(1, summary.getIntExtra("correct_answers", -1));
        assertEquals(30, summary.getIntExtra("answered_questions", -1));
        assertEquals(125, summary.getLongExtra("final_round_time", -1));
    }

    @Test
    public void clockRunningOutOpensSummaryWithWholeTime() throws Exception {
        // Timer position 3 is treated as a 60-second round. The bar level should gain about 10000
        // / 60 ≈ 166 per second, so after 10 s it is at least 1660, and it rises further later.
        start(0, 3);
        ImageView bar = game.findViewById(R.id.imageTimerBar);
        shadowOf(timerLooper).idleFor(Duration.ofSeconds(10));
        idle();
        int level = bar.getDrawable().getLevel();
        assertTrue(level >= 166 * 10);
        shadowOf(timerLooper).idleFor(Duration.ofSeconds(20));
        idle();
        assertTrue(bar.getDrawable().getLevel() > level);
        // One Next with nothing typed gives 1 answered and 0 correct.
        press(game, "Next");

        // 10 + 20 s have run, so 31 more passes the limit. The round ends on the clock and reports
        // the whole 60 s, not the 61 s actually run.
        shadowOf(timerLooper).idleFor(Duration.ofSeconds(31));
        Intent summary = opens(SpeedMathScoreSummary.class);
        assertEquals(60, summary.getLongExtra("final_round_time", -1));
        assertEquals(1, summary.getIntExtra("answered_questions", -1));
        assertEquals(0, summary.getIntExtra("correct_answers", -1));
    }

    @Test
    public void quickTapsScoreInOrderAndOpenSummaryOnce() throws Exception {
        // tap clicks without idling, so these clicks land before any worker thread runs. The count
        // of 3 shows both quick Next taps counted, in order, with the typed answer scored on the
        // first.
        start(0, 0);
        for (char digit : String.valueOf(answer()).toCharArray()) {
            tap(game, String.valueOf(digit));
        }
        tap(game, "Next");
        tap(game, "Next");
        idle();
        assertEquals("3", text(R.id.tvFinishedQuestions));
        // Questions 3 to 29 pass one at a time. The two quick taps then both hit question 30, and
        // only one summary may open.
        for (int question = 3; question < 30; question++) {
            press(game, "Next");
        }
        tap(game, "Next");
        tap(game, "Next");
        Intent summary = opens(SpeedMathScoreSummary.class);
        assertEquals(1, summary.getIntExtra("correct_answers", -1));
        assertEquals(30, summary.getIntExtra("answered_questions", -1));
        // Waits and drains the main looper so that a late second start would be recorded.
        // getNextStartedActivity returns null only if nothing more was started.
        Thread.sleep(500);
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void leavingTheRoundEndsItAndItsClockThread() throws Exception {
        // Pausing must finish the round and stop its clock's thread. join waits at most 5 s for
        // that thread to end.
        start(1, 2);
        controller.pause();
        assertTrue(game.isFinishing());
        timerLooper.getThread().join(5000);
        assertFalse(timerLooper.getThread().isAlive());
    }

    @Test
    public void questionsFollowEachOperatorsRule() throws Exception {
        String[] symbols = {"+", "-", "x", "÷"};
        // Each operator gets a fresh game and eight questions checked against its rule. Addition
        // uses two two-digit numbers. Subtraction uses two-digit numbers with top above bottom.
        // Multiplication is two-digit by one-digit. Division uses a two-digit divisor and a
        // one-digit quotient with no remainder: 84 ÷ 12 passes (7) but 84 ÷ 11 fails.
        for (int operand = 0; operand < 4; operand++) {
            start(operand, 0);
            assertEquals(symbols[operand], text(R.id.tvOperand));
            for (int question = 0; question < 8; question++) {
                int top = number(R.id.tvTopNumber);
                int bottom = number(R.id.tvBottomNumber);
                String rule = symbols[operand] + " " + top + " " + bottom;
                if (operand == 0) {
                    assertTrue(rule, top >= 10 && top <= 99 && bottom >= 10 && bottom <= 99);
                } else if (operand == 1) {
                    assertTrue(rule, top > bottom && bottom >= 10 && top <= 99);
                } else if (operand == 2) {
                    assertTrue(rule, top >= 10 && top <= 99 && bottom >= 1 && bottom <= 9);
                } else {
                    assertTrue(rule, bottom >= 10 && bottom <= 99 && top % bottom == 0
                            && top / bottom >= 1 && top / bottom <= 9);
                }
                press(game, "Next");
            }
            // Finishes this game before start builds the next, so only one round is open at a
            // time.
            game.finish();
        }
    }
}
