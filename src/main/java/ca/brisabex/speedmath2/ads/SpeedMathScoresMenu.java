/*
 * Runs the scores menu screen, where the player picks an operand and a timer from two spinners,
 * then either opens the scores screen with those choices or returns to the main menu. On creation
 * it reads the sound and background preferences from one private preference file, requests a
 * child-directed banner ad, builds the click-sound pool and applies the background. Each button
 * handler works on a new thread: it plays the click, waits 50 ms, then starts the next activity.
 * Pausing releases the sound pool and finishes the activity.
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
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SpeedMathScoresMenu extends Activity {

	/**
	 * Extra keys carrying the zero-based spinner positions to the scores screen.
	 */
	public static final String KEY_OPERAND_SCORE = "operand_symbol_score";
	public static final String KEY_TIMER_SCORE = "timer_selected_score";
	
	/**
	 * Key into mSoundPoolMap, not a SoundPool sample ID.
	 */
	public static int SOUND_CLIP_BUTTON =0;
	int menu1score;
	int menu2score;
	private Spinner menuoption1score;
    private Spinner menuoption2score;
    String mKey;
	SharedPreferences mPrefs;
	/**
	 * Read once in onCreate; 0 means sound is enabled.
	 */
	int SoundON;
	private SoundPool mSoundPool;
	private SparseIntArray mSoundPoolMap;
	LinearLayout root;
	int BkgrdOption;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.speed_math_scores1);
		
		root= (LinearLayout) findViewById(R.id.root_scores1);
		
		menuoption1score= (Spinner) findViewById(R.id.spinMenuOperandScore);
    	menuoption2score= (Spinner) findViewById(R.id.spinMenuTimerScore);
    	
    	menu1score=0;
    	menu2score=0;
		
		mKey = getString(R.string.preference_name);
	    mPrefs = getSharedPreferences(mKey,Context.MODE_PRIVATE);
	    mKey = getString(R.string.pkey_sound);
	    // Defaults to 0, so sound is on until the preference is saved.
	    SoundON = mPrefs.getInt(mKey, 0);
		
		// SetBGTheme relies on root, which was assigned above.
		LoadAds();
		PlaySounds();
		SetBGTheme();
	}
	
	public void LoadAds()
	{
		AdView mAdView = (AdView) findViewById(R.id.ad_space_scores1);
		AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
		
		mAdView.loadAd(adRequest);
	}
	
	public void PlaySounds()
	{
		Thread playsounds=new Thread(){
        	
        	@Override
        	public void run(){
		
		       mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0); 
		 	   mSoundPoolMap = new SparseIntArray();
		 	   mSoundPoolMap.put(SOUND_CLIP_BUTTON, mSoundPool.load(SpeedMathScoresMenu.this, R.raw.buttonpop,1));
        	}
		};
		playsounds.start();
		//the buttons and onPause use the pool, so wait for it
		try {
			// join blocks the UI thread until the pool and map exist, so SoundClip and onPause
			// never see them null.
			playsounds.join();
		} catch (InterruptedException e){
			e.printStackTrace();
		}
	}
	
	public void SoundClip(int sound)
	{
		AudioManager mgr = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
	    float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	    // Example: a current volume of 6 and a maximum of 15 give 0.4 for both channels.
	    float volume = streamVolumeCurrent / streamVolumeMax;
	    
	    // a stored value of 0 means sound is enabled
	    if(SoundON==0)
	    {
	    	// The map turns the clip key into the loaded sample ID; priority 1, no loop, normal
	    	// rate.
	    	mSoundPool.play(mSoundPoolMap.get(sound), volume, volume, 1, 0, 1.0f);
	    }
	}
	
	
	public void buttoncheckscoresclick(View v)
    {
		Thread checkscore=new Thread(){
        	
        	@Override
        	public void run(){
		
		SoundClip(SOUND_CLIP_BUTTON);
		
		// Positions are zero-based, so the third entry sends 2.
		menu1score=menuoption1score.getSelectedItemPosition();
		menu2score=menuoption2score.getSelectedItemPosition();
		
		
		Intent ScoresIntent = new Intent(SpeedMathScoresMenu.this, SpeedMathScores.class);
			
			ScoresIntent.putExtra(KEY_OPERAND_SCORE,menu1score);
			ScoresIntent.putExtra(KEY_TIMER_SCORE,menu2score);
			
			try {
				// The 50 ms pause lets the click start before the next activity opens.
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			startActivity(ScoresIntent);
        	}
		};
		checkscore.start();
    }
	
	
	public void buttongobackscoreclick(View v)
    {
		Thread scorecheckgoback=new Thread(){
        	
        	@Override
        	public void run(){
		
		SoundClip(SOUND_CLIP_BUTTON);
		
        Intent mIntent = new Intent(SpeedMathScoresMenu.this, MainActivitySM3.class);
			
			try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				startActivity(mIntent);

				// Finishing here means going back from the main menu does not return to this
				// screen.
				finish();
        	}
		};
		scorecheckgoback.start();
    }
	
	public void SetBGTheme()
	{
		String mKey = getString(R.string.preference_name);
		SharedPreferences mPrefs = getSharedPreferences(mKey,Context.MODE_PRIVATE);
	    mKey = getString(R.string.pkey_color);
	    BkgrdOption = mPrefs.getInt(mKey,0);

	    // Any stored value other than 0 or 1 keeps the layout's own background.
	    switch(BkgrdOption)
	    {
	    case 0:
	    		root.setBackgroundResource(R.drawable.bg_lightblue);
	    		break;
	    		
	    case 1:
	    		root.setBackgroundResource(R.drawable.bg_darkblue);
	    		break;
	    		
	    }
	}
	
	@Override
    protected void onPause() {
        super.onPause();
        // The pool is released on every pause, and finish() follows, so this instance never reuses
        // it.
        mSoundPool.release();
        finish();

}	
	
}
