/*
 * Shows the ten stored high scores for one operation and difficulty pair picked in the scores
 * menu. onCreate binds every view, reads the operation and difficulty indexes from the launching
 * intent, reads the sound and theme preferences, and restyles the views. It then loads the click
 * sound and sets the two title labels. Last, it fills the score table from SharedPreferences keys
 * built from those two indexes. Both navigation handlers play the click on a worker thread, pause
 * briefly and start another screen. onPause releases the sound pool and finishes the activity, so
 * every visit begins with a fresh onCreate.
 */
package ca.brisabex.speedmath2.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Screen state lives in instance fields, so onCreate must set them before any other method reads
 * them.
 */
public class SpeedMathScores extends Activity {

/**
 * Assigned in onCreate from the preference file named by R.string.preference_name; ShowHighScores
 * and SetBGTheme open the same file into local variables instead of using this field.
 */
SharedPreferences mPrefs;

//----------------------------------------------SOUND----------------------------------------------
private SoundPool mSoundPool;
/**
 * Maps a clip key such as SOUND_CLIP_BUTTON to the sample ID that SoundPool.load returned;
 * SoundClip reads it, and PlaySounds fills it.
 */
private SparseIntArray mSoundPoolMap;
/**
 * This is the key used in mSoundPoolMap, which the buttons pass to SoundClip.
 */
static public int SOUND_CLIP_BUTTON = 0;
//----------------------------------------------SOUND----------------------------------------------

LinearLayout root; //for assigning background theme
/**
 * Static labels whose only job here is to be recoloured by SetBGTheme.
 */
TextView tvScoreSummary7B, tvScoreDashStaticB; //mode selections
/**
 * Title labels filled by SetScoreTitles with the operation name and the difficulty name.
 */
TextView tModeOperandB, tModeTimerB;
/**
 * Place-number labels for rows 1 to 10, touched only by SetBGTheme.
 */
TextView tvHSplace1, tvHSplace2, tvHSplace3, tvHSplace4, tvHSplace5, tvHSplace6, 
	tvHSplace7, tvHSplace8, tvHSplace9, tvHSplace10;
/**
 * ScoreN and TimeN form row N of the table; ShowHighScores reads the stored values for place N
 * into them.
 */
TextView Score1, Time1, Score2, Time2, Score3, Time3, Score4, Time4, Score5, Time5,
	Score6, Time6, Score7, Time7, Score8, Time8, Score9, Time9, Score10, Time10;

/**
 * Theme index read by SetBGTheme: 0 gives the light style, 1 the dark style, and any other value
 * leaves the layout's own colours.
 */
int BkgrdOption;

/**
 * ScoreOperand and ScoreTimer together select which group of saved scores is shown; SoundON gates
 * playback in SoundClip, and only 0 lets sound play.
 */
int ScoreOperand, ScoreTimer, SoundON;
/**
 * Holds the preference file name first and is then reused to hold the sound key.
 */
String mKey;


/**
 * Denominator printed after every score; it stays 0 until SetScoreTitles runs.
 */
int TotalQsB; //total questions

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// The layout has to be inflated before findViewById can return any of the views below.
	setContentView(R.layout.speed_math_scores2);
	
