/*
 * Hosts a single fragment in a container layout: initViews adds whatever createFragment returns,
 * and subclasses override createFragment to show a different screen.
 */
package com.dranemex.module.clean.shortvideo;

import androidx.fragment.app.Fragment;

import com.dranemex.module.clean.R;
import com.dranemex.module.clean.base.BaseFragmentActivity;

/** The short-video scan and one-tap clean; the home list's short-video item opens it. */
public class CleanShortVideoActivity extends BaseFragmentActivity {

    @Override
    public void readIntentExtras() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_clean_fragment_host;
    }

    @Override
    public void initViews() {
        // Skips the add when the container already holds a fragment, as it does after a recreation
        // restores it, so the screen never stacks two copies.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_clean_fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_clean_fragment_container, createFragment()).commit();
        }
    }

    @Override
    public void initViewPager() {
    }

    protected Fragment createFragment() {
        return new CleanMainShortVideoNewsFragment();
    }
}
