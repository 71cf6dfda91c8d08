/*
 * Shows one image full screen for an exposure, dimming or lighting the window around it as keys
 * are pressed. onResume reads the image URI and an exposure duration from the launching intent,
 * builds a color filter, mirroring and scale from shared preferences, and passes the URI to
 * ExposeImageLoader; the show methods switch between progress, image with description, blank and
 * bare image, setting brightness to match. Volume and power keys step through the sequence: blank
 * the screen with a partial wake lock, post ExposeStartRunnable once, then finish when exitReady
 * is set. onPause releases the lock and closes the activity.
 */
package org.ralralor.paperlabapp;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class ExposeActivity extends Activity {
    private final String tag = ExposeActivity.class.getSimpleName();

    int exposeDurationMs;
    /**
     * Preference percentage divided by 100, set in onResume: "150" gives 1.5, a non-numeric string
     * gives 1.0.
     */
    double scale;
    /**
     * exitPending keeps a second key press from posting another ExposeStartRunnable; exitReady
     * makes the next press call finish. onCreate clears both.
     */
    boolean exitPending;
    boolean exitReady;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;

    final void showProgress() {
        findViewById(R.id.imageExpose).setVisibility(View.INVISIBLE);
        findViewById(R.id.progressImage).setVisibility(View.VISIBLE);
        findViewById(R.id.layoutDescription).setVisibility(View.INVISIBLE);
        // No override hands brightness back to the system default while loading.
        setScreenBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
    }

    final void showImage() {
        findViewById(R.id.imageExpose).setVisibility(View.VISIBLE);
        findViewById(R.id.progressImage).setVisibility(View.INVISIBLE);
        findViewById(R.id.layoutDescription).setVisibility(View.VISIBLE);
        // The description layout's visibility doubles as state for onKeyDown: of the four show
        // methods only this one makes it visible, so the next key press blanks the screen.
        setScreenBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL);
    }

    final void showBlankAndHoldWakeLock() {
        // A step still due after the screen has closed would take a lock that nothing releases.
        if (isFinishing()) {
            return;
        }
        findViewById(R.id.imageExpose).setVisibility(View.INVISIBLE);
        findViewById(R.id.progressImage).setVisibility(View.INVISIBLE);
        findViewById(R.id.layoutDescription).setVisibility(View.INVISIBLE);
        // BRIGHTNESS_OVERRIDE_OFF turns the backlight as low as it goes; the partial lock then
        // keeps the CPU running with the screen dark.
        setScreenBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
        wakeLock.acquire();
    }

    final void showImageAndReleaseWakeLock() {
        findViewById(R.id.imageExpose).setVisibility(View.VISIBLE);
        findViewById(R.id.progressImage).setVisibility(View.INVISIBLE);
        findViewById(R.id.layoutDescription).setVisibility(View.INVISIBLE);
        setScreenBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL);
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    SoundPool soundPool;
    int beep1SoundId;
    int beep2SoundId;
    boolean soundLoaded;

    protected void initSounds() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            initSoundPoolApi21();
        } else {
            initSoundPoolLegacy();
        }
        // Load the sounds
        soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
        // The listener is attached before load so no completion is missed; load returns each ID at
        // once while decoding continues in the background, so the IDs exist before the sounds can
        // play.
        beep1SoundId = soundPool.load(this, R.raw.beep1, 1);
        beep2SoundId = soundPool.load(this, R.raw.beep2, 1);
    }

    // Sets the screen brightness of this window (0.0 to 1.0); -1 uses the system's default brightness.
    void setScreenBrightness(float brightness) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.screenBrightness = brightness;

        getWindow().setAttributes(lp);
    }

    protected void playSound(int soundID) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Volume can be from 0.0 to 1.0.
        float volume = streamVolumeCurrent / streamVolumeMax;
        Log.i("playSound", String.format("soundID: %d, soundLoaded: %c, volume: %f"
                , soundID, soundLoaded ? 't' : 'f', volume));

        // Until soundLoaded is true only the log line above runs; otherwise both channels get the
        // same volume, e.g. 6 of a maximum 15 gives 0.4, at priority 1, no loop and normal rate.
        if(soundLoaded) {
            // Play the sound with the correct volume
            soundPool.play(soundID, volume, volume, 1, 0, 1.0f);
        }
    }

    /**
     * Sound pool created with the builder API (API 21 and later).
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void initSoundPoolApi21() {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        soundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .build();
    }

    /**
     * Sound pool for older API levels, using the deprecated constructor.
     */
    protected void initSoundPoolLegacy() {

        // Up to five sounds can play at once on the music stream, the same stream playSound reads
        // its volume from; quality 0 is the default.
        final  int    maxStreams   = 5;
        final  int    streamType   = AudioManager.STREAM_MUSIC;
        final  int    srcQuality   = 0;
        soundPool = new SoundPool(maxStreams, streamType, srcQuality);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView below, or the window rejects
        // the request.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LOW_PROFILE |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE
        );
        this.setContentView(R.layout.activity_expose);

        exitPending = false;
        exitReady = false;

        this.powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        this.initSounds();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_POWER:

                // A press while the image and description show blanks the screen; in any other
                // view a press either finishes, if exitReady is set, or schedules the start step
                // once.
                if (findViewById(R.id.layoutDescription).getVisibility() == View.VISIBLE) {
                    // blank the screen and keep the CPU awake
                    showBlankAndHoldWakeLock();
                } else {
                    if (exitReady) {
                        finish();
                    } else if (!exitPending) {
                        exitPending = true;
                        new Handler().postDelayed(new ExposeStartRunnable(this), 1000);
                    }
                }

                // Consuming these keys stops them changing the volume.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The lock is released before finish so a paused exposure never leaves the CPU held awake;
        // leaving the screen always ends the exposure.
        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
            this.wakeLock = null;
        }
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        soundPool.release();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Intent intent = this.getIntent();
        Uri imageUri = intent.getParcelableExtra("image_uri");
        this.exposeDurationMs = intent.getIntExtra("image_expose", 5000);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        ImageView imageView = (ImageView) findViewById(R.id.imageExpose);
        // setConcat(a, b) stores a times b, which applies b first, so from the identity matrix the
        // steps take effect in order: grayscale, then contrast and brightness, then inversion.
        ColorMatrix colorMatrix = new ColorMatrix();
        if(prefs.getBoolean(this.getString(R.string.pref_grayscale_key), true)) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            colorMatrix.setConcat(cm, colorMatrix);
        }

        // Each contrast step adds 5 percent: the default "2" gives 1.1, so a channel of 100
        // becomes 110 before any offset.
        float con = 1f + 0.05f * Integer.valueOf(prefs.getString("pref_contrast", "2"));
        // Each brightness step shifts channels by 12.75: "4" adds 51, "-2" subtracts 25.5, the
        // default "0" adds nothing.
        float bri = 51 / 4f * Integer.valueOf(prefs.getString("pref_brightness", "0"));
        colorMatrix.setConcat(new ColorMatrix(new float[]{
            con, 0, 0, 0, bri,
            0, con, 0, 0, bri,
            0, 0, con, 0, bri,
            0, 0, 0, 1, 0,
        }), colorMatrix);

        if(prefs.getBoolean(this.getString(R.string.pref_invert_key), true)) {
            // Inverts each color channel as 255 minus its value while alpha stays; the 110 from
            // the contrast example becomes 145.
            colorMatrix.setConcat(new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0,
            }), colorMatrix);
        }

        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

        String flip = prefs.getString(this.getString(R.string.pref_flip_key), "x");
        // "x", the default, mirrors left to right and "y" top to bottom; any other value leaves
        // the image unmirrored, and both axes are never flipped together.
        imageView.setScaleX(flip.equals("x") ? -1f : 1f);
        imageView.setScaleY(flip.equals("y") ? -1f : 1f);

        try{
            this.scale = Integer.parseInt(prefs.getString("pref_scale", "100")) / 100.0;
        } catch(NumberFormatException e){
            this.scale = 1.0;
        }

        // Started once scale is set: the loader's background step reads it.
        new ExposeImageLoader(this).execute(imageUri);
    }
}