	root = (LinearLayout) findViewById(R.id.root_scores2);
	Score1 = (TextView) findViewById(R.id.tvHSscore1);
	Score2 = (TextView) findViewById(R.id.tvHSscore2);
	Score3 = (TextView) findViewById(R.id.tvHSscore3);
	Score4 = (TextView) findViewById(R.id.tvHSscore4);
	Score5 = (TextView) findViewById(R.id.tvHSscore5);
	Score6 = (TextView) findViewById(R.id.tvHSscore6);
	Score7 = (TextView) findViewById(R.id.tvHSscore7);
	Score8 = (TextView) findViewById(R.id.tvHSscore8);
	Score9 = (TextView) findViewById(R.id.tvHSscore9);
	Score10 = (TextView) findViewById(R.id.tvHSscore10);
	Time1 = (TextView) findViewById(R.id.tvHStime1);
	Time2 = (TextView) findViewById(R.id.tvHStime2);
	Time3 = (TextView) findViewById(R.id.tvHStime3);
	Time4 = (TextView) findViewById(R.id.tvHStime4);
	Time5 = (TextView) findViewById(R.id.tvHStime5);
	Time6 = (TextView) findViewById(R.id.tvHStime6);
	Time7 = (TextView) findViewById(R.id.tvHStime7);
	Time8 = (TextView) findViewById(R.id.tvHStime8);
	Time9 = (TextView) findViewById(R.id.tvHStime9);
	Time10 = (TextView) findViewById(R.id.tvHStime10);
	tModeOperandB = (TextView) findViewById(R.id.tvScoreOperandLevelB);
	tModeTimerB = (TextView) findViewById(R.id.tvScoreTimerLevelB);
	tvScoreSummary7B = (TextView) findViewById(R.id.tvScoreSummary7B);
	tvScoreDashStaticB = (TextView) findViewById(R.id.tvScoreDashStaticB);
	tvHSplace1 = (TextView) findViewById(R.id.tvHSplace1);
	tvHSplace2 = (TextView) findViewById(R.id.tvHSplace2);
	tvHSplace3 = (TextView) findViewById(R.id.tvHSplace3);
	tvHSplace4 = (TextView) findViewById(R.id.tvHSplace4);
	tvHSplace5 = (TextView) findViewById(R.id.tvHSplace5);
	tvHSplace6 = (TextView) findViewById(R.id.tvHSplace6);
	tvHSplace7 = (TextView) findViewById(R.id.tvHSplace7);
	tvHSplace8 = (TextView) findViewById(R.id.tvHSplace8);
	tvHSplace9 = (TextView) findViewById(R.id.tvHSplace9);
	tvHSplace10 = (TextView) findViewById(R.id.tvHSplace10);
	
	// With no extra present, getIntExtra returns its default of 0, so a bare launch shows Addition
	// on Easy.
	Intent GameImportIntentScore = getIntent();
	if (GameImportIntentScore != null) { //check if there is actually data from the last activity
		// Also used in the preference key by ShowHighScores, so this index must match the one used
		// when the scores were saved.
		ScoreOperand = GameImportIntentScore.getIntExtra(SpeedMathScoresMenu.KEY_OPERAND_SCORE, 0); //0=add,1=sub,2=mul,3=div
		ScoreTimer = GameImportIntentScore.getIntExtra(SpeedMathScoresMenu.KEY_TIMER_SCORE, 0); //0=easy,1=normal,2=hard,3=expert
	}
	
	// The file name has to be resolved first; mKey is then overwritten with the key for the sound
	// setting.
	mKey = getString(R.string.preference_name);
	mPrefs = getSharedPreferences(mKey, Context.MODE_PRIVATE);
	mKey = getString(R.string.pkey_sound);
	// A missing sound setting reads as 0, so sound is on by default.
	SoundON = mPrefs.getInt(mKey, 0); //0=ON,1=OFF
	
	// Both calls come after all findViewById lookups, since SetBGTheme restyles those views.
	// PlaySounds builds the pool on its own thread and waits for it, so the pool is set after it.
	SetBGTheme();
	PlaySounds();
	
	// Must come before ShowHighScores, because it sets TotalQsB; reversed, every row would read
	// "n/0".
	SetScoreTitles();
	
	// Reads ScoreOperand and ScoreTimer, which were set from the intent above.
	ShowHighScores();
}

/**
 * Besides the titles, this sets TotalQsB to 30 for every mode. An index outside 0 to 3 matches no
 * case, so that label keeps its layout text.
 */
