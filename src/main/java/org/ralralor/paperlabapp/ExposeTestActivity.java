package org.ralralor.paperlabapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

public class ExposeTestActivity extends AppCompatActivity {

    // Sets the screen brightness of this window (0.0 to 1.0); -1 uses the system's default brightness.
    void setScreenBrightness(float brightness) {
        // Affects only this window's attributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.screenBrightness = brightness;

        getWindow().setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exposure_test);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Full brightness only while this screen is in front.
        setScreenBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // No override returns to the system default when the screen leaves the foreground.
        setScreenBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
    }
}
