package org.ralralor.paperlabapp;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.support.v7.a.w;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * PreferenceActivity that routes content views, the menu inflater and lifecycle events to a w
 * delegate.
 */
public abstract class DelegatingPreferenceActivity extends PreferenceActivity {
    private w delegate;
    /**
     * Created lazily on first use, so any of the methods below may be the first to run.
     */
    private w getDelegate() {
        if (delegate == null)
            delegate = w.a(this, null);
        return delegate;
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().b(view, params);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().b();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().e();
    }

    @Override
    public void onConfigurationChanged(Configuration paramConfiguration) {
        super.onConfigurationChanged(paramConfiguration);
        getDelegate().a(paramConfiguration);
    }

    /**
     * The delegate is called before super.onCreate here, while the other lifecycle hooks call the
     * superclass first; keep that order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getDelegate().g();
        getDelegate().a(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().f();
    }

    @Override
    protected void onPostCreate(Bundle paramBundle) {
        super.onPostCreate(paramBundle);
        getDelegate().b(paramBundle);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().d();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().c();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        getDelegate().a(title);
    }

    /**
     * Content is always set through the delegate, never directly on the superclass.
     */
    @Override
    public void setContentView(int paramInt) {
        getDelegate().b(paramInt);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().a(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().a(view, params);
    }
}
