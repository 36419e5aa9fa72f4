/*
 * Settings screen with two spinners, one for click sounds and one for the background colour, whose
 * selected positions are stored as ints in a private SharedPreferences file. onCreate reads the
 * sound flag, requests a banner ad, applies the saved background, builds the click SoundPool on a
 * worker thread and waits for it, then selects the saved spinner positions. Save and cancel each
 * play a click on a background thread and open MainActivitySM3 50 ms later. Save first writes both
 * positions and reapplies the background. onPause releases the pool and finishes the activity, so
 * each visit builds a fresh one.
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

public class DefaultSettingsMenu extends Activity {

    /**
     * Key under which the click clip's sound ID is kept in mSoundPoolMap; it is static and not
     * final, so every instance shares the same value.
     */
    public static int SOUND_CLIP_BUTTON = 0;
    private SoundPool mSoundPool;
    private SparseIntArray mSoundPoolMap;
    /**
     * 0 lets SoundClip play and any other value silences it; it is read only in onCreate, so
     * saving a new choice does not change this screen's clicks.
     */
    int SoundON;
    LinearLayout root;
    /**
     * Its selected position is saved directly under the sound key, so position 0 means clicks
     * play.
     */
    private Spinner menuoption3;
    /**
     * Its selected position is saved under the colour key, where 0 gives the light blue and 1 the
     * dark blue background.
     */
    private Spinner menuoption5;
    String mKey;
    SharedPreferences mPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_menu_sm3);
        root = (LinearLayout) findViewById(R.id.root_settings);
        menuoption3 = (Spinner) findViewById(R.id.spinMenuSound);
        menuoption5 = (Spinner) findViewById(R.id.spinMenuColour);
        // mKey first names the preferences file, then is reused for the sound key in the next
        // read.
        mKey = getString(R.string.preference_name);
        mPrefs = getSharedPreferences(mKey, MODE_PRIVATE);
        mKey = getString(R.string.pkey_sound);
        SoundON = mPrefs.getInt(mKey, 0);

        // The pool exists before any tap can reach SoundClip because PlaySounds joins its thread,
        // while SetBGTheme and loadUserData return at once and finish on their own threads.
        LoadAds();
        SetBGTheme();
        PlaySounds();
        loadUserData();
    }

    //-----------------------<AD BANNER>--------------------------------
    public void LoadAds()
    {
        // Lookup your AdView
        AdView adView = (AdView) this.findViewById(R.id.ad_space_settings);

        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
        adView.loadAd(adRequest);
    }

    public void PlaySounds()
    {
        Thread playsounds = new Thread()
        {
            public void run() {
                mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
                mSoundPoolMap = new SparseIntArray();
                // The clip is stored under SOUND_CLIP_BUTTON, which is the key the buttons pass to
                // SoundClip. The pool allows up to 10 streams on the music stream.
                mSoundPoolMap.put(SOUND_CLIP_BUTTON, mSoundPool.load(DefaultSettingsMenu.this, R.raw.buttonpop, 1));

            }
        };
        playsounds.start();
        //the buttons and onPause use the pool, so wait for it
        try {
            playsounds.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    // play a sound clip from list of preloaded clips.
    public void SoundClip(int sound)
    {
        AudioManager  mgr = (AudioManager )getSystemService(Context.AUDIO_SERVICE);
        float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Volume is the music stream's current level over its maximum, for example 6 of 15 gives
        // 0.4, used for both the left and right channels.
        float volume = streamVolumeCurrent/streamVolumeMax;

        if(SoundON==0) {
            // Priority 1, no loop, normal rate; the ID comes from the map filled in PlaySounds.
            mSoundPool.play(mSoundPoolMap.get(sound), volume, volume, 1, 0, 1f);
        }
    }

    //----------------------------<Settings Functions>----------------------------------------------

    public void onSaveClicked(View v) {
        // The whole save runs off the UI thread: click, blocking save, background refresh, then
        // the main screen opens 50 ms after the click was triggered.
        Thread saveclick = new Thread() {
            public void run() {
                try {
                    SoundClip(SOUND_CLIP_BUTTON);
                    // saveUserData joins its writer thread, so both values are committed before
                    // SetBGTheme reads the colour back.
                    saveUserData();

                    SetBGTheme();

                    Intent mIntent = new Intent(DefaultSettingsMenu.this, MainActivitySM3.class);
                    Thread.sleep(50);
                    startActivity(mIntent);
                } catch (InterruptedException e) {
                    // An interrupted sleep skips startActivity and leaves the user on this screen.
                    e.printStackTrace();
                }
            }
        };
        saveclick.start();
    }

    public void onCancelClicked(View v) {
        // Nothing is written here, so spinner changes are dropped.
        Thread cancelclick = new Thread() {
            public void run() {
                try {
                    SoundClip(SOUND_CLIP_BUTTON);
                    Intent mIntent = new Intent(DefaultSettingsMenu.this, MainActivitySM3.class);
                    Thread.sleep(50);
                    startActivity(mIntent);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        cancelclick.start();
    }


    /**
     * Reads the colour on a worker thread and posts only the view change to the UI thread; a
     * stored value other than 0 or 1 leaves the background as it is.
     */
    private void SetBGTheme() {

        Thread setbg = new Thread() {
            public void run() {

                String mKey = getString(R.string.preference_name);
                SharedPreferences mPrefs = getSharedPreferences(mKey, MODE_PRIVATE);
                mKey = getString(R.string.pkey_color);
                int BkgrdOption = mPrefs.getInt(mKey, 0);

                switch (BkgrdOption) {
                    case 0:
                        runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                root.setBackgroundResource(R.drawable.bg_lightblue);
                            }
                        });
                        break;
                    case 1:
                        runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                root.setBackgroundResource(R.drawable.bg_darkblue);
                            }
                        });
                        break;
                }
            }
        };
        setbg.start();

    }

    private void loadUserData() {

        Thread loaddata = new Thread() {
            public void run() {


                String mKey = getString(R.string.preference_name);
                SharedPreferences mPrefs = getSharedPreferences(mKey, MODE_PRIVATE);
                mKey = getString(R.string.pkey_sound);
                // A missing key gives 0, so the first item of each spinner is selected.
                final int mSoundValue = mPrefs.getInt(mKey, 0);

                mKey = getString(R.string.pkey_color);
                final int mColourValue = mPrefs.getInt(mKey, 0);

                // The spinners are views, so they are set on the UI thread.
                runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        ((Spinner) findViewById(R.id.spinMenuSound)).setSelection(mSoundValue);
                        ((Spinner) findViewById(R.id.spinMenuColour)).setSelection(mColourValue);
                    }
                });

            }
        };
        loaddata.start();

    }

    private void saveUserData() {

        // Both positions go into one editor and are written together by commit, which writes
        // synchronously.
        Thread savedata = new Thread() {
            public void run() {


                String mKey = getString(R.string.preference_name);
                SharedPreferences mPrefs = getSharedPreferences(mKey, MODE_PRIVATE);
                SharedPreferences.Editor mEditor = mPrefs.edit();

                mKey = getString(R.string.pkey_sound);
                mEditor.putInt(mKey, menuoption3.getSelectedItemPosition());

                mKey = getString(R.string.pkey_color);
                mEditor.putInt(mKey, menuoption5.getSelectedItemPosition());

                mEditor.commit();
            }
        };
        savedata.start();
        //SetBGTheme and the main screen read the saved values, so wait for them
        try {
            savedata.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }



    @Override
    protected void onPause()
    {
        super.onPause();
        // Releasing frees the loaded clip; the pool is not reused because finish follows.
        mSoundPool.release();
        finish();
    }
}
