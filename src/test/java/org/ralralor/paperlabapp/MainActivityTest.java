/*
 * Drives the main screen: the first-start introduction, picking an image and showing it in the
 * preview, the exposure button and its duration bar, the preview's colour filter, and the menu.
 * AsyncTasks run at once on the calling thread, so an image picked through pick is loaded by the
 * time pick returns. Each Robolectric test starts with empty preferences, so any test that does
 * not use startAgain is a first start.
 */
package org.ralralor.paperlabapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Starts the main screen after its first start, so that the introduction does not open. */
    private ActivityController<MainActivity> startAgain() {
        // The introduction opens only on a first start, judged by this flag;
        // firstStartOpensIntroductionOnce shows that the flag is stored on that first start.
        prefs.edit().putBoolean("pref_intro_completed", true).commit();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static void pick(MainActivity activity, int resultCode, Uri image) {
        // Clicking the ripple view runs RippleClickListener, which starts the picker for the
        // fragment.
        activity.findViewById(R.id.viewRipple).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.intent.getData());
        MainActivityFragment fragment = (MainActivityFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The support FragmentActivity puts the fragment's index into the upper bits of the
        // request code, so only the low 16 bits equal the fragment's own code.
        assertEquals(fragment.requestCode, picker.requestCode & 0xffff);
        // The result goes to the activity, which passes it on to the fragment by those upper bits.
        // Idling then runs what loading posted to the main thread.
        shadowOf(activity).receiveResult(picker.intent, resultCode, new Intent().setData(image));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsMainScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(activity.findViewById(R.id.viewRipple).isShown());
        // The bar moves in half seconds from 0.5s at position 0, so the default 2.5s is position
        // 4.
        assertEquals("2.5s", ((TextView) activity.findViewById(R.id.textDuration)).getText().toString());
        assertTrue(activity.findViewById(R.id.buttonExpose).isShown());
        // The progress view is invisible, not gone, before any picture is loaded; after a load it
        // is gone.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressImage).getVisibility());
    }

    @Test
    public void firstStartOpensIntroductionOnce() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Intent intro = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(IntroductionActivity.class.getName(), intro.getComponent().getClassName());
        // The flag is saved as soon as the introduction opens, not when the introduction is
        // completed.
        assertTrue(prefs.getBoolean("pref_intro_completed", false));

        controller.pause().resume();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        MainActivity next = Robolectric.setupActivity(MainActivity.class);
        assertNull(shadowOf(next).getNextStartedActivity());
    }

    @Test
    public void pickedImageIsScaledToCoverThePreview() throws Exception {
        MainActivity activity = startAgain().get();
        ImageView preview = activity.findViewById(R.id.imagePreview);
        Uri image = Images.writePng(folder.getRoot(), 40, 400);

        // A cancelled pick keeps the placeholder text and sets no drawable.
        pick(activity, Activity.RESULT_CANCELED, image);
        assertTrue(activity.findViewById(R.id.textImage).isShown());
        assertNull(preview.getDrawable());

        pick(activity, Activity.RESULT_OK, image);
        Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        // The picture is scaled by the larger of the width and height ratios so that it covers the
        // preview. A 40 by 400 picture is ten times as tall as it is wide, so matching the preview
        // width gives a height of ten preview widths, at least the preview height.
        assertEquals(preview.getWidth(), shown.getWidth());
        assertEquals(Math.round(preview.getWidth() * 10.0), shown.getHeight());
        assertTrue(shown.getHeight() >= preview.getHeight());
        assertEquals(View.GONE, activity.findViewById(R.id.textImage).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressImage).getVisibility());

        // A new folder is used because writePng always writes picture.png; the URI then differs
        // from the first picture's.
        Uri wide = Images.writePng(folder.newFolder(), 4000, 100);
        pick(activity, Activity.RESULT_OK, wide);
        shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        // 4000 by 100 is the opposite case: the height ratio is larger, so the height matches and
        // the width overhangs.
        assertEquals(preview.getHeight(), shown.getHeight());
        assertTrue(shown.getWidth() >= preview.getWidth());
    }

    @Test
    public void exposeNeedsAnImageThenStartsExposure() throws Exception {
        MainActivity activity = startAgain().get();
        View expose = activity.findViewById(R.id.buttonExpose);
        expose.performClick();
        // Without a picked image, the button only shows a toast.
        assertEquals(activity.getString(R.string.main_select_image), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        Uri image = Images.writePng(folder.getRoot(), 30, 20);
        pick(activity, Activity.RESULT_OK, image);
        ((SeekBar) activity.findViewById(R.id.seekDuration)).setProgress(2);
        expose.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExposeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(image, started.getParcelableExtra("image_uri"));
        // Position 2 is 1.5 seconds, passed in milliseconds.
        assertEquals(1500, started.getIntExtra("image_expose", 0));
    }

    @Test
    public void durationLabelFollowsSeekBarInHalfSeconds() {
        MainActivity activity = startAgain().get();
        SeekBar seek = activity.findViewById(R.id.seekDuration);
        TextView label = activity.findViewById(R.id.textDuration);
        seek.setProgress(0);
        assertEquals("0.5s", label.getText().toString());
        seek.setProgress(1);
        assertEquals("1s", label.getText().toString());
    }

    @Test
    public void previewFilterFollowsSettingsOnResume() {
        ActivityController<MainActivity> controller = startAgain();
        float[] m = Images.colorMatrix(controller.get().findViewById(R.id.imagePreview));
        // Grayscale by default, contrast "2" (x1.1), brightness 0.
        assertEquals(0.213f * 1.1f, m[0], 1e-4);
        assertEquals(0.715f * 1.1f, m[1], 1e-4);
        assertEquals(0f, m[4], 1e-4);

        prefs.edit().putBoolean("pref_grayscale", false).putString("pref_contrast", "-4")
                .putString("pref_brightness", "2").commit();
        controller.pause().resume();
        m = Images.colorMatrix(controller.get().findViewById(R.id.imagePreview));
        // A settings change takes effect on resume. The preview is never inverted here, although
        // the default settings invert the exposure screen.
        assertEquals(0.8f, m[0], 1e-4);
        assertEquals(0f, m[1], 1e-4);
        assertEquals(25.5f, m[4], 1e-4);
    }

    @Test
    public void menuOpensItsScreens() {
        MainActivity activity = startAgain().get();
        int[] items = {R.id.action_settings, R.id.action_intro, R.id.action_about};
        Class<?>[] screens = {SettingsActivity.class, IntroductionActivity.class, AboutActivity.class};
        for (int i = 0; i < items.length; i++) {
            // clickMenuItem returns true only when the activity handled the item.
            assertTrue(shadowOf(activity).clickMenuItem(items[i]));
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Opening these screens leaves the main screen open.
        assertFalse(activity.isFinishing());
    }
}
