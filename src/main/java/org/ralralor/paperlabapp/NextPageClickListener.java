/*
 * Advances the introduction pager by one page, or closes the introduction when the last page is
 * showing.
 */
package org.ralralor.paperlabapp;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final IntroductionActivity activity;

    NextPageClickListener(IntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int current = activity.pager.getCurrentItem();
        // The introduction has five pages.
        if (current + 1 < 5) {
            // From page 2 this moves to page 3. On page 4, the last page, the else branch finishes
            // the activity.
            activity.pager.setCurrentItem(current + 1);
        } else {
            activity.finish();
        }
    }
}
