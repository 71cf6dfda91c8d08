/*
 * Checks that the exposure test screen raises window brightness to full while resumed and, once
 * paused, sets it back to -1, which hands brightness back to the system setting.
 */
package org.ralralor.paperlabapp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ExposeTestActivityTest {

    @Test
    public void fullBrightnessOnlyWhileShown() {
        ActivityController<ExposeTestActivity> controller =
                Robolectric.buildActivity(ExposeTestActivity.class).setup();
        assertEquals(1f, controller.get().getWindow().getAttributes().screenBrightness, 0f);
        controller.pause();
        assertEquals(-1f, controller.get().getWindow().getAttributes().screenBrightness, 0f);
    }
}
