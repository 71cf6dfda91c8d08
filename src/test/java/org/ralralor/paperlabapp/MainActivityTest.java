package org.ralralor.paperlabapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsMainScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(activity.findViewById(R.id.viewRipple).isShown());
        assertEquals("2.5s", ((TextView) activity.findViewById(R.id.textDuration)).getText().toString());
        assertTrue(activity.findViewById(R.id.buttonExpose).isShown());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressImage).getVisibility());
    }
}
