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

/**
 * Menu screen where the player picks an operand and a timer level. Starting a round passes the two
 * spinner positions to MainSpeedMathGame.
 */
public class SpeedMathMenu1 extends Activity {
	public static final String KEY_OPERAND = "operand_symbol"; //intent key for the operand selection
	public static final String KEY_TIMER = "timer_selected"; //intent key for the timer selection
	private Spinner menuoption1; //holds operand selection
	private Spinner menuoption2; //holds timer selection
	public static int SOUND_CLIP_BUTTON = 0; //value to pass to SoundClip() method to play button clip
	private SoundPool mSoundPool; //holds sound pool
	private SparseIntArray mSoundPoolMap; //maps clip ids to loaded sound ids
	String mKey; //holds shared_prefs mKey values
	SharedPreferences mPrefs; // holds mPrefs variable
	
	int menu1, menu2, SoundON, BkgrdOption; //holds Spinner positions and preference values, i.e. ints
	LinearLayout root;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.speed_math_menu1);
		root = (LinearLayout)findViewById(R.id.root_menu1);

		menu1= 0;
		menu2= 0;
		menuoption1 = (Spinner)findViewById(R.id.spinMenuOperand);
		menuoption2 = (Spinner)findViewById(R.id.spinMenuTimer);

		mKey = getString(R.string.preference_name);
		mPrefs = getSharedPreferences(mKey, Activity.MODE_PRIVATE);
		//retrieves sound preference from Shared Pref value
		mKey = getString(R.string.pkey_sound);
		// A stored value of 0 means sound is on. A missing preference also reads as 0, so sound
		// defaults to on.
		SoundON =mPrefs.getInt(mKey,0);
		
		LoadAds(); //load ads
		SetBGTheme(); //load the background bkgrd image set by user pref's
		//open the file for the button-pop sound in a separate thread, and queue up the sound pool
		PlaySounds(); // start playsounds
	}//ends onCreate
	
	public void LoadAds(){
		AdView adView = (AdView)findViewById(R.id.ad_space_menu1);
		// Tags the ad request for child-directed treatment.
		AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
		adView.loadAd(adRequest);
	}
	
	public void PlaySounds(){
		Thread playsounds = new Thread(){
			public void run(){
				// The pool is built and the clip loaded off the UI thread. The map key
				// SOUND_CLIP_BUTTON (0) holds the id returned by load().
				mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		        mSoundPoolMap = new SparseIntArray();
		        mSoundPoolMap.put(SOUND_CLIP_BUTTON,mSoundPool.load(SpeedMathMenu1.this, R.raw.buttonpop, 1));
			}
		};playsounds.start();
		//the buttons and onPause use the pool, so wait for it
		try{
			playsounds.join();
		} catch(InterruptedException e){
			e.printStackTrace();
		}
	}
	
	//plays the given sound clip at the current music volume, if sound is on
	public void SoundClip(int sound){
		AudioManager mgr = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Playback volume is the music stream's share of its maximum. For example, 6 of 15 gives
		// 0.4, applied to both channels.
		float volume = streamVolumeCurrent/streamVolumeMax;
		// Only SoundON == 0 plays the clip; any other value keeps it silent.
		if (SoundON == 0)
		mSoundPool.play(mSoundPoolMap.get(sound), volume, volume, 1, 0, 1f);
	}
	
	public void startgameclick(View v){
		Thread startgame = new Thread(){
			public void run(){
				SoundClip(SOUND_CLIP_BUTTON);
				menu1=menuoption1.getSelectedItemPosition();
				menu2=menuoption2.getSelectedItemPosition();
				Intent GameIntent = new Intent(SpeedMathMenu1.this, MainSpeedMathGame.class);
				// The extras are spinner positions, not labels. The receiver must read them under
				// KEY_OPERAND and KEY_TIMER.
				GameIntent.putExtra(KEY_OPERAND, menu1);
				GameIntent.putExtra(KEY_TIMER, menu2);
				try{
					// Waits 50 ms after the clip is triggered before the game screen is started.
					Thread.sleep(50);
					} catch(InterruptedException e){
				e.printStackTrace();
					}
				startActivity(GameIntent);
			}
		};startgame.start();
	}
	
	public void cancelgameclick(View v){	
		Thread cancelgame = new Thread(){
			public void run(){
				SoundClip(SOUND_CLIP_BUTTON);
				Intent mIntent = new Intent(SpeedMathMenu1.this, MainActivitySM3.class);
				try{
					Thread.sleep(50);
					} catch(InterruptedException e){
				e.printStackTrace();
					}
				startActivity(mIntent);
				finish();
			}
		};cancelgame.start();
	}
	
	public void SetBGTheme(){
		//retrieval of BG theme color choice
		String mKey = getString(R.string.preference_name);
		SharedPreferences mPrefs = getSharedPreferences(mKey, Activity.MODE_PRIVATE);
		mKey = getString(R.string.pkey_color);
		BkgrdOption =mPrefs.getInt(mKey,0);
		//Writes the color over the initial bg theme color for preference setting in mPrefs
		switch (BkgrdOption){
		case 0:
			root.setBackgroundResource(R.drawable.bg_lightblue);
			break;
		case 1:
			root.setBackgroundResource(R.drawable.bg_darkblue);
			break;
		}//ends switch(BkgrdOption)
	}//ends SetBGTheme()	
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// The pool is released and the screen finished on every pause. Coming back means a fresh
		// onCreate and a fresh pool.
		mSoundPool.release();
		finish();
	}
	

}
