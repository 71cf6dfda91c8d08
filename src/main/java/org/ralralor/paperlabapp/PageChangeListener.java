package org.ralralor.paperlabapp;

import android.support.v4.view.dl;

class PageChangeListener implements dl {
    final IntroductionActivity activity;
    PageChangeListener(IntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position) {
        // Forwards each position to updateIndicators; the other two callbacks do nothing.
        activity.updateIndicators(position);
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void b(int state) {
    }
}
