/*
 * Starts the exposure screen for the image chosen in the main fragment, or shows a prompt when no
 * image has been chosen yet. The exposure time is taken from the duration SeekBar.
 */
package org.ralralor.paperlabapp;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

class ExposeClickListener implements View.OnClickListener {
    final MainActivityFragment fragment;
    final SeekBar durationBar;

    ExposeClickListener(MainActivityFragment fragment, SeekBar durationBar) {
        this.fragment = fragment;
        this.durationBar = durationBar;
    }

    @Override
    public void onClick(View view) {
        // imageUri is only set after a preview has loaded, so this covers both "never picked" and
        // "picked an unreadable file".
        if (fragment.imageUri == null) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.main_select_image), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(fragment.getActivity(), ExposeActivity.class);
            intent.putExtra("image_uri", fragment.imageUri);
            // Milliseconds use the same mapping as the label: position 4 gives (4 + 1) * 500 =
            // 2500 ms, shown as "2.5s".
            intent.putExtra("image_expose", (durationBar.getProgress() + 1) * 500);
            fragment.startActivity(intent);
        }
    }
}
