/*
 * Checks the five-page introduction: the Next button, the dots that mark the current page, the
 * Done button on the last page, and Back. Back steps one page back and closes the screen only from
 * the first page.
 */
package org.ralralor.paperlabapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroductionActivityTest {

    /** The drawable of each dot, in order. */
    private static int[] dots(IntroductionActivity intro) {
        ViewGroup dots = intro.findViewById(R.id.dots);
        int[] ids = new int[dots.getChildCount()];
        for (int i = 0; i < ids.length; i++) {
            // getCreatedFromResId gives the drawable resource each dot was loaded from, which
            // tells the colours apart.
            ids[i] = shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
        }
        return ids;
    }

    private static String pageText(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Pages lie side by side, so the shown one is the child whose left edge equals the
            // pager's scroll offset. Null means no child lines up with it.
            if (page.getLeft() == pager.getScrollX()) {
                // Assumes that each page's first child is its TextView.
                return ((TextView) ((ViewGroup) page).getChildAt(0)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void nextDoneDotsAndBack() {
        IntroductionActivity intro = Robolectric.setupActivity(IntroductionActivity.class);
        ViewPager pager = intro.findViewById(R.id.pager);
        View next = intro.findViewById(R.id.next);
        View done = intro.findViewById(R.id.done);
        int white = R.drawable.indicator_dot_white;
        int black = R.drawable.indicator_dot_black;
        int grey = R.drawable.indicator_dot_grey;
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(intro.getString(R.string.intro_page1), pageText(pager));
        // The current dot is black on the first and last pages and white on the pages between, as
        // the assertions below show; the other dots are grey.
        assertArrayEquals(new int[] {black, grey, grey, grey, grey}, dots(intro));

        next.performClick();
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        // Lays the pager out again with its own bounds, so that page positions and scroll follow
        // item 2 before pageText looks.
        pager.layout(pager.getLeft(), pager.getTop(), pager.getRight(), pager.getBottom());
        assertEquals(intro.getString(R.string.intro_page3), pageText(pager));
        assertArrayEquals(new int[] {grey, grey, white, grey, grey}, dots(intro));

        next.performClick();
        next.performClick();
        assertArrayEquals(new int[] {grey, grey, grey, grey, black}, dots(intro));
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(View.VISIBLE, done.getVisibility());

        intro.onBackPressed();
        assertEquals(3, pager.getCurrentItem());
        assertArrayEquals(new int[] {grey, grey, grey, white, grey}, dots(intro));
        assertEquals(View.VISIBLE, next.getVisibility());
        pager.setCurrentItem(0);
        assertFalse(intro.isFinishing());
        intro.onBackPressed();
        assertTrue(intro.isFinishing());
    }

    @Test
    public void doneCloses() {
        IntroductionActivity intro = Robolectric.setupActivity(IntroductionActivity.class);
        ((ViewPager) intro.findViewById(R.id.pager)).setCurrentItem(4);
        intro.findViewById(R.id.done).performClick();
        assertTrue(intro.isFinishing());
    }
}
