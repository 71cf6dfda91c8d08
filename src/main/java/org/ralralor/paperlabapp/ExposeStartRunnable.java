/*
 * Starts a timed exposure: it plays the first beep, shows the image and releases the wake lock,
 * then schedules an ExposeFinishRunnable to run after the activity's configured duration.
 */
package org.ralralor.paperlabapp;

import android.os.Handler;

class ExposeStartRunnable implements Runnable {
    final ExposeActivity activity;

    ExposeStartRunnable(ExposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playSound(activity.beep1SoundId);
        activity.showImageAndReleaseWakeLock();

        // Finish the exposure after the configured duration.
        new Handler().postDelayed(new ExposeFinishRunnable(this), activity.exposeDurationMs);
    }
}