public void SetScoreTitles() {
	TotalQsB=30; //set total number end-limit for all levels
	
	switch (ScoreOperand){
	case 0 : // operand add
		tModeOperandB.setText("Addition");
		break;
	case 1:  // operand sub
		tModeOperandB.setText("Subtraction");
		break;
	case 2:  // operand mul
		tModeOperandB.setText("Multiplication");
		break;
	case 3:  // operand div
		tModeOperandB.setText("Division");
		break;
	}
	switch (ScoreTimer){
	case 0 : // timer easy
		tModeTimerB.setText("Easy");
		break;
	case 1:  // timer normal
		tModeTimerB.setText("Normal");
		break;
	case 2:  // timer hard
		tModeTimerB.setText("Hard");
		break;
	case 3:  // timer expert
		tModeTimerB.setText("Expert");
		break;
	}
}

/**
 * For each place N from 1 to 10, reads an int score and a long time from two keys and writes them
 * into row N. A key that is absent reads as 0 and shows as "0/30" and "0m 00s". SharedPreferences
 * throws ClassCastException if a key holds another type, so the score must be stored as an int and
 * the time as a long.
 */
public void ShowHighScores() {
	String mKey = getString(R.string.preference_name);
	SharedPreferences mPrefs = getSharedPreferences(mKey, Context.MODE_PRIVATE);
	
	// Example: operand 2 with timer 1 gives "pkey_hs_2_1_score1", and the time for that place is
	// "pkey_hs_2_1_time1".
	mKey = "pkey_hs_" + ScoreOperand + "_" + ScoreTimer + "_score1"; //key = pkey + operand + timer + score/time + place
	Score1.setText(mPrefs.getInt(mKey, 0) + "/" + TotalQsB);
	    mKey = "pkey_hs_" + ScoreOperand + "_" + ScoreTimer + "_time1";
	// The stored time is read as whole seconds: 125 becomes 125/60 = 2 minutes and 125%60 = 5
	// seconds, and %02d pads that to "2m 05s".
	Time1.setText((mPrefs.getLong(mKey, 0) / 60) + "m " + String.format("%02d", mPrefs.getLong(mKey, 0) % 60) + "s"); //minutes, seconds
	mKey = "pkey_hs_" + ScoreOperand + "_" + ScoreTimer + "_score2";
	Score2.setText(mPrefs.getInt(mKey, 0) + "/" + TotalQsB);
	    mKey = "pkey_hs_" + ScoreOperand + "_" + ScoreTimer + "_time2";
	Time2.setText((mPrefs.getLong(mKey, 0) / 60) + "m " + String.format("%02d", mPrefs.getLong(mKey, 0) % 60) + "s"); //minutes, seconds
	mKey = "pkey_hs_" + ScoreOperand + "_" + ScoreTimer + "_score3";
	Score3.setText(mPrefs.getInt(mKey, 0) + "/" + TotalQsB);
	    mKey = "pkey_hs_" + ScoreOperand + "_" + ScoreTimer + "_time3";
	Time3.setText((mPrefs.getLong(mKey, 0) / 60) + "m " + String.format("%02d", mPrefs.getLong(mKey, 0) % 60) + "s"); //minutes, seconds
	mKey = "pkey_hs_" + ScoreOperand + "_" + ScoreTimer + "_score4";
	Score4.setText(mPrefs.getInt(mKey, 0) + "/" + TotalQsB);
	    mKey = "pkey_hs_" + ScoreOperand + "_" + ScoreTimer + "_time4";
	Time4.setText((mPrefs.getLong(mKey, 0) / 60) + "m " + String.format("%02d", mPrefs.getLong(mKey, 0) % 60) + "s"); //minutes, seconds
	mKey = "pkey_hs_" + ScoreOperand + "_" + ScoreTimer + "_score5";
	Score5.setText(mPrefs.getInt(mKey, 0) + "/" + TotalQsB);
	    mKey = "pkey_hs_" + ScoreOperand + "_" + ScoreTimer + "_time5";
	Time5.setText((mPrefs.getLong(mKey, 0) / 60) + "m " + String.format("%02d", mPrefs.getLong(mKey, 0) % 60) + "s"); //minutes, seconds
	mKey = "pkey_hs_" + ScoreOperand + "_" + ScoreTimer + "_score6";
	Score6.setText(mPrefs.getInt(mKey, 0) + "/" + TotalQsB);
	    mKey = "pkey_hs_" + ScoreOperand + "_" + ScoreTimer + "_time6";
	Time6.setText((mPrefs.getLong(mKey, 0) / 60) + "m " + String.format("%02d", mPrefs.getLong(mKey, 0) % 60) + "s"); //minutes, seconds
	mKey = "pkey_hs_" + ScoreOperand + "_" + ScoreTimer + "_score7";
	Score7.setText(mPrefs.getInt(mKey, 0) + "/" + TotalQsB);
	    mKey = "pkey_hs_" + ScoreOperand + "_" + ScoreTimer + "_time7";
	Time7.setText((mPrefs.getLong(mKey, 0) / 60) + "m " + String.format("%02d", mPrefs.getLong(mKey, 0) % 60) + "s"); //minutes, seconds
	mKey = "pkey_hs_" + ScoreOperand + "_" + ScoreTimer + "_score8";
	Score8.setText(mPrefs.getInt(mKey, 0) + "/" + TotalQsB);
	    mKey = "pkey_hs_" + ScoreOperand + "_" + ScoreTimer + "_time8";
	Time8.setText((mPrefs.getLong(mKey, 0) / 60) + "m " + String.format("%02d", mPrefs.getLong(mKey, 0) % 60) + "s"); //minutes, seconds
	mKey = "pkey_hs_" + ScoreOperand + "_" + ScoreTimer + "_score9";
	Score9.setText(mPrefs.getInt(mKey, 0) + "/" + TotalQsB);
	    mKey = "pkey_hs_" + ScoreOperand + "_" + ScoreTimer + "_time9";
	Time9.setText((mPrefs.getLong(mKey, 0) / 60) + "m " + String.format("%02d", mPrefs.getLong(mKey, 0) % 60) + "s"); //minutes, seconds
	mKey = "pkey_hs_" + ScoreOperand + "_" + ScoreTimer + "_score10";
	Score10.setText(mPrefs.getInt(mKey, 0) + "/" + TotalQsB);
	    mKey = "pkey_hs_" + ScoreOperand + "_" + ScoreTimer + "_time10";
	Time10.setText((mPrefs.getLong(mKey, 0) / 60) + "m " + String.format("%02d", mPrefs.getLong(mKey, 0) % 60) + "s"); //minutes, seconds
}

