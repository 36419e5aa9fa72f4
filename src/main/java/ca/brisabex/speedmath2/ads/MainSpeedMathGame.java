/*
 * Runs one timed round of mental arithmetic. It reads the chosen operation and clock length from
 * the launching Intent, makes two-operand questions, collects digits from an on-screen keypad,
 * scores each answer on Next, and passes the totals to the score summary screen. onCreate sets the
 * order: preferences and intent extras first, then sounds, the operand symbol and clock settings,
 * the first question, and last the countdown. Most of these steps wait for their helper thread, so
 * later steps see the values it wrote. Question state and the typed-answer buffer are shared by
 * the UI thread, short worker threads and the timer's own Looper thread.
 */
package ca.brisabex.speedmath2.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;
import java.util.concurrent.CountDownLatch;

/**
 * Each onCreate starts a fresh round at question 1 with a score of 0, and onPause ends that round
 * for good, so one instance only ever plays one round.
 */
public class MainSpeedMathGame extends Activity {

    //INITIATE STUFF
    ImageView TimerBarImage;
    /**
     * Level applied to the timer bar's drawable, which Android levels run from 0 to 10000; it
     * starts at 0 and grows by TimerInterval1 on each tick.
     */
    int TimerProgressInt;

    TextView TopNumber;
    /**
     * Operands and expected result of the question on screen; LoadNextQuestion writes them on its
     * worker thread and the Next step reads them under the activity's monitor.
     */
    int TopInt;
    TextView BottomNumber;
    int BottomInt;
    TextView AnswerInput;
    /**
     * For division this is the quotient, drawn before the dividend so the division is exact.
     */
    int AnswerInt;
    TextView FinishedQuestions;
    /**
     * One-based number of the question being shown; after the last Next it equals TotalQs and is
     * sent as the number answered.
     */
    int FinishedQs;
    TextView TotalQuestions;
    TextView Operand;
    /**
     * Operation index from the menu: 0 addition, 1 subtraction, 2 multiplication, 3 division, and
     * 0 when the extra is absent.
     */
    int MenuOptionOperand;
    TextView TopSlash;
    /**
     * Round length, set to 30 by AddTimerFunction.
     */
    int TotalQs;
    /**
     * Count of correct answers; it is reset in onCreate and only incremented in CheckAnswerString.
     */
    int ScoreCounter;
    View HorzLine;
    ImageView YesNoImage;

    /**
     * Clock length in milliseconds, chosen from TimerOption.
     */
    long GameClock1;
    /**
     * Amount added to TimerProgressInt per one-second tick, scaled to the clock so every option
     * fills the bar to nearly the same level.
     */
    long TimerInterval1;
    /**
     * Seconds elapsed, sent to the summary; e.g. at millisUntilFinished 295000 on a 300000 ms
     * clock it holds 5.
     */
    long FinalTimeLong;
    /**
     * Built on the timer thread, so its onTick and onFinish run on that thread's Looper and not on
     * the UI thread.
     */
    CountDownTimer Counting1;
    /**
     * The timer thread's Looper. onPause quits it, which ends that thread.
     */
    Looper TimerLooper;
    /**
     * Opens once the timer thread has set Counting1 and TimerLooper.
     */
    final CountDownLatch TimerReady = new CountDownLatch(1);
    /**
     * Set by the last Next or the end of the clock, whichever comes first, so the summary opens
     * once and later taps change nothing.
     */
    boolean RoundOver;

    LinearLayout root;
    /**
     * Theme index from preferences: 0 light, 1 dark, any other value keeps the layout's own
     * colours.
     */
    int BkgrdOption;

    private SoundPool mSoundPool;
    /**
     * Maps the SOUND_CLIP_* keys to the sample ids SoundPool.load returned.
     */
    private SparseIntArray mSoundPoolMap;

    Random randnum = new Random();
    /**
     * Raw subtraction draws, kept apart so they can be ordered before becoming TopInt and
     * BottomInt.
     */
    int toptemp;
    int bottomtemp;
    /**
     * Clock choice from the menu, 0 to 3, and 0 (five minutes) when the extra is absent.
     */
    int TimerOption;

