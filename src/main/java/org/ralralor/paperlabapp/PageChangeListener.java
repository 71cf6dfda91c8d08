/*
 * Tells the introduction activity which page is now selected, so that it can update its page
 * indicators. Scroll events are ignored.
 */
package org.ralralor.paperlabapp;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final IntroductionActivity activity;
    PageChangeListener(IntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The position is zero-based, matching the pager adapter's indices.
        activity.updateIndicators(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
