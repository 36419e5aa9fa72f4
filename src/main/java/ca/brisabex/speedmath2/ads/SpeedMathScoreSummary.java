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

import java.util.ArrayList;
import java.util.Collections;

/**
 * Shows the results of a finished round and merges them into a top-10 list kept in
 * SharedPreferences for each operand/timer pair.
 */
public class SpeedMathScoreSummary extends Activity {
	public static int SOUND_CLIP_BUTTON = 0;
	int iFinishedQs,iCorrectQs,SoundON,iOperandOption,iTimerOption,BkgrdOption;
	long iFinishTime;
	String mKey;
	SharedPreferences mPrefs;
	TextView tModeOperand, tModeTimer, tCorrectQs, tTotalQs1, tTotalQs2, tFinishedQs, tFinishTime; 
	TextView tvScoreSummary1, tvScoreSummary2, tvScoreSummary3, tvScoreSummary4, tvScoreSummary5, tvScoreSummary6;
	TextView tvScoreSummary7, tvScoreDashStatic, tvDividerStatic;
	LinearLayout root;
	private SoundPool mSoundPool;
	private SparseIntArray mSoundPoolMap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.speed_math_score_summary);
		root = (LinearLayout)findViewById(R.id.root_scoresum);

		tModeOperand = (TextView)findViewById(R.id.tvScoreOperandLevel);
		tModeTimer = (TextView)findViewById(R.id.tvScoreTimerLevel);
		tCorrectQs = (TextView)findViewById(R.id.tvScoreCorrectQs);
		tFinishedQs = (TextView)findViewById(R.id.tvScoreAnsweredQs);
		tTotalQs1 = (TextView)findViewById(R.id.tvScoreTotalQs1);
		tTotalQs2 = (TextView) findViewById(R.id.tvScoreTotalQs2);
		tFinishTime=(TextView)findViewById(R.id.tvScoreFinalTime);
		tvScoreSummary7 = (TextView)findViewById(R.id.tvScoreSummary7);
		tvScoreDashStatic = (TextView)findViewById(R.id.tvScoreDashStatic);
		tvScoreSummary1 = (TextView)findViewById(R.id.tvScoreSummary1);
		tvDividerStatic = (TextView)findViewById(R.id.tvDividerStatic);
		tvScoreSummary2 = (TextView)findViewById(R.id.tvScoreSummary2);
		tvScoreSummary3 = (TextView)findViewById(R.id.tvScoreSummary3);
		tvScoreSummary4 = (TextView)findViewById(R.id.tvScoreSummary4);
		tvScoreSummary5 = (TextView)findViewById(R.id.tvScoreSummary5);
		tvScoreSummary6 = (TextView)findViewById(R.id.tvScoreSummary6);
		
		mKey = getString(R.string.preference_name);
		mPrefs = getSharedPreferences(mKey, Activity.MODE_PRIVATE);
		//retrieves sound preference from Shared Pref value
		mKey = getString(R.string.pkey_sound);
		SoundON =mPrefs.getInt(mKey,0);
		
		// This must run before CompareScore and SetScorePageVariables. Both read the fields it
		// fills, and it joins its thread before returning.
		GameImportInfo(); //Get the intent from the game and get all the relevant info from it
		SetBGTheme(); //load the background bkgrd image set by user prefs
		//open the file for the button-pop sound in a separate thread, and queue up the sound pool
		PlaySounds();
		CompareScore(); //merges the current session's score into the stored high score list
		SetScorePageVariables(); //Takes all the data pulled from the game, and formats/assigns them to the TextViews
	}
	//Import the Intent that started this activity, and retrieve the five pieces of info from the game
	public void GameImportInfo(){
		Thread gameimport = new Thread(){
			public void run(){
				Intent GameImportIntentScore = getIntent();
				if(GameImportIntentScore!=null){
					// Every extra defaults to 0 when absent. A bare intent therefore shows
					// Addition/Easy with a zero score and 0 m 00 s.
					iOperandOption = GameImportIntentScore.getIntExtra(MainSpeedMathGame.KEY_OPERAND_SCORE_GAME, 0);
					iTimerOption = GameImportIntentScore.getIntExtra(MainSpeedMathGame.KEY_TIMER_SCORE_GAME, 0);
					iFinishedQs = GameImportIntentScore.getIntExtra(MainSpeedMathGame.KEY_NUMBER_ANSWERED, 0);
					iCorrectQs = GameImportIntentScore.getIntExtra(MainSpeedMathGame.KEY_NUMBER_CORRECT, 0);
					iFinishTime = GameImportIntentScore.getLongExtra(MainSpeedMathGame.KEY_TIME_TAKEN, 0);
				}
			}
		};gameimport.start();
		//the imported values are read right after this call, so wait for them
		try{
			gameimport.join();
			} catch(InterruptedException e){
		e.printStackTrace();
			}
	}
	
	public void PlaySounds(){
		Thread playsounds = new Thread(){
			public void run(){
				mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		        mSoundPoolMap = new SparseIntArray();
		        mSoundPoolMap.put(SOUND_CLIP_BUTTON,mSoundPool.load(SpeedMathScoreSummary.this, R.raw.buttonpop, 1));
			}
		};playsounds.start();
		//the buttons and onPause use the pool, so wait for it
		try{
			playsounds.join();
		} catch(InterruptedException e){
			e.printStackTrace();
		}
	}
	
	public void SoundClip(int sound){
		AudioManager mgr = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float volume = streamVolumeCurrent/streamVolumeMax;
		// SoundON of 0 means sound is on, matching the menu screen.
		if (SoundON == 0)
		mSoundPool.play(mSoundPoolMap.get(sound), volume, volume, 1, 0, 1f);
	}
	
	public void SetScorePageVariables(){
		tCorrectQs.setText(""+iCorrectQs);
		tFinishedQs.setText(""+iFinishedQs);
		// The question total is fixed at 30 and is not read from the intent.
		tTotalQs1.setText("30");
		tTotalQs2.setText("30");
		// iFinishTime is split into minutes and seconds, with seconds padded to two digits. For
		// example, 125 shows as "2 m 05 s".
		tFinishTime.setText("" + iFinishTime/60 + " m " + String.format("%02d", (iFinishTime%60)) + " s" );
		// Operand and timer positions 0-3 follow the menu spinners' order. Other values leave the
		// text as the layout set it.
		switch(iOperandOption){
		case 0:
			tModeOperand.setText("Addition");
			break;
		case 1:
			tModeOperand.setText("Subtraction");
			break;
		case 2:
			tModeOperand.setText("Multiplication");
			break;
		case 3:
			tModeOperand.setText("Division");
			break;
		}
		switch (iTimerOption){
		case 0:
			tModeTimer.setText("Easy");
			break;
		case 1:
			tModeTimer.setText("Normal");
			break;
		case 2:
			tModeTimer.setText("Hard");
			break;
		case 3:
			tModeTimer.setText("Expert");
			break;
		}
	}//ends SetScorePageVariables()
	
	public void ScorePlayAgain(View v){
		Thread playagain = new Thread(){
			public void run(){
				SoundClip(SOUND_CLIP_BUTTON);
				// This screen is not finished here. onPause finishes it once the menu covers it.
				Intent StartGameIntent1 = new Intent(SpeedMathScoreSummary.this, SpeedMathMenu1.class);
				try{
					Thread.sleep(50);
					} catch(InterruptedException e){
				e.printStackTrace();
					}
				startActivity(StartGameIntent1);
			}
		};playagain.start();
	}
	
	public void ScoreReturnToMain(View v){
		Thread playcancel = new Thread(){
			public void run(){
				SoundClip(SOUND_CLIP_BUTTON);
				Intent StartMainIntent1 = new Intent(SpeedMathScoreSummary.this, MainActivitySM3.class);
				try{
					Thread.sleep(50);
					} catch(InterruptedException e){
				e.printStackTrace();
					}
				startActivity(StartMainIntent1);
			}
		};playcancel.start();
	}//ends ScoreReturnToMain()
	
	public void CompareScore(){
		Thread scorecompare = new Thread(){
			public void run(){
				//Open the preference_name file
				String mKey = getString(R.string.preference_name);
				SharedPreferences mPrefs = getSharedPreferences(mKey, Activity.MODE_PRIVATE);
				SharedPreferences.Editor mEditor = mPrefs.edit();
				//load up all 10 list items
				ArrayList<GameScore> HoldingScores = new ArrayList<GameScore>();
				//add 10 zero scores
				for(int j=0; j<10; j++){
					// The list is pre-filled because set(i-1) below needs the index to exist
					// already.
					HoldingScores.add(new GameScore(0,0));
				}//ends for j loop
				//fill Holding Scores, lists 1-10, from the stored values; index 10 will hold the new score
				for(int i=1;i<11;i++){
					// Keys are built per mode and slot. For example, operand 2, timer 1, slot 3
					// gives "pkey_hs_2_1_score3" and "pkey_hs_2_1_time3". Slots run from 1 to 10.
					mKey = "pkey_hs_"+iOperandOption+"_"+iTimerOption+"_score"+i;
					// Slots never written read as score 0, time 0, so a new mode starts with ten
					// zero entries.
					int scoretemp = mPrefs.getInt(mKey, 0);
					mKey = "pkey_hs_"+iOperandOption+"_"+iTimerOption+"_time"+i;
					long timetemp = mPrefs.getLong(mKey, 0);
					HoldingScores.set(i-1, new GameScore(scoretemp,timetemp)); 		
				} //ends i for loop

				//Create a new GameScore item w/score and time and insert it at the end of the list. 
				HoldingScores.add(new GameScore(iCorrectQs,iFinishTime));
				//sort the List once, and remove the last item (index 10) so only the top 10 remain
				Collections.sort(HoldingScores);
				HoldingScores.remove(10);
				//Loop to rewrite the preference name section with the latest 10 values
				for(int i=1;i<11;i++){
					mKey = "pkey_hs_"+iOperandOption+"_"+iTimerOption+"_score"+i;
					mEditor.putInt(mKey,HoldingScores.get(i-1).score);
					mKey = "pkey_hs_"+iOperandOption+"_"+iTimerOption+"_time"+i;
					mEditor.putLong(mKey,HoldingScores.get(i-1).time);
					// Commits on every pass. After the loop all ten slots are written, each commit
					// carrying every put made so far.
					mEditor.commit();
				} //ends i for loop
			} //ends public void run()		
		};scorecompare.start();
	}//ends CompareScore()
	
	public void SetBGTheme(){
		String mKey = getString(R.string.preference_name);
		SharedPreferences mPrefs = getSharedPreferences(mKey, Activity.MODE_PRIVATE);
		mKey = getString(R.string.pkey_color);
		BkgrdOption =mPrefs.getInt(mKey,0);
		//Writes the color over the initial bg theme color for preference setting in mPrefs
		switch (BkgrdOption){
		// The light theme uses black text with shadow radius 0, which draws no shadow.
		case 0:
			//Sets the BG color
			root.setBackgroundResource(R.drawable.bg_lightblue);
			//sets the Header text fields
			tvScoreSummary7.setTextColor(getResources().getColor(R.color.color_blacktext));
			tvScoreDashStatic.setTextColor(getResources().getColor(R.color.color_blacktext));
			tvScoreDashStatic.setShadowLayer(0, 0, 0, R.color.color_blacktext);
			//Right hand side Header Text Color
			tvScoreSummary1.setTextColor(getResources().getColor(R.color.color_blacktext));
			tvDividerStatic.setTextColor(getResources().getColor(R.color.color_blacktext));
			tvDividerStatic.setShadowLayer(0, 0, 0, R.color.color_blacktext);
			//All the regular text fields
			tvScoreSummary2.setTextColor(getResources().getColor(R.color.color_blacktext));
			tvScoreSummary3.setTextColor(getResources().getColor(R.color.color_blacktext));
			tvScoreSummary4.setTextColor(getResources().getColor(R.color.color_blacktext));
			tvScoreSummary5.setTextColor(getResources().getColor(R.color.color_blacktext));
			tvScoreSummary6.setTextColor(getResources().getColor(R.color.color_blacktext));
			tvScoreSummary1.setShadowLayer(0, 0, 0, R.color.color_blacktext);
			tvScoreSummary2.setShadowLayer(0, 0, 0, R.color.color_blacktext);
			tvScoreSummary3.setShadowLayer(0, 0, 0, R.color.color_blacktext);
			tvScoreSummary4.setShadowLayer(0, 0, 0, R.color.color_blacktext);
			tvScoreSummary5.setShadowLayer(0, 0, 0, R.color.color_blacktext);
			tvScoreSummary6.setShadowLayer(0, 0, 0, R.color.color_blacktext);
			tvScoreSummary7.setShadowLayer(0, 0, 0, R.color.color_blacktext);
			//All the dynamic fields
			tModeOperand.setTextColor(getResources().getColor(R.color.color_blacktext));
			tModeOperand.setShadowLayer(0, 0, 0, R.color.color_blacktext);
			tModeTimer.setTextColor(getResources().getColor(R.color.color_blacktext));
			tModeTimer.setShadowLayer(0, 0, 0, R.color.color_blacktext);
			tCorrectQs.setTextColor(getResources().getColor(R.color.color_blacktext));
			tCorrectQs.setShadowLayer(0, 0, 0, R.color.color_blacktext);
			tFinishedQs.setTextColor(getResources().getColor(R.color.color_blacktext));
			tFinishedQs.setShadowLayer(0, 0, 0, R.color.color_blacktext);
			tTotalQs1.setTextColor(getResources().getColor(R.color.color_blacktext));
			tTotalQs1.setShadowLayer(0, 0, 0, R.color.color_blacktext);
			tTotalQs2.setTextColor(getResources().getColor(R.color.color_blacktext));
			tTotalQs2.setShadowLayer(0, 0, 0, R.color.color_blacktext);
			tFinishTime.setTextColor(getResources().getColor(R.color.color_blacktext));
			tFinishTime.setShadowLayer(0, 0, 0, R.color.color_blacktext);
			break;

		// The dark theme uses gold text with a radius-5 shadow and no offset, giving a glow behind
		// each field.
		case 1:
			//sets the BG Color
			root.setBackgroundResource(R.drawable.bg_darkblue);
			//sets the Header text fields
			tvScoreSummary7.setTextColor(getResources().getColor(R.color.color_goldtext));
			tvScoreDashStatic.setTextColor(getResources().getColor(R.color.color_goldtext));
			tvScoreDashStatic.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
			//Right hand side Header Text Color
			tvScoreSummary1.setTextColor(getResources().getColor(R.color.color_goldtext));
			tvDividerStatic.setTextColor(getResources().getColor(R.color.color_goldtext));
			tvDividerStatic.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
			//All the regular text fields
			tvScoreSummary2.setTextColor(getResources().getColor(R.color.color_goldtext));
			tvScoreSummary3.setTextColor(getResources().getColor(R.color.color_goldtext));
			tvScoreSummary4.setTextColor(getResources().getColor(R.color.color_goldtext));
			tvScoreSummary5.setTextColor(getResources().getColor(R.color.color_goldtext));
			tvScoreSummary6.setTextColor(getResources().getColor(R.color.color_goldtext));
			tvScoreSummary1.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
			tvScoreSummary2.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
			tvScoreSummary3.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
			tvScoreSummary4.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
			tvScoreSummary5.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
			tvScoreSummary6.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
			tvScoreSummary7.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
			//All the dynamic fields
			tModeOperand.setTextColor(getResources().getColor(R.color.color_goldtext));
			tModeOperand.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
			tModeTimer.setTextColor(getResources().getColor(R.color.color_goldtext));
			tModeTimer.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
			tCorrectQs.setTextColor(getResources().getColor(R.color.color_goldtext));
			tCorrectQs.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
			tFinishedQs.setTextColor(getResources().getColor(R.color.color_goldtext));
			tFinishedQs.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
			tTotalQs1.setTextColor(getResources().getColor(R.color.color_goldtext));
			tTotalQs1.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
			tTotalQs2.setTextColor(getResources().getColor(R.color.color_goldtext));
			tTotalQs2.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
			tFinishTime.setTextColor(getResources().getColor(R.color.color_goldtext));
			tFinishTime.setShadowLayer(5, 0, 0, getResources().getColor(R.color.color_blacktext));
			break;
		}//ends switch(BkgrdOption)	
	}//ends SetBGTheme()

	@Override
	protected void onPause()
	{
		super.onPause();
		// As in the menu, a pause releases the pool and ends this screen. Leaving it by any route
		// means a new instance next time.
		mSoundPool.release();
		finish();
	}
	
}
