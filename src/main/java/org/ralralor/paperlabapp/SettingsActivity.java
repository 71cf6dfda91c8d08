/*
 * Settings screen built from the general preferences XML. It shows each value in its summary and
 * checks numeric entries against a range. bindSummary uses this activity as the change listener,
 * which shows the label of a list entry or the raw value. bindRangePreference attaches a
 * SizeRangeChangeListener, which rejects out-of-range input. Both methods set the first summary
 * from the stored value, so the screen shows current values before any edit. A separate entry
 * opens the exposure test screen.
 */
package org.ralralor.paperlabapp;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;

public class SettingsActivity extends DelegatingPreferenceActivity implements
        Preference.OnPreferenceChangeListener {

    /**
     * Runs the change handler once with the stored value, so the summary is filled in right away,
     * with "" when nothing is stored.
     */
    private void bindSummary(Preference preference) {
        preference.setOnPreferenceChangeListener(this);

        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(preference.getContext());
        onPreferenceChange(preference, prefs.getString(preference.getKey(), ""));
    }

    /**
     * Later edits go through the range listener. Here only the initial summary is set, from the
     * stored string or from defaultValue. For scale the default 100 with "%d %%" shows "100 %",
     * and for brightness the default 0 with "%+d" shows "+0".
     */
    void bindRangePreference(Preference preference, int defaultValue,
                             int min, int max, String format) {
        preference.setOnPreferenceChangeListener(
                new SizeRangeChangeListener(this, min, max, format));

        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(preference.getContext());
        String value = prefs.getString(preference.getKey(), String.valueOf(defaultValue));
        try {
            int number = Integer.parseInt(value);
            preference.setSummary(String.format(format, number));
        } catch (NumberFormatException e) {
            // An invalid stored value leaves the summary unchanged.
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public Intent getParentActivityIntent() {
        // CLEAR_TOP makes up-navigation return to the existing parent activity instead of stacking
        // a new copy on top.
        return super.getParentActivityIntent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Preferences must be loaded before findPreference can find any of them.
        addPreferencesFromResource(R.xml.pref_general);

        bindSummary(findPreference(getResources().getString(R.string.pref_flip_key)));

        Preference prefScale = findPreference(getResources().getString(R.string.pref_scale_key));
        Preference prefBrightness = findPreference(getResources().getString(R.string.pref_brightness_key));
        Preference prefContrast = findPreference(getResources().getString(R.string.pref_contrast_key));
        // Scale accepts 1 to 100. Brightness and contrast accept -10 to 10 and are shown with a
        // sign.
        bindRangePreference(prefScale, 100, 1, 100, "%d %%");
        bindRangePreference(prefBrightness, 0, -10, 10, "%+d");
        bindRangePreference(prefContrast, 0, -10, 10, "%+d");

        findPreference(getString(R.string.pref_expose_test_key)).setOnPreferenceClickListener(new ExposeTestClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch  (item.getItemId()) {
            case android.R.id.home:
                // The action bar's home button navigates up to the parent activity.
                NavUtils.navigateUpFromSameTask(this);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        String stringValue = value.toString();
        // A list preference shows the label of the chosen entry. A value not among the entries
        // leaves the summary as it was, and any other preference shows the raw string.
        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            int index = listPreference.findIndexOfValue(stringValue);
            if (index >= 0) {
                preference.setSummary(listPreference.getEntries()[index]);
            }
        } else {
            preference.setSummary(stringValue);
        }
        // Every value is accepted and saved.
        return true;
    }
}
