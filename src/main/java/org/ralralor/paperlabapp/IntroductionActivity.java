/*
 * Runs an introduction pager with five dot indicators, a next button and a done button. onCreate
 * wires the adapter and both buttons, then setupIndicators builds the dots and registers
 * PageChangeListener; updateIndicators repaints the dots and swaps the buttons for a page index,
 * and onResume calls it for the current page. Back steps to the previous page until the first,
 * where it leaves as usual.
 */
package org.ralralor.paperlabapp;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class IntroductionActivity extends FragmentActivity {

    ViewPager pager;
    private ImageButton nextButton;
    private ImageButton doneButton;
    private View decorView;
    private PagerAdapter pagerAdapter;
    private List<ImageView> dotViews;

    public void updateIndicators(int idx) {
        Resources res = this.getResources();
        // Pages 2 and 3 get a white selected dot and the others black, e.g. index 3 paints dot 3
        // white and the rest grey.
        int selectedDot = idx == 2 || idx == 3
                        ? R.drawable.indicator_dot_white
                        : R.drawable.indicator_dot_black;
        for (int i = 0; i < 5; ++i) {
            int drawableId = i == idx
                           ? selectedDot
                           : R.drawable.indicator_dot_grey;
            Drawable drawable = res.getDrawable(drawableId);
            dotViews.get(i).setImageDrawable(drawable);
        }

        // Index 4, the last dot, swaps next for done; any other index shows next.
        if (idx == 4) {
            doneButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        } else {
            doneButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    public void setupIndicators() {
        // Dots start grey; one is marked selected only when updateIndicators runs.
        dotViews = new ArrayList<>();
        LinearLayout dotsLayout = (LinearLayout)findViewById(R.id.dots);
        for (int i = 0; i < 5; ++i) {
            ImageView dotView = new ImageView(this);
            dotView.setImageDrawable(getResources().getDrawable(
                    R.drawable.indicator_dot_grey));
            dotsLayout.addView(dotView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            dotViews.add(dotView);
        }

        // setupIndicators must run before updateIndicators, which reads dotViews; onCreate calls
        // it, and onResume, which follows, does the first repaint.
        pager.addOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    public void onBackPressed() {
        if (pager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_introduction);

        pager = (ViewPager)findViewById(R.id.pager);
        pagerAdapter = new IntroPagerAdapter(this, getFragmentManager());
        pager.setAdapter(pagerAdapter);

        nextButton = (ImageButton)findViewById(R.id.next);
        nextButton.setOnClickListener(new NextPageClickListener(this));
        doneButton = (ImageButton)findViewById(R.id.done);
        doneButton.setOnClickListener(new FinishClickListener(this));
        decorView = this.getWindow().getDecorView();

        this.setupIndicators();
    }

    @Override
    public void onResume() {
        super.onResume();

        updateIndicators(pager.getCurrentItem());
    }
}
