/*
 * Shows the about screen: on creation it sets the activity_about layout as this activity's
 * content.
 */
package org.ralralor.paperlabapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
