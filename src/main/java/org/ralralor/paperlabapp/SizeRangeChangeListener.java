/*
 * Accepts a preference edit only when it parses as an integer between min and max inclusive, and
 * then shows it in the summary with the given format. Any other input shows a toast with the
 * allowed range and is refused.
 */
package org.ralralor.paperlabapp;

import android.preference.Preference;
import android.widget.Toast;

class SizeRangeChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivity settings;
    final int min, max;
    final String format;

    SizeRangeChangeListener(SettingsActivity settings, int min, int max, String format) {
        this.settings = settings;
        this.min = min;
        this.max = max;
        this.format = format;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        try {
            // With -10 to 10 and "%+d", "-3" becomes "-3" and is saved, while "12" or "abc"
            // reaches the toast below.
            int value = Integer.parseInt(newValue.toString());
            if (value >= min && value <= max) {
                preference.setSummary(String.format(format, value));
                return true;
            }
        } catch (NumberFormatException e) {
            // ignore
        }

        Toast.makeText(settings,
                String.format(settings.getResources().getString(R.string.pref_invalid_number), min, max),
                Toast.LENGTH_SHORT).show();
        // Returning false stops the new value from being stored, so the previous value and summary
        // remain.
        return false;
    }
}