    /**
     * Sound switch read from preferences: 0 plays clips and any other value mutes them.
     */
    int SoundON;

    SharedPreferences mPrefs;
    /**
     * Holds first the preference file name, then each key read from it.
     */
    String mKey;
    /**
     * Digits typed for the current question. The keypad handlers change it on the UI thread in
     * tap order, LoadNextQuestion empties it, and CheckAnswerString reads it.
     */
    final StringBuffer answerstring = new StringBuffer();

    //DECLARE KEY
    public static final String KEY_OPERAND_SCORE_GAME = "operand_symbol_score_game";
    /**
     * These keys and KEY_OPERAND_SCORE_GAME name the extras LoadScoreSummary puts on the summary
     * Intent.
     */
    public static final String KEY_TIMER_SCORE_GAME = "timer_selected_score_game";
    public static final String KEY_NUMBER_CORRECT = "correct_answers";
    public static final String KEY_NUMBER_ANSWERED = "answered_questions";
    public static final String KEY_TIME_TAKEN = "final_round_time";

    //SOUNDS
    public static int SOUND_CLIP_BUTTON = 0;
    /**
     * Keys into mSoundPoolMap, not SoundPool sample ids; SoundClip translates them.
     */
    public static int SOUND_CLIP_CORRECT = 1;
    public static int SOUND_CLIP_WRONG = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_speed_math);

        //INITIATE LAYOUTS
        root = (LinearLayout) findViewById(R.id.root_maingame);

        //INITIATE IMAGES
        TimerBarImage = (ImageView) findViewById(R.id.imageTimerBar);

        //INITIATE TEXTVIEWS
        TopNumber = (TextView) findViewById(R.id.tvTopNumber);
        BottomNumber = (TextView) findViewById(R.id.tvBottomNumber);
        AnswerInput = (TextView) findViewById(R.id.tvAnswerInput);
        FinishedQuestions = (TextView) findViewById(R.id.tvFinishedQuestions);
        TotalQuestions = (TextView) findViewById(R.id.tvTotalQuestions);
        Operand = (TextView) findViewById(R.id.tvOperand);
        TopSlash = (TextView) findViewById(R.id.tvQuestionsOutOf);

        //INITIATE MISC
        HorzLine = findViewById(R.id.HorzLineGame);
        YesNoImage = (ImageView) findViewById(R.id.image_yes_no);

        //GET PREFS
        mKey = getString(R.string.preference_name);
        mPrefs = getSharedPreferences(mKey,MODE_PRIVATE);
        mKey = getString(R.string.pkey_sound);
        SoundON = mPrefs.getInt(mKey,0); //SOUND 0 = ON, 1 = OFF
        LoadAds(); //LOAD AD

        GameImportInfo();
        SetBGTheme();
        PlaySounds();
        // FinishedQs is the number of the question shown, so it starts at 1 before the first
        // question loads.
        FinishedQs = 1;
        FinishedQuestions.setText("" + FinishedQs);
        ScoreCounter = 0;

        // The operand symbol and clock both depend on the extras GameImportInfo has just read.
        AddOperandFunction();
        AddTimerFunction();
        LoadNextQuestion();
        // The clock starts last, once the first question is generated, so the round's time counts
        // from a question being ready.
        StartTimerFunction();
    }

    /**
     * Requests a banner for the ad view, with the request tagged for child-directed treatment.
     */
    public void LoadAds(){
        AdView adView = (AdView) findViewById(R.id.adspace_maingame);
        AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
        adView.loadAd(adRequest);
    }

    /**
     * Reads operand and timer choice on a worker thread and joins it, so both fields are set when
     * this returns; a missing extra gives 0.
     */
    public void GameImportInfo(){
        Thread gameimport = new Thread(){
            @Override
            public void run(){
                Intent GameImportIntent = getIntent();
                if (GameImportIntent != null){
                    MenuOptionOperand = GameImportIntent.getIntExtra(SpeedMathMenu1.KEY_OPERAND,0);
                    TimerOption = GameImportIntent.getIntExtra(SpeedMathMenu1.KEY_TIMER,0);
                }
            }
        };
        gameimport.start();
        //the imported values are read right after this call, so wait for them
        try {
            gameimport.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a pool of up to 10 streams on the music stream and loads three clips under their
     * SOUND_CLIP_* keys.
     */
    public void PlaySounds(){
        Thread playsounds = new Thread(){
            @Override
            public void run(){
                mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

                mSoundPoolMap = new SparseIntArray();
                mSoundPoolMap.put(SOUND_CLIP_BUTTON, mSoundPool.load(MainSpeedMathGame.this,R.raw.buttonpop,1));
                mSoundPoolMap.put(SOUND_CLIP_CORRECT, mSoundPool.load(MainSpeedMathGame.this,R.raw.correct,1));
                mSoundPoolMap.put(SOUND_CLIP_WRONG, mSoundPool.load(MainSpeedMathGame.this,R.raw.wrong,1));
            }
        };
        playsounds.start();
        //the keypad and onPause use the pool, so wait for it
        try {
            playsounds.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays at the music stream's current volume as a fraction of its maximum, e.g. 5 of 15 gives
     * about 0.33 on both channels. It runs on worker threads, so taps keep being handled while it
     * plays.
     */
    public void SoundClip(int sound){
        AudioManager mgr = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volume = streamVolumeCurrent / streamVolumeMax;

        if (SoundON == 0){
            // Priority 1, no loop, normal rate.
            mSoundPool.play(mSoundPoolMap.get(sound), volume, volume, 1, 0, 1f);
        }
    }

    /**
     * The digit is appended on the UI thread at once, so taps keep their order, while the click
     * sound and the display refresh run on a short worker thread. The eight handlers below work
     * the same way with their own digit.
     */
    public void oneNclick(View v){
        answerstring.append("1");
        Thread oneclick = new Thread(){
            @Override
            public void run(){
                SoundClip(SOUND_CLIP_BUTTON);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AnswerInput.setText(answerstring);
                    }
                });
            }
        };
        oneclick.start();
    }

    public void twoNclick(View v){
        answerstring.append("2");
        Thread twoclick = new Thread(){
            @Override
            public void run(){
                SoundClip(SOUND_CLIP_BUTTON);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AnswerInput.setText(answerstring);
                    }
                });
            }
        };
        twoclick.start();
    }

    public void threeNclick(View v){
        answerstring.append("3");
        Thread threeclick = new Thread(){
            @Override
            public void run(){
                SoundClip(SOUND_CLIP_BUTTON);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AnswerInput.setText(answerstring);
                    }
                });
            }
        };
        threeclick.start();
    }

    public void fourNclick(View v){
        answerstring.append("4");
        Thread fourclick = new Thread(){
            @Override
            public void run(){
                SoundClip(SOUND_CLIP_BUTTON);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AnswerInput.setText(answerstring);
                    }
                });
            }
        };
        fourclick.start();
    }

    public void fiveNclick(View v){
        answerstring.append("5");
        Thread fiveclick = new Thread(){
            @Override
            public void run(){
                SoundClip(SOUND_CLIP_BUTTON);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AnswerInput.setText(answerstring);
                    }
                });
            }
        };
        fiveclick.start();
    }

    public void sixNclick(View v){
        answerstring.append("6");
        Thread sixclick = new Thread(){
            @Override
            public void run(){
                SoundClip(SOUND_CLIP_BUTTON);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AnswerInput.setText(answerstring);
                    }
                });
            }
        };
        sixclick.start();
    }

    public void sevenNclick(View v){
        answerstring.append("7");
        Thread sevenclick = new Thread(){
            @Override
            public void run(){
                SoundClip(SOUND_CLIP_BUTTON);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AnswerInput.setText(answerstring);
                    }
                });
            }
        };
        sevenclick.start();
    }

    public void eightNclick(View v){
        answerstring.append("8");
        Thread eightclick = new Thread(){
            @Override
            public void run(){
                SoundClip(SOUND_CLIP_BUTTON);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AnswerInput.setText(answerstring);
                    }
                });
            }
        };
        eightclick.start();
    }

    public void nineNclick(View v){
        answerstring.append("9");
        Thread nineclick = new Thread(){
            @Override
            public void run(){
                SoundClip(SOUND_CLIP_BUTTON);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AnswerInput.setText(answerstring);
                    }
                });
            }
        };
        nineclick.start();
    }

    /**
     * A 0 as first digit is ignored, so an entry never starts with zero. For operand indexes 0 to
     * 3 no expected answer is below 1, and an entry such as "07" could not match the decimal text
     * of AnswerInt.
     */
    public void zeroNclick(View v){
        if (answerstring.length() != 0){
            answerstring.append("0");
        }
        Thread zeroclick = new Thread(){
            @Override
            public void run(){
                SoundClip(SOUND_CLIP_BUTTON);
                // The worker checks the length again; for an ignored first zero the display is
                // left unchanged.
                if (answerstring.length() != 0){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AnswerInput.setText(answerstring);
                        }
                    });
                }
            }
        };
        zeroclick.start();
    }

    /**
     * Removes the last typed digit if there is one; an empty entry stays empty and the display is
     * cleared.
     */
    public void delNclick(View v){
        if (answerstring.length() > 0){
            answerstring.delete(answerstring.length() - 1, answerstring.length());
        }
        Thread delclick = new Thread(){
            @Override
            public void run(){
                SoundClip(SOUND_CLIP_BUTTON);
                if (answerstring.length() > 0){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AnswerInput.setText(answerstring);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AnswerInput.setText("");
                        }
                    });
                }
            }
        };
        delclick.start();
    }

    //USER PRESSES ENTER OR CLICKS NEXT BUTTON
    public void nextQclick(View v){
        // The whole Next step runs on a worker thread, so the joins inside CheckAnswerString and
        // LoadNextQuestion block that worker and not the UI thread.
        Thread nextQclick = new Thread(){
            @Override
            public void run(){
                SoundClip(SOUND_CLIP_BUTTON);
                // Next taps and the end of the clock take turns, and none acts once the round is
                // over.
                synchronized (MainSpeedMathGame.this){
                    if (RoundOver){
                        return;
                    }
                    CheckAnswerString(); //CHECK IF CORRECT OR NOT

                    // FinishedQs is one-based, so equality with TotalQs means the question just
                    // scored was the last, e.g. 30 of 30, and the summary reports 30 answered.
                    if (FinishedQs == TotalQs){//LAST QUESTION
                        RoundOver = true;
                        TopInt = 0; BottomInt = 0; AnswerInt = 0;
                        LoadScoreSummary();
                    } else {
                        // Otherwise the counter advances and the next question is built. Both
                        // happen before the monitor is released, so the next Next tap or the end
                        // of the clock sees the new question.
                        FinishedQs++;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                FinishedQuestions.setText(""+FinishedQs);
                            }
                        });
                        LoadNextQuestion();
                    }
                }
            }
        };
        nextQclick.start();
    }

    /**
     * Scores the typed digits against AnswerInt by comparing decimal strings, so an empty entry
     * always counts as wrong.
     */
    public void CheckAnswerString(){
        // The check runs on its own thread and is joined, so ScoreCounter is updated before the
        // caller loads the next question or the summary.
        Thread checkanswer = new Thread(){
            @Override
            public void run(){

                //CheckInputString
                String check = answerstring.toString();

                //IF value is same as the operand result
                if (check.contentEquals(""+AnswerInt)) {
                    // Raised once per Next, since the caller holds the activity's monitor for the
                    // whole step.
                    ScoreCounter++;
                    SoundClip(SOUND_CLIP_CORRECT);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            YesNoImage.setImageResource(R.drawable.yes);
                        }
                    });
                } else { //IF value does NOT match the operand result
                    SoundClip(SOUND_CLIP_WRONG);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            YesNoImage.setImageResource(R.drawable.no);
                        }
                    });
                }
            }
        };
        checkanswer.start();

        //INCASE USER TAPS NEXT BEFORE ANSWER ADDED TO SCORE
        try {
            checkanswer.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the typed answer, then builds a question for MenuOptionOperand and posts both
     * operands to the screen. An index outside 0 to 3 leaves the previous operands and result in
     * place.
     */
    public void LoadNextQuestion(){
        Thread loadnextQ = new Thread(){
          @Override
          public void run(){
              answerstring.delete(0,answerstring.length());
              runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                      AnswerInput.setText(answerstring);
                  }
              });

              //ADDITION CHECK
              if (MenuOptionOperand == 0){
                  // Both addends run 10 to 99, so the sum runs 20 to 198.
                  TopInt = randnum.nextInt(90) + 10;
                  BottomInt = randnum.nextInt(90) + 10;
                  AnswerInt = TopInt + BottomInt;

                  runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                          TopNumber.setText(""+TopInt);
                          BottomNumber.setText(""+BottomInt);
                      }
                  });
              }

              //SUBTRACTION CHECK
              if (MenuOptionOperand == 1){
                  // nextInt(89)+10 gives 10 to 98; the larger draw goes on top so the difference
                  // is positive.
                  toptemp = randnum.nextInt(89) + 10;
                  bottomtemp = randnum.nextInt(89) + 10;

                  if (toptemp > bottomtemp){ //IF top Number is Larger
                      TopInt=toptemp; BottomInt=bottomtemp;
                  } else if (toptemp < bottomtemp){ //IF top Number is Smaller
                      BottomInt=toptemp; TopInt=bottomtemp;
                  }else if (toptemp == bottomtemp){ //IF top Number is same as Bottom
                      // Equal draws would give 0, so the top is raised by one, e.g. 42 and 42
                      // become 43 − 42 = 1; only here can 99 appear on top.
                      TopInt=toptemp+1; BottomInt=bottomtemp;
                  }
                  AnswerInt = TopInt - BottomInt;

                  runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                          TopNumber.setText(""+TopInt);
                          BottomNumber.setText(""+BottomInt);
                      }
                  });
              }

              //MULTIPLICATION CHECK
              if (MenuOptionOperand == 2) {
                  // A two-digit number times a single digit 1 to 9, e.g. 47 × 6 = 282.
                  TopInt = randnum.nextInt(90) + 10;
                  BottomInt = randnum.nextInt(9) + 1;
                  AnswerInt = TopInt*BottomInt;

                  runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                          TopNumber.setText(""+TopInt);
                          BottomNumber.setText(""+BottomInt);
                      }
                  });
              }

              //DIVISION CHECK
              if (MenuOptionOperand == 3){
                  // Divisor and quotient are drawn and the dividend is their product, so every
                  // division is exact, e.g. divisor 12 and quotient 7 give 84 ÷ 12.
                  BottomInt = randnum.nextInt(90) + 10;
                  AnswerInt = randnum.nextInt(9) + 1;
                  TopInt = AnswerInt*BottomInt;

                  runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                          TopNumber.setText("" + TopInt);
                          BottomNumber.setText("" + BottomInt);
                      }
                  });
              }
          }
        };
        loadnextQ.start();
        //a Next tap right after this one is scored against the new question, so wait for it
        try {
            loadnextQ.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts operation, timer choice, correct count, questions answered and elapsed seconds on the
     * Intent. It then stops the clock and, after a 300 ms pause, opens the summary and finishes
     * this activity. The work runs on its own thread, so callers holding the activity's monitor
     * return at once.
     */
    public void LoadScoreSummary(){
        Thread loadscorepg = new Thread(){
            @Override
            public void run(){
                Intent ScoresIntent2 = new Intent(MainSpeedMathGame.this, SpeedMathScoreSummary.class);
                ScoresIntent2.putExtra(KEY_OPERAND_SCORE_GAME,MenuOptionOperand);
                ScoresIntent2.putExtra(KEY_TIMER_SCORE_GAME,TimerOption);
                ScoresIntent2.putExtra(KEY_NUMBER_CORRECT,ScoreCounter);
                ScoresIntent2.putExtra(KEY_NUMBER_ANSWERED,FinishedQs);
                ScoresIntent2.putExtra(KEY_TIME_TAKEN,FinalTimeLong);
                // Stops further ticks, so the bar and FinalTimeLong stay put while the summary
                // opens.
                Counting1.cancel();

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                startActivity(ScoresIntent2);
                finish();
            }
        };
        loadscorepg.start();
    }


    /**
     * Sets the round to 30 questions and picks clock length and bar step on a joined worker
     * thread. Clock seconds times step stays near the 10000 level limit: 300×33 = 9900, 180×55 =
     * 9900, 120×83 = 9960, 60×166 = 9960.
     */
    public void AddTimerFunction(){
        Thread addtimer = new Thread(){
            @Override
            public void run(){
                // The bar starts empty for the round.
                TimerProgressInt=0;
                TotalQs=30;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TotalQuestions.setText(""+TotalQs);
                    }
                });

                switch(TimerOption){
                    case 0: //5:00mins
                        GameClock1=300000L;
                        TimerInterval1=33L;
                        break;
                    case 1: //3:00mins
                        GameClock1=180000L;
                        TimerInterval1=55L;
                        break;
                    case 2: //2:00mins
                        GameClock1=120000L;
                        TimerInterval1=83L;
                        break;
                    case 3: //1:00min
                        GameClock1=60000L;
                        TimerInterval1=166L;
                        break;
                }
            }
        };
        addtimer.start();
        //StartTimerFunction reads the clock length, so wait for it
        try {
            addtimer.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the symbol for MenuOptionOperand. It is not joined and only posts to the UI thread, so
     * the symbol appears after onCreate returns; an index outside 0 to 3 leaves the layout's text.
     */
    public void AddOperandFunction(){
        Thread addoperand = new Thread(){
            @Override
            public void run(){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (MenuOptionOperand){
                            case 0: //Addition
                                Operand.setText("+");
                                break;

                            case 1: //Subtraction
                                Operand.setText("-");
                                break;

                            case 2: //Multiplication
                                Operand.setText("x");
                                break;

                            case 3: //Division
                                Operand.setText("÷");
                                break;
                        }
                    }
                });
            }
        };
        addoperand.start();
    }

    /**
     * Runs the countdown on its own thread with a Looper, so its callbacks run there and post any
     * screen change back with runOnUiThread. The caller waits on TimerReady, not a join, because
     * the thread stays in Looper.loop for the whole round.
     */
    public void StartTimerFunction(){
        Thread starttimerfunc = new Thread(){
            @Override
            public void run(){

                Looper.prepare(); //FOR CountDownTimer
                TimerLooper = Looper.myLooper();
                // One-second ticks over GameClock1, which AddTimerFunction must already have set.
                Counting1 = new CountDownTimer(GameClock1, 1000){
                    @Override
                    public void onTick(long millisUntilFinished) {
                        FinalTimeLong = (GameClock1-millisUntilFinished)/1000;
                        // E.g. on the three-minute clock each tick adds 55, so after 60 ticks the
                        // level is 3300, about a third of the bar.
                        TimerProgressInt+=TimerInterval1;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TimerBarImage.getDrawable().setLevel(TimerProgressInt);
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        synchronized (MainSpeedMathGame.this){
                            if (RoundOver){
                                return;
                            }
                            RoundOver = true;
                            // When time runs out, the full clock length in seconds is reported,
                            // and the question on screen is not counted as answered.
                            FinalTimeLong = GameClock1 /1000;
                            // FinishedQs numbers the unanswered question on screen, so one less is
                            // the count answered, e.g. on question 12 the summary reports 11.
                            FinishedQs--;
                            TopInt = 0; BottomInt = 0; AnswerInt = 0;
                            LoadScoreSummary();
                        }
                    }
                };

                Counting1.start();
                // Opened only after Counting1 and TimerLooper are set, so both are usable once
                // StartTimerFunction returns.
                TimerReady.countDown();
                // This blocks here and keeps dispatching the timer's ticks until onPause quits it.
                Looper.loop(); //FOR CountDownTimer
            }
        };
        starttimerfunc.start();
        //onPause stops the timer and its Looper, so wait for them
        try {
            TimerReady.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the colour theme and recolours the background, texts and divider. Its local mKey and
     * mPrefs hide the fields, so the field mKey keeps the sound key.
     */
    public void SetBGTheme(){
        String mKey = getString(R.string.preference_name);
        SharedPreferences mPrefs = getSharedPreferences(mKey,MODE_PRIVATE);
        mKey = getString(R.string.pkey_color);
        BkgrdOption = mPrefs.getInt(mKey,0); //Theme DEFAULT = 0

        switch (BkgrdOption){
            case 0: //DEFAULT BLUE
                root.setBackgroundResource(R.drawable.bg_lightblue);

                TopNumber.setTextColor(getResources().getColor(R.color.color_blacktext));
                // A radius of 0 draws no shadow in the light theme.
                TopNumber.setShadowLayer(0, 0, 0, R.color.color_blacktext);

                BottomNumber.setTextColor(getResources().getColor(R.color.color_blacktext));
                BottomNumber.setShadowLayer(0,0,0,R.color.color_blacktext);

                AnswerInput.setTextColor(getResources().getColor(R.color.color_blacktext));
                AnswerInput.setShadowLayer(0,0,0,R.color.color_blacktext);

                FinishedQuestions.setTextColor(getResources().getColor(R.color.color_blacktext));
                FinishedQuestions.setShadowLayer(0,0,0,R.color.color_blacktext);

                TotalQuestions.setTextColor(getResources().getColor(R.color.color_blacktext));
                TotalQuestions.setShadowLayer(0,0,0,R.color.color_blacktext);

                Operand.setTextColor(getResources().getColor(R.color.color_blacktext));
                Operand.setShadowLayer(0,0,0,R.color.color_blacktext);

                TopSlash.setTextColor(getResources().getColor(R.color.color_blacktext));
                TopSlash.setShadowLayer(0,0,0,R.color.color_blacktext);

                HorzLine.setBackgroundColor(getResources().getColor(R.color.color_blacktext));
                break;

            case 1: //DARK BLUE
                root.setBackgroundResource(R.drawable.bg_darkblue);

                TopNumber.setTextColor(getResources().getColor(R.color.color_goldtext));
                // A radius-5 black shadow centred behind the gold text on the dark background.
                TopNumber.setShadowLayer(5, 0,0,getResources().getColor(R.color.color_blacktext));

                BottomNumber.setTextColor(getResources().getColor(R.color.color_goldtext));
                BottomNumber.setShadowLayer(5,0,0,getResources().getColor(R.color.color_blacktext));

                AnswerInput.setTextColor(getResources().getColor(R.color.color_goldtext));
                AnswerInput.setShadowLayer(5,0,0,getResources().getColor(R.color.color_blacktext));

                FinishedQuestions.setTextColor(getResources().getColor(R.color.color_goldtext));
                FinishedQuestions.setShadowLayer(5,0,0,getResources().getColor(R.color.color_blacktext));

                TotalQuestions.setTextColor(getResources().getColor(R.color.color_goldtext));
                TotalQuestions.setShadowLayer(5,0,0,getResources().getColor(R.color.color_blacktext));

                Operand.setTextColor(getResources().getColor(R.color.color_goldtext));
                Operand.setShadowLayer(5,0,0,getResources().getColor(R.color.color_blacktext));

                TopSlash.setTextColor(getResources().getColor(R.color.color_goldtext));
                TopSlash.setShadowLayer(5, 0,0,getResources().getColor(R.color.color_blacktext));

                HorzLine.setBackgroundColor(getResources().getColor(R.color.color_goldtext));
                break;

            // Any other theme value keeps the colours the layout was inflated with.
            default:
                break;
        }
    }

    /**
     * Counting1, TimerLooper and mSoundPool are all set before onCreate returns, because each
     * setup step waits for them.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops the clock and its thread, frees the sounds and ends the round.
        // A paused game is never resumed.
        Counting1.cancel();
        TimerLooper.quit();
        mSoundPool.release();
        finish();
    }
}
