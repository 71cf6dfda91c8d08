/*
 * Checks the settings screen: the summaries that show stored values, and the number fields, which
 * store only input in range and otherwise show a toast and keep the old value. It also checks the
 * entry that opens the exposure test and the Up button.
 */
package org.ralralor.paperlabapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.app.NavUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Searches only the top-level entries of the screen and taps, by its index, each one whose key
     * matches, as the list would.
     */
    private static void click(SettingsActivity settings, String key) {
        PreferenceScreen screen = settings.getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            if (screen.getPreference(i).getKey().equals(key)) {
                screen.onItemClick(null, null, i, 0);
            }
        }
    }

    /** Types text into a number field's dialog and presses OK, as the user does. */
    private static void enter(SettingsActivity settings, String key, String text) {
        // Clicking an EditTextPreference opens its dialog, which the next two lines fill in and
        // confirm. Idling lets work posted by the OK handler run.
        click(settings, key);
        ((EditTextPreference) settings.findPreference(key)).getEditText().setText(text);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String summary(SettingsActivity settings, String key) {
        return settings.findPreference(key).getSummary().toString();
    }

    @Test
    public void summariesShowStoredValues() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        assertNotNull(settings.findViewById(android.support.v7.appcompat.R.id.action_bar));
        // These are the defaults with nothing stored: scale 100 with a percent sign, zero with a
        // plus sign, and the default flip's label.
        assertEquals("100 %", summary(settings, "pref_scale"));
        assertEquals("+0", summary(settings, "pref_brightness"));
        assertEquals("+0", summary(settings, "pref_contrast"));
        assertEquals("Mirror across", summary(settings, "pref_flip"));
    }

    @Test
    public void numbersInRangeAreStoredOthersRefused() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        enter(settings, "pref_brightness", "-3");
        assertEquals("-3", prefs.getString("pref_brightness", null));
        // A negative value is shown without a plus sign.
        assertEquals("-3", summary(settings, "pref_brightness"));

        // 11 is just above the top of the range -10 to 10: it is refused, the toast names the
        // range and the stored -3 stays.
        enter(settings, "pref_brightness", "11");
        assertEquals("Enter a number from -10 to 10", ShadowToast.getTextOfLatestToast());
        assertEquals("-3", prefs.getString("pref_brightness", null));

        // Text that is not a number is refused too. Since scale had no stored value, none is
        // written and the summary keeps showing the default.
        enter(settings, "pref_scale", "abc");
        assertEquals("Enter a number from 1 to 100", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.contains("pref_scale"));
        assertEquals("100 %", summary(settings, "pref_scale"));
    }

    @Test
    public void exposureTestEntryAndUp() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        click(settings, "pref_expose_test");
        Intent test = shadowOf(settings).getNextStartedActivity();
        assertEquals(ExposeTestActivity.class.getName(), test.getComponent().getClassName());

        // Robolectric does not carry out navigateUpTo: the test checks the intent that Up hands it.
        assertTrue(shadowOf(settings).clickMenuItem(android.R.id.home));
        Intent up = NavUtils.getParentActivityIntent(settings);
        assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP makes Android close the activities above an existing
        // MainActivity instead of starting a second one.
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