/**
 * Takes a View so it matches the click-handler signature; v is not read. The work runs on a new
 * thread, so the UI thread is never blocked by the sleep.
 */
public void ScoreBackButtonPress(View v) {
	
	
	//Wait until SOUND finishes before launching the scores menu (otherwise sound cuts off)
	Thread scoregoback = new Thread() {
		@Override
		public void run() {
			// SoundPool.play returns at once. Starting the next screen triggers onPause, which
			// releases the pool, so the short delay below lets the click begin before that
			// happens.
			SoundClip(SOUND_CLIP_BUTTON);
			
	      // Create an intent to go back to the scores menu
	    Intent GoBackIntent1 = new Intent(SpeedMathScores.this, SpeedMathScoresMenu.class);
	// wait for sound to finish
	    try {
			// A fixed 50 ms delay between starting the click and starting the next screen.
			Thread.sleep(50);
		} catch (InterruptedException e) {			
			// On interruption the stack trace is printed and navigation still goes ahead at once.
			e.printStackTrace();
		}

	    // Runs after the delay, from the worker thread.
	    startActivity(GoBackIntent1);
		}
	    
	};
	
	// Returns at once; the click, the delay and the navigation all happen on the new thread.
	scoregoback.start();
}

/**
 * Same sequence as ScoreBackButtonPress, but the target is MainActivitySM3; v is not read here
 * either.
 */
