/*
 * Fixes the setup order for clean-module screens inside onCreate. The content view is set first,
 * so findView works in every later hook. Then come the intent extras, the views and the pager.
 */
package com.dranemex.module.clean.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/** Template screen of the clean module: layout, then intent extras, views and the pager. */
public abstract class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        readIntentExtras();
        initViews();
        initViewPager();
    }

    public abstract void readIntentExtras();

    public abstract int getLayoutResId();

    public abstract void initViews();

    public abstract void initViewPager();

    /**
     * Returns a plain View, so callers cast it to the type they need.
     */
    public View findView(int id) {
        return findViewById(id);
    }
}
