/*
 * Main menu: onCreate reads the sound flag, requests a banner ad, sets the background from the
 * saved colour and builds the click SoundPool. Each of the five buttons plays a click on its own
 * thread and, 50 ms later, opens the game, scores, how-to or settings screen, or sends the task to
 * the back. onPause releases the pool and onResume rebuilds it through StartMusicCheck.
 * StartMusicCheck also re-reads the sound flag, so a choice saved in settings applies when this
 * screen resumes.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivitySM3 extends Activity {

    /**
     * Key for the click clip's sound ID in mSoundPoolMap.
     */
    public static int SOUND_CLIP_BUTTON = 0;
    private SoundPool mSoundPool;
    private SparseIntArray mSoundPoolMap;
    String mKey;
    SharedPreferences mPrefs;
    int BkgrdOption;
    /**
     * 0 lets SoundClip play; refreshed from preferences by every StartMusicCheck.
     */
    int SoundON;
    LinearLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activity_sm3);
        root = (LinearLayout) findViewById(R.id.root_main);
        mKey = getString(R.string.preference_name);
        mPrefs = getSharedPreferences(mKey, MODE_PRIVATE);
        mKey = getString(R.string.pkey_sound);
        // This first read is overwritten by StartMusicCheck, called just below and again in
        // onResume.
        SoundON = mPrefs.getInt(mKey, 0);


        LoadAds();
        SetBGTheme();
        StartMusicCheck();

    }

    //-----------------------<AD BANNER>--------------------------------
    public void LoadAds()
    {
        // Lookup your AdView
        AdView adView = (AdView) this.findViewById(R.id.ad_space_maintitle);

        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
        adView.loadAd(adRequest);

    }

    //------------------<Sound Functions and Background Theme>---------------------------------

    public void StartMusicCheck() {

        // Runs from onCreate and from every onResume; the calling thread is blocked until the pool
        // and map are replaced.
        Thread startmusic = new Thread() {
            public void run() {
                String mKey = getString(R.string.preference_name);
                SharedPreferences mPrefs = getSharedPreferences(mKey, MODE_PRIVATE);
                mKey = getString(R.string.pkey_sound);
                // Re-read here so returning from the settings screen picks up a changed sound
                // choice.
                SoundON = mPrefs.getInt(mKey, 0);

                // onCreate and the first onResume both get here, so an earlier pool is released.
                if (mSoundPool != null) {
                    mSoundPool.release();
                }
                mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
                // A new map is made with each pool, since sound IDs belong to the pool that loaded
                // them.
                mSoundPoolMap = new SparseIntArray();
                mSoundPoolMap.put(SOUND_CLIP_BUTTON, mSoundPool.load(
                        MainActivitySM3.this, R.raw.buttonpop, 1));

            }
        };
        startmusic.start();
        //the menu buttons and onPause use the pool, so wait for it
        try {
            startmusic.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    // play a sound clip from list of preloaded clips.
    public void SoundClip(int sound) {
        AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // For example, level 3 of 15 gives 0.2, applied to both channels.
        float volume = streamVolumeCurrent / streamVolumeMax;

        if(SoundON==0) {
            // Priority 1, no loop, normal playback rate.
            mSoundPool.play(mSoundPoolMap.get(sound), volume, volume, 1, 0,
                    1f);
        }
    }

    /**
     * Runs on the calling thread and is called only from onCreate, so each instance reads the
     * colour once; values other than 0 or 1 keep the layout's own background.
     */
    public void SetBGTheme() {
        String mKey = getString(R.string.preference_name);
        SharedPreferences mPrefs = getSharedPreferences(mKey, MODE_PRIVATE);
        mKey = getString(R.string.pkey_color);
        BkgrdOption = mPrefs.getInt(mKey, 0);

        switch (BkgrdOption) {
            case 0:
                root.setBackgroundResource(R.drawable.bg_lightblue);
                break;
            case 1:
                root.setBackgroundResource(R.drawable.bg_darkblue);
                break;
        }
    }

    //-------------------------Button Functions-----------------------------

    public void menu1click(View v) {
        // The click runs off the UI thread so the 50 ms pause before startActivity does not block
        // taps, and an interrupted sleep skips the new screen; the other menu handlers follow the
        // same steps.
        Thread menu1click = new Thread() {
            public void run() {
                try {
                    SoundClip(SOUND_CLIP_BUTTON);
                    Intent StartGameIntent = new Intent(MainActivitySM3.this, SpeedMathMenu1.class);
                    Thread.sleep(50);
                    startActivity(StartGameIntent);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        };
        menu1click.start();
    }

    public void menu2click(View v) {
        Thread menu2click = new Thread() {
            public void run() {
                try {
                    SoundClip(SOUND_CLIP_BUTTON);
                    Intent ourIntent = new Intent(MainActivitySM3.this, SpeedMathScoresMenu.class);
                    Thread.sleep(50);
                    startActivity(ourIntent);


                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        menu2click.start();

    }

    public void menu3click(View v) {
        Thread menu3click = new Thread() {
            public void run() {
                try {
                    SoundClip(SOUND_CLIP_BUTTON);
                    Intent ourIntent = new Intent(MainActivitySM3.this, SpeedMathHowTo.class);
                    Thread.sleep(50);
                    startActivity(ourIntent);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        menu3click.start();

    }

    public void menu4click(View v) {
        Thread menu4click = new Thread() {
            public void run() {
                try {
                    SoundClip(SOUND_CLIP_BUTTON);
                    Intent ourIntent = new Intent(MainActivitySM3.this, DefaultSettingsMenu.class);
                    Thread.sleep(50);
                    startActivity(ourIntent);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        menu4click.start();
    }

    public void menu5click(View v) {
        Thread menu5click = new Thread() {
            public void run() {
                try {
                    SoundClip(SOUND_CLIP_BUTTON);
                    Thread.sleep(50);
                    // Moves the whole task to the back instead of finishing, so the activity stays
                    // alive and onResume rebuilds the pool when it returns.
                    moveTaskToBack(true);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        menu5click.start();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        StartMusicCheck();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // The pool is rebuilt by StartMusicCheck in onResume.
        mSoundPool.release();
    }

}