public void ScoreReturnToMainMenu(View v) {
	
	//Wait until SOUND finishes before launching Main Activity (otherwise sound cuts off)
		Thread scoregomenu = new Thread() {
			@Override
			public void run() {
				// Starts the click before the delay, for the same reason as in
				// ScoreBackButtonPress: onPause releases the pool once the next screen starts.
				SoundClip(SOUND_CLIP_BUTTON);
				
		      // Create an intent to return to the main menu
		    Intent StartMainIntent1 = new Intent(SpeedMathScores.this, MainActivitySM3.class);
		// wait for sound to finish
		    try {
				// The same 50 ms gap before navigation.
				Thread.sleep(50);
			} catch (InterruptedException e) {			
				e.printStackTrace();
			}

		    // Starting the main menu pauses this screen, and onPause then finishes it.
		    startActivity(StartMainIntent1);
			}
			
		};
		
		// Returns at once, so the click handler does not stall the UI.
		scoregomenu.start();
	}

/**
 * Builds the pool and the key map on a worker thread, then joins it. When this returns, mSoundPool
 * and mSoundPoolMap are assigned for SoundClip and onPause. SoundPool.load decodes asynchronously,
 * so the join waits for the load to be requested, not for the clip to be ready to play.
 */
public void PlaySounds() { //general function for loading all sounds in this activity
	//----------------------------------------SOUND INITIALIZATION----------------------------------------
		Thread playsounds = new Thread() {
		@Override
		public void run() {
	// Allows up to 10 sounds at once on the music stream; 0 is the sample-rate-conversion quality
	// argument.
	mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0); //set this up before anything else for setting volume and for allowing mutlipe kinds of sounds to play
		//----------BUTTON POP----------//
	mSoundPoolMap = new SparseIntArray();
	// Stores the sample ID returned by load under key 0, with load priority 1.
	mSoundPoolMap.put(SOUND_CLIP_BUTTON, mSoundPool.load(SpeedMathScores.this, R.raw.buttonpop, 1));
		}
	
		};
	
		playsounds.start();
		//the buttons and onPause use the pool, so wait for it
		try {
			// Blocks onCreate until the worker has assigned both fields.
			playsounds.join();
		} catch (InterruptedException e){
			// If interrupted, the trace is printed and onCreate goes on without waiting for the
			// worker.
			e.printStackTrace();
		}
}
/**
 * Plays a clip at the device's current music-stream volume as a fraction of the maximum. It
 * depends on PlaySounds having run and on onPause not yet having released the pool.
 */
public void SoundClip(int soundPlay) { //general function for playing a specific soundclip
    AudioManager mgr = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
    // Assigning the int results to floats makes the division below fractional; integer division
    // would give 0 for any volume below the maximum.
    float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
    float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    // Example: volume 9 out of a maximum of 15 gives 0.6, used for both the left and right
    // channels.
    float volume = streamVolumeCurrent / streamVolumeMax;
	// Arguments after the volumes: priority 1, loop 0 so the clip plays once, and rate 1f for
	// normal speed.
	if (SoundON == 0) { mSoundPool.play(mSoundPoolMap.get(soundPlay), volume, volume, 1, 0, 1f); }
}
//--------------------------------------------------------SOUND INITIALIZATION--------------------------------------------------------

