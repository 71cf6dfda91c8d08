/*
 * Opens the exposure test screen when its settings entry is tapped.
 */
package org.ralralor.paperlabapp;

import android.content.Intent;
import android.preference.Preference;

class ExposeTestClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity settings;

    ExposeTestClickListener(SettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(settings.getApplicationContext(), ExposeTestActivity.class);
        settings.startActivity(intent);
        // Returning true marks the click as handled, so the preference does no default action of
        // its own.
        return true;
    }
}
