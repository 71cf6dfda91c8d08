/*
 * Starts the about screen under Robolectric and checks that its view with id fragment is shown and
 * holds the about_text string.
 */
package org.ralralor.paperlabapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsAboutText() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        // The cast makes the test fail with ClassCastException if that view is not a TextView.
        TextView text = (TextView) about.findViewById(R.id.fragment);
        assertTrue(text.isShown());
        assertEquals(about.getString(R.string.about_text), text.getText().toString());
    }
}
