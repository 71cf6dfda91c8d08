/*
 * Closes the introduction activity when its view is clicked.
 */
package org.ralralor.paperlabapp;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final IntroductionActivity activity;

    FinishClickListener(IntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
