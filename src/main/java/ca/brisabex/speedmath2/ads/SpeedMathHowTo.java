/*
 * How-to screen that steps through four instruction images. onCreate shows the first image, reads
 * the sound flag, sets the background and builds the click SoundPool, waiting for it. Each
 * next-tap plays a click on a worker thread, bumps the shared page counter under the activity's
 * lock and posts the matching image to the UI thread. Reaching page 5, or pressing cancel, returns
 * to MainActivitySM3 after a click. onPause releases the pool and finishes the activity.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SpeedMathHowTo extends Activity {

    public static int SOUND_CLIP_BUTTON = 0;
    /**
     * Page shown: set to 1 in onCreate, incremented by each next-tap, reset to 0 by
     * HowToCancelFunc.
     */
    int pagenumber;
    ImageView imagename;
    private SoundPool mSoundPool;
    private SparseIntArray mSoundPoolMap;
    int SoundON;
    String mKey;
    SharedPreferences mPrefs;
    LinearLayout root;
    int BkgrdOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speed_math_how_to);
        root = (LinearLayout) findViewById(R.id.root_howto);
        imagename = (ImageView) findViewById(R.id.imageHowTo);
        // Starting at 1 with the first image already shown means the first tap moves to page 2.
        pagenumber = 1;
        imagename.setImageResource(R.drawable.howto_pic1_blue);
        mKey = getString(R.string.preference_name);
        mPrefs = getSharedPreferences(mKey, MODE_PRIVATE);
        mKey = getString(R.string.pkey_sound);
        // 0 lets SoundClip play; read only here.
        SoundON = mPrefs.getInt(mKey, 0);

        SetBGTheme();
        PlaySounds();

    }

    public void PlaySounds()
    {
        Thread playsounds = new Thread()
        {
            public void run() {
                mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
                mSoundPoolMap = new SparseIntArray();
                mSoundPoolMap.put(SOUND_CLIP_BUTTON, mSoundPool.load(SpeedMathHowTo.this, R.raw.buttonpop, 1));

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
        // For example, level 9 of 15 gives 0.6 for both channels.
        float volume = streamVolumeCurrent/streamVolumeMax;

        if(SoundON==0) {
            mSoundPool.play(mSoundPoolMap.get(sound), volume, volume, 1, 0, 1f);
        }

    }


    //--------------------------------<HOW TO PLAY>----------------------------------

    public void HowToNextClick(View v)
    {
        Thread howtonext = new Thread()
        {
            public void run() {
                SoundClip(SOUND_CLIP_BUTTON);
                // Local copy of the counter taken inside the lock, so the switch acts on this
                // tap's own value even if another tap increments the counter meanwhile.
                int page;
                // Quick taps each move one page.
                synchronized (SpeedMathHowTo.this) {
                    page = ++pagenumber;
                }

                // From page 1 the taps give 2, 3 and 4, then 5, which leaves the screen. Case 1 is
                // reached only after HowToCancelFunc has set the counter to 0, and values above 5
                // match no case and do nothing.
                switch(page) {
                    case 1:
                        runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                imagename.setImageResource(R.drawable.howto_pic1_blue);
                            }
                        });
                        break;
                    case 2:
                        runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                imagename.setImageResource(R.drawable.howto_pic2_blue);
                            }
                        });
                        break;
                    case 3:
                        runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                imagename.setImageResource(R.drawable.howto_pic3_blue);
                            }
                        });
                        break;
                    case 4:
                        runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                imagename.setImageResource(R.drawable.howto_pic4_blue);
                            }
                        });
                        break;
                    case 5:
                        // HowToCancelFunc plays its own click, so this last tap sounds twice.
                        HowToCancelFunc();
                        break;
                }
            }
        };
        howtonext.start();
    }

    public void HowToCancelFunc()
    {
        Thread howtocancel = new Thread()
        {
            public void run()
            {

                SoundClip(SOUND_CLIP_BUTTON);
                // Reset so that a later next-tap would show page 1.
                pagenumber = 0;
                Intent myIntent = new Intent(SpeedMathHowTo.this, MainActivitySM3.class);
                try {
                    // An interrupted sleep still falls through to startActivity.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                startActivity(myIntent);

            }
        };
        howtocancel.start();
    }

    /**
     * Button handler for cancel; the page reset and navigation happen in HowToCancelFunc.
     */
    public void HowToCancelClick(View v)
    {
        HowToCancelFunc();
    }

    /**
     * Called from onCreate on the UI thread; values other than 0 or 1 keep the layout's
     * background.
     */
    public void SetBGTheme()
    {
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

    @Override
    protected void onPause()
    {
        super.onPause();
        mSoundPool.release();
        // Finishing here means a later visit starts again from page 1 with a new pool.
        finish();
    }
}
