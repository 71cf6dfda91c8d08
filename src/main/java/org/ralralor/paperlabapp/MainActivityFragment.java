/*
 * Main screen fragment, where the user picks an image, previews it and sets the exposure duration.
 * onCreateView wires the ripple view, the duration SeekBar and the expose button. A result
 * matching requestCode starts a PreviewLoader, which sets imageUri once the image loads.
 * ExposeClickListener then reads imageUri and the SeekBar to start the exposure. onResume rebuilds
 * the preview's color filter from the preferences, so the preview reflects settings changed
 * elsewhere.
 */
package org.ralralor.paperlabapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public class MainActivityFragment extends Fragment {
    private final String TAG = MainActivity.class.getSimpleName();
    /**
     * Null until PreviewLoader loads an image, and reset to null when a load fails.
     */
    Uri imageUri;

    /**
     * Only results whose request code equals this value are treated as an image pick.
     */
    int requestCode = 1;

    void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    /**
     * Builds one color matrix from the stored preferences and sets it on the preview. Grayscale is
     * on by default and is applied first. The contrast and brightness matrix is then applied on
     * top of it.
     */
    private void applyColorFilter(View view) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        ImageView image = (ImageView) view.findViewById(R.id.imagePreview);
        ColorMatrix acc = new ColorMatrix();
        if (prefs.getBoolean(getString(R.string.pref_grayscale_key), true)) {
            ColorMatrix m = new ColorMatrix();
            m.setSaturation(0.0f);
            // setConcat(m, acc) stores m times acc, so m acts after everything already in acc.
            acc.setConcat(m, acc);
        }
        // Scale the color channels by the contrast and shift them by the brightness.
        float contrast = 1.0f + 0.05f * Float.valueOf(prefs.getString("pref_contrast", "2"));
        // Each step is 12.75, so -10 to 10 shifts each channel by -127.5 to 127.5, half of the 0
        // to 255 range. Float.valueOf throws if the stored string is not a number.
        float brightness = 12.75f * Float.valueOf(prefs.getString("pref_brightness", "0"));
        ColorMatrix m = new ColorMatrix(new float[]{
                contrast, 0, 0, 0, brightness,
                0, contrast, 0, 0, brightness,
                0, 0, contrast, 0, brightness,
                0, 0, 0, 1.0f, 0,
        });
        acc.setConcat(m, acc);

        image.setColorFilter(new ColorMatrixColorFilter(acc));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main, container, false);

        // The spinner stays hidden until PreviewLoader shows it.
        v.findViewById(R.id.progressImage).setVisibility(View.INVISIBLE);

        final View viewRipple = v.findViewById(R.id.viewRipple);
        viewRipple.setOnClickListener(new RippleClickListener(this));

        final TextView labelDuration = (TextView) v.findViewById(R.id.textDuration);
        SeekBar seekDuration = (SeekBar) v.findViewById(R.id.seekDuration);
        seekDuration.setOnSeekBarChangeListener(new DurationChangeListener(this, labelDuration));
        // The listener is attached first so that this change from 0 to 4 fires it and the label
        // shows "2.5s" from the start.
        seekDuration.setProgress(4);

        ImageButton buttonExpose = (ImageButton) v.findViewById(R.id.buttonExpose);
        buttonExpose.setOnClickListener(new ExposeClickListener(this, seekDuration));
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Log.i(TAG, "pick image activity result");
                // The picked image's URI is loaded and scaled in the background.
                new PreviewLoader(this).execute(data.getData());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getView is not null here, because onCreateView has already returned the view.
        applyColorFilter(getView());
    }

}