//--------------------------------------------BACKGROUND THEME COLORS--------------------------------------------
public void SetBGTheme() {  //general function for finding user's preferred background color scheme
		// Opens the same preference file as onCreate, then reuses mKey for the theme key.
		String mKey = getString(R.string.preference_name);
		SharedPreferences mPrefs = getSharedPreferences(mKey, Context.MODE_PRIVATE);
		mKey = getString(R.string.pkey_color);
		// A missing theme setting reads as 0, so the light style is the default.
		BkgrdOption= mPrefs.getInt(mKey, 0); //0=light,1=dark

	// Each case sets text colour and shadow on the same set of views; a value that matches no case
	// leaves them as the layout defines them.
	switch (BkgrdOption) {
	// Light style: black text on a light background.
	case 0: //light blue for this page
	root.setBackgroundResource(R.drawable.bg_lightblue);
	tvScoreSummary7B.setTextColor(getResources().getColor(R.color.color_blacktext));
	// A radius of 0 removes the text shadow, so the light style draws no glow.
	tvScoreSummary7B.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	tvScoreDashStaticB.setTextColor(getResources().getColor(R.color.color_blacktext));
	tvScoreDashStaticB.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	tvHSplace1.setTextColor(getResources().getColor(R.color.color_blacktext));
	tvHSplace2.setTextColor(getResources().getColor(R.color.color_blacktext));
	tvHSplace3.setTextColor(getResources().getColor(R.color.color_blacktext));
	tvHSplace4.setTextColor(getResources().getColor(R.color.color_blacktext));
	tvHSplace5.setTextColor(getResources().getColor(R.color.color_blacktext));
	tvHSplace6.setTextColor(getResources().getColor(R.color.color_blacktext));
	tvHSplace7.setTextColor(getResources().getColor(R.color.color_blacktext));
	tvHSplace8.setTextColor(getResources().getColor(R.color.color_blacktext));
	tvHSplace9.setTextColor(getResources().getColor(R.color.color_blacktext));
	tvHSplace10.setTextColor(getResources().getColor(R.color.color_blacktext));
	tvHSplace1.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	tvHSplace2.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	tvHSplace3.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	tvHSplace4.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	tvHSplace5.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	tvHSplace6.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	tvHSplace7.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	tvHSplace8.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	tvHSplace9.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	tvHSplace10.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	Score1.setTextColor(getResources().getColor(R.color.color_blacktext));
	Score2.setTextColor(getResources().getColor(R.color.color_blacktext));
	Score3.setTextColor(getResources().getColor(R.color.color_blacktext));
	Score4.setTextColor(getResources().getColor(R.color.color_blacktext));
	Score5.setTextColor(getResources().getColor(R.color.color_blacktext));
	Score6.setTextColor(getResources().getColor(R.color.color_blacktext));
	Score7.setTextColor(getResources().getColor(R.color.color_blacktext));
	Score8.setTextColor(getResources().getColor(R.color.color_blacktext));
	Score9.setTextColor(getResources().getColor(R.color.color_blacktext));
	Score10.setTextColor(getResources().getColor(R.color.color_blacktext));
	Score1.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	Score2.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	Score3.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	Score4.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	Score5.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	Score6.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	Score7.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	Score8.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	Score9.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	Score10.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	Time1.setTextColor(getResources().getColor(R.color.color_blacktext));
	Time2.setTextColor(getResources().getColor(R.color.color_blacktext));
	Time3.setTextColor(getResources().getColor(R.color.color_blacktext));
	Time4.setTextColor(getResources().getColor(R.color.color_blacktext));
	Time5.setTextColor(getResources().getColor(R.color.color_blacktext));
	Time6.setTextColor(getResources().getColor(R.color.color_blacktext));
	Time7.setTextColor(getResources().getColor(R.color.color_blacktext));
	Time8.setTextColor(getResources().getColor(R.color.color_blacktext));
	Time9.setTextColor(getResources().getColor(R.color.color_blacktext));
	Time10.setTextColor(getResources().getColor(R.color.color_blacktext));
	Time1.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	Time2.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	Time3.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	Time4.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	Time5.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	Time6.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	Time7.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	Time8.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	Time9.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	Time10.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	tModeOperandB.setTextColor(getResources().getColor(R.color.color_blacktext));
	tModeOperandB.setShadowLayer(0, 0, 0, R.color.color_blacktext);
	tModeTimerB.setTextColor(getResources().getColor(R.color.color_blacktext));
	tModeTimerB.setShadowLayer(0, 0, 0, R.color.color_blacktext);
		break;
		
	// Dark style: gold text, each view with a black glow of radius 5 and offsets of 0, so the glow
	// sits evenly around the glyphs.
	case 1:	//dark blue with gold text for this page
	root.setBackgroundResource(R.drawable.bg_darkblue);
	tvScoreSummary7B.setTextColor(getResources().getColor(R.color.color_goldtext));
	// The shadow colour is resolved from the resource before it is passed in.
	tvScoreSummary7B.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	tvScoreDashStaticB.setTextColor(getResources().getColor(R.color.color_goldtext));
	tvScoreDashStaticB.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	tvHSplace1.setTextColor(getResources().getColor(R.color.color_goldtext));
	tvHSplace2.setTextColor(getResources().getColor(R.color.color_goldtext));
	tvHSplace3.setTextColor(getResources().getColor(R.color.color_goldtext));
	tvHSplace4.setTextColor(getResources().getColor(R.color.color_goldtext));
	tvHSplace5.setTextColor(getResources().getColor(R.color.color_goldtext));
	tvHSplace6.setTextColor(getResources().getColor(R.color.color_goldtext));
	tvHSplace7.setTextColor(getResources().getColor(R.color.color_goldtext));
	tvHSplace8.setTextColor(getResources().getColor(R.color.color_goldtext));
	tvHSplace9.setTextColor(getResources().getColor(R.color.color_goldtext));
	tvHSplace10.setTextColor(getResources().getColor(R.color.color_goldtext));
	tvHSplace1.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	tvHSplace2.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	tvHSplace3.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	tvHSplace4.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	tvHSplace5.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	tvHSplace6.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	tvHSplace7.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	tvHSplace8.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	tvHSplace9.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	tvHSplace10.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	Score1.setTextColor(getResources().getColor(R.color.color_goldtext));
	Score2.setTextColor(getResources().getColor(R.color.color_goldtext));
	Score3.setTextColor(getResources().getColor(R.color.color_goldtext));
	Score4.setTextColor(getResources().getColor(R.color.color_goldtext));
	Score5.setTextColor(getResources().getColor(R.color.color_goldtext));
	Score6.setTextColor(getResources().getColor(R.color.color_goldtext));
	Score7.setTextColor(getResources().getColor(R.color.color_goldtext));
	Score8.setTextColor(getResources().getColor(R.color.color_goldtext));
	Score9.setTextColor(getResources().getColor(R.color.color_goldtext));
	Score10.setTextColor(getResources().getColor(R.color.color_goldtext));
	Score1.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	Score2.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	Score3.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	Score4.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	Score5.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	Score6.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	Score7.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	Score8.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	Score9.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	Score10.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	Time1.setTextColor(getResources().getColor(R.color.color_goldtext));
	Time2.setTextColor(getResources().getColor(R.color.color_goldtext));
	Time3.setTextColor(getResources().getColor(R.color.color_goldtext));
	Time4.setTextColor(getResources().getColor(R.color.color_goldtext));
	Time5.setTextColor(getResources().getColor(R.color.color_goldtext));
	Time6.setTextColor(getResources().getColor(R.color.color_goldtext));
	Time7.setTextColor(getResources().getColor(R.color.color_goldtext));
	Time8.setTextColor(getResources().getColor(R.color.color_goldtext));
	Time9.setTextColor(getResources().getColor(R.color.color_goldtext));
	Time10.setTextColor(getResources().getColor(R.color.color_goldtext));
	Time1.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	Time2.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	Time3.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	Time4.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	Time5.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	Time6.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	Time7.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	Time8.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	Time9.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	Time10.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	tModeOperandB.setTextColor(getResources().getColor(R.color.color_goldtext));
	tModeOperandB.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	tModeTimerB.setTextColor(getResources().getColor(R.color.color_goldtext));
	tModeTimerB.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
	break;
	}
} //------------------------------------------------------BACKGROUND THEME COLORS------------------------------------------------------

@Override
protected void onPause() {
	  super.onPause();	 
	  // After release the pool can no longer play; a later visit gets a new pool from onCreate via
	  // PlaySounds.
	  mSoundPool.release();	   
	  // Finishing here removes this screen from the back stack, so returning to it needs a new
	  // launch with fresh intent extras.
	  finish();
	 }
//------------------------------------------PAUSE THE ACTIVITY------------------------------------------
}
