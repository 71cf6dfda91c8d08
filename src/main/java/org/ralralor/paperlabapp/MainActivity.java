/*
 * Hosts the main screen and its menu, which opens the settings, introduction and about screens. In
 * onResume it opens the introduction once while the stored completion flag is unset, and it routes
 * the volume keys to the music stream.
 */
package org.ralralor.paperlabapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

public class MainActivity extends AppCompatActivity {
    /**
     * Guards against opening the introduction more than once from this instance, for example when
     * onResume runs again before the stored flag is seen. It is reset only in onCreate.
     */
    boolean introShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        introShown = false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each known item opens its screen and is consumed by returning true, and unknown ids go
        // to the superclass.
        if (id == R.id.action_settings) {
            Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
            startActivity(intent);
        } else if (id == R.id.action_intro) {
            Intent intent = new Intent(getApplicationContext(), IntroductionActivity.class);
            startActivity(intent);
        } else if (id == R.id.action_about) {
            Intent intent = new Intent(getApplicationContext(), AboutActivity.class);
            startActivity(intent);
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Show the introduction screen once if it has not been completed yet.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        String prefCompleted = getString(R.string.pref_intro_completed_key);
        // Both checks must pass: the stored flag is unset, and this instance has not already
        // opened the introduction.
        if (!prefs.getBoolean(prefCompleted, false) && !introShown) {
            introShown = true;

            // Remember that the introduction screen is already shown for now.
            SharedPreferences.Editor editor = prefs.edit();
            // The flag is written before the introduction opens, so leaving it early does not
            // bring it back on the next resume.
            editor.putBoolean(prefCompleted, true);
            // commit writes synchronously, so the flag is stored before the new activity starts.
            editor.commit();

            Intent intent = new Intent(getApplicationContext(), IntroductionActivity.class);
            startActivity(intent);
        }

        // Let the volume buttons control the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }
}
