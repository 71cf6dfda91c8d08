/*
 * Shows one page of the introduction, choosing the layout from a zero-based page index.
 * newInstance stores the index in the fragment arguments, and onCreate reads it back. Because the
 * framework keeps the arguments, the index survives when the fragment is recreated.
 */
package org.ralralor.paperlabapp;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class IntroFragment extends Fragment {
    private int page;

    public static IntroFragment newInstance(int page) {
        IntroFragment fragment = new IntroFragment();

        Bundle args = new Bundle();
        args.putInt("page", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without newInstance has no arguments, so it would fail here.
        page = getArguments().getInt("page");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pages 1 to 4 pick layouts intro2 to intro5, while page 0 and any index outside 0 to 4
        // fall back to intro1.
        int resource = R.layout.fragment_intro1;
        switch (page) {
            case 1:
                resource = R.layout.fragment_intro2;
                break;
            case 2:
                resource = R.layout.fragment_intro3;
                break;
            case 3:
                resource = R.layout.fragment_intro4;
                break;
            case 4:
                resource = R.layout.fragment_intro5;
                break;
        }

        // attachToRoot is false because the pager adds the returned view itself.
        return inflater.inflate(resource, container, false);
    }
}
