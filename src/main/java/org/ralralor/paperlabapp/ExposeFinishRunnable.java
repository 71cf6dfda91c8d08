/*
 * Runs when the timed exposure ends: it plays the second beep, blanks the screen while holding the
 * wake lock, and sets the activity's flags so that it can exit.
 */
package org.ralralor.paperlabapp;

class ExposeFinishRunnable implements Runnable {
    final ExposeStartRunnable parent;

    ExposeFinishRunnable(ExposeStartRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.playSound(parent.activity.beep2SoundId);
        parent.activity.showBlankAndHoldWakeLock();
        parent.activity.exitPending = false;
        parent.activity.exitReady = true;
    }
}
