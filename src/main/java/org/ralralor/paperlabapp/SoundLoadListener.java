/*
 * Counts sound load completion callbacks and marks the exposure activity's sounds as ready when
 * the second callback arrives.
 */
package org.ralralor.paperlabapp;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    final ExposeActivity activity;

    private int loadCount;

    SoundLoadListener(ExposeActivity activity) {
        this.activity = activity;
        loadCount = 0;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // Every callback is counted, whatever its status value.
        loadCount++;
        if (loadCount == 2) {
            activity.soundLoaded = true;
        }
    }
}
