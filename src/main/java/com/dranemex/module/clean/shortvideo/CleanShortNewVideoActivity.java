package com.dranemex.module.clean.shortvideo;

import com.dranemex.module.clean.R;
import com.dranemex.module.clean.base.BaseFragmentActivity;

/** The short-video detail: per-source rows, toggles and fast clean; the scan screen's detail link opens it. */
public class CleanShortNewVideoActivity extends BaseFragmentActivity {

    @Override
    public void readIntentExtras() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_clean_fragment_host;
    }

    @Override
    public void initViews() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_clean_fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_clean_fragment_container, new CleanShortVideoNewsFragment()).commit();
        }
    }

    @Override
    public void initViewPager() {
    }
}
