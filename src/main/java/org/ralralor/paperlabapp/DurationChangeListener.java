/*
 * Updates a text label with the exposure duration that a SeekBar position stands for, each time
 * the position changes. The stored fragment is not read here.
 */
package org.ralralor.paperlabapp;

import android.widget.SeekBar;
import android.widget.TextView;

class DurationChangeListener implements SeekBar.OnSeekBarChangeListener {
    final MainActivityFragment fragment;
    final TextView label;

    DurationChangeListener(MainActivityFragment fragment, TextView label) {
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        String s;
        // Position p stands for (p + 1) * 0.5 seconds, so even positions end in a half second and
        // odd ones are whole seconds: 4 gives "2.5s", 5 gives "3s".
        if ((progress & 1) == 0) {
            s = "%.1fs";
        } else {
            s = "%.0fs";
        }
        label.setText(String.format(s, (progress + 1) * 0.5f));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
