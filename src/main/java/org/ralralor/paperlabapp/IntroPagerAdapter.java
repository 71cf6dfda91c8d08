/*
 * Supplies the introduction ViewPager with five IntroFragment pages. Each pager position is passed
 * on as the fragment's page index.
 */
package org.ralralor.paperlabapp;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;
import android.util.Log;

class IntroPagerAdapter extends FragmentPagerAdapter {
    final IntroductionActivity activity;

    public IntroPagerAdapter(IntroductionActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Five pages match the five layouts in IntroFragment and the bound used in
        // NextPageClickListener.
        return 5;
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls this only when it has no fragment yet for the position.
        Fragment f = IntroFragment.newInstance(i);
        if (f == null) {
            Log.i("adapter", "getItem: fragment is null!");
        }
        return f;
    }
}
