/*
 * Drives the exposure screen through Robolectric: loading in the background, the size and turn of
 * the shown picture, the filter and mirroring taken from settings, and the timed dark, bright,
 * dark run started by the volume keys. AsyncTask work is captured in a list rather than run, so a
 * test can see the loading state before finishLoading lets it end. The main looper's clock is
 * advanced by exact milliseconds to check each timed step on both sides of its due time.
 */
package org.ralralor.paperlabapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSoundPool;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExposeActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Tasks handed to the AsyncTask executor wait here until finishLoading runs them on the test
     * thread.
     */
    private final List<Runnable> background = new ArrayList<>();
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Starts the screen as ExposeClickListener does, for a picture of the given size. */
    private ActivityController<ExposeActivity> expose(int width, int height) throws Exception {
        Uri image = Images.writePng(folder.newFolder(), width, height);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExposeActivity.class)
                .putExtra("image_uri", image).putExtra("image_expose", 2500);
        return Robolectric.buildActivity(ExposeActivity.class, intent).setup();
    }

    /**
     * Runs the queued work first, then idles the main looper so that the results it posted to the
     * main thread take effect; the other order would leave the screen still loading.
     */
    private void finishLoading() {
        for (Runnable task : background) {
            task.run();
        }
        background.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shown(ExposeActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * 1 means full brightness, 0 the darkest, and -1 that the system setting applies.
     */
    private static float brightness(ExposeActivity activity) {
        return activity.getWindow().getAttributes().screenBrightness;
    }

    private static Bitmap shownBitmap(ExposeActivity activity) {
        ImageView image = activity.findViewById(R.id.imageExpose);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    @Test
    public void loadsPictureFittedToScreenTimesSize() throws Exception {
        ExposeActivity activity = expose(470, 320).get();
        assertTrue(shown(activity, R.id.progressImage));
        assertFalse(shown(activity, R.id.imageExpose));
        finishLoading();
        DisplayMetrics screen = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(screen);
        // Robolectric's default screen here is 320 by 470 pixels. The 470 by 320 picture turned a
        // quarter is 320 by 470, so it fills the screen exactly.
        assertEquals(320, screen.widthPixels);
        assertEquals(470, screen.heightPixels);
        // A landscape picture on a portrait screen is turned a quarter.
        Bitmap bitmap = shownBitmap(activity);
        assertEquals(320, bitmap.getWidth());
        assertEquals(470, bitmap.getHeight());
        assertTrue(shown(activity, R.id.imageExpose));
        assertTrue(shown(activity, R.id.layoutDescription));
        assertFalse(shown(activity, R.id.progressImage));
        assertEquals(1f, brightness(activity), 0f);

        // The background step may run as soon as it is started: the size setting is read by then.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // With scale 50, a 32 by 47 picture is fitted to the 320 by 470 screen and then halved,
        // giving 160 by 235.
        prefs.edit().putString("pref_scale", "50").commit();
        activity = expose(32, 47).get();
        assertEquals(160, shownBitmap(activity).getWidth());
        assertEquals(235, shownBitmap(activity).getHeight());

        // A scale that is not a number ends up as full size: 64 by 94 is shown 320 wide, the
        // screen width.
        prefs.edit().putString("pref_scale", "big").commit();
        activity = expose(64, 94).get();
        assertEquals(320, shownBitmap(activity).getWidth());
    }

    @Test
    public void filtersAndFlipFollowSettings() throws Exception {
        ExposeActivity activity = expose(10, 10).get();
        // In the row-major 4 by 5 matrix, m[0] and m[1] are the red and green weights of the red
        // output and m[4] is its constant. Inverting negates the weights and adds 255.
        float[] m = Images.colorMatrix(activity.findViewById(R.id.imageExpose));
        // Grayscale, contrast "2" (x1.1), brightness 0, then inverted.
        assertEquals(-0.213f * 1.1f, m[0], 1e-4);
        assertEquals(-0.715f * 1.1f, m[1], 1e-4);
        assertEquals(255f, m[4], 1e-4);
        ImageView image = activity.findViewById(R.id.imageExpose);
        assertEquals(-1f, image.getScaleX(), 0f);
        assertEquals(1f, image.getScaleY(), 0f);

        prefs.edit().putBoolean("pref_grayscale", false).putBoolean("pref_invert", false)
                .putString("pref_contrast", "-4").putString("pref_brightness", "2")
                .putString("pref_flip", "y").commit();
        activity = expose(10, 10).get();
        m = Images.colorMatrix(activity.findViewById(R.id.imageExpose));
        // Without grayscale, red keeps only its own channel, scaled by 0.8 for contrast -4.
        // Brightness 2 adds 25.5, a tenth of 255.
        assertEquals(0.8f, m[0], 1e-4);
        assertEquals(0f, m[1], 1e-4);
        assertEquals(25.5f, m[4], 1e-4);
        image = activity.findViewById(R.id.imageExpose);
        assertEquals(1f, image.getScaleX(), 0f);
        assertEquals(-1f, image.getScaleY(), 0f);

        prefs.edit().putString("pref_flip", "none").commit();
        image = expose(10, 10).get().findViewById(R.id.imageExpose);
        assertEquals(1f, image.getScaleX(), 0f);
        assertEquals(1f, image.getScaleY(), 0f);
    }

    /**
     * onKeyDown must return true, which tells Android the key was handled, so the volume key does
     * not also change the volume.
     */
    private static void pressVolume(ExposeActivity activity) {
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void volumeKeysRunTheExposure() throws Exception {
        ExposeActivity activity = expose(20, 30).get();
        finishLoading();
        // Reports both beeps as loaded to the sound pool's load listener.
        ShadowSoundPool sounds = shadowOf(activity.soundPool);
        sounds.notifyResourceLoaded(R.raw.beep1, true);
        sounds.notifyResourceLoaded(R.raw.beep2, true);

        // The first press darkens the screen, hides the picture and takes a wake lock, so the
        // device stays awake through the wait.
        pressVolume(activity);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        assertEquals(0f, brightness(activity), 0f);
        assertFalse(shown(activity, R.id.imageExpose));

        // Further presses during a run start no second run, so beep1 is still played just once.
        pressVolume(activity);
        pressVolume(activity);
        // Advancing 999 ms and then 1 ms shows that the first beep, the bright picture and the
        // release of the wake lock fall exactly 1000 ms after the presses.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertFalse(sounds.wasResourcePlayed(R.raw.beep1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, sounds.getResourcePlaybacks(R.raw.beep1).size());
        assertTrue(shown(activity, R.id.imageExpose));
        assertFalse(shown(activity, R.id.layoutDescription));
        assertEquals(1f, brightness(activity), 0f);
        assertFalse(lock.isHeld());

        // The bright phase ends exactly at image_expose, 2500 ms: second beep, dark screen,
        // picture hidden, and the screen still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2499));
        assertFalse(sounds.wasResourcePlayed(R.raw.beep2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(sounds.wasResourcePlayed(R.raw.beep2));
        assertEquals(0f, brightness(activity), 0f);
        assertFalse(shown(activity, R.id.imageExpose));
        assertFalse(activity.isFinishing());

        // A press after the run has ended closes the screen instead of starting again.
        pressVolume(activity);
        assertTrue(activity.isFinishing());
        assertEquals(1, sounds.getResourcePlaybacks(R.raw.beep1).size());
    }

    @Test
    public void leavingTheScreenClosesIt() throws Exception {
        ActivityController<ExposeActivity> controller = expose(20, 30);
        finishLoading();
        pressVolume(controller.get());
        pressVolume(controller.get());
        // Pausing during the wait finishes the activity and releases the lock.
        controller.pause();
        assertTrue(controller.get().isFinishing());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // The exposure steps still due after leaving take no new wake lock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        // 4000 ms is past both steps (1000 plus 2500), and getLatestWakeLock would be held if
        // either step had taken a new lock.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
