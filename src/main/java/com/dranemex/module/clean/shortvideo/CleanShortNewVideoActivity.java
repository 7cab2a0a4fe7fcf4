/*
 * Reuses the parent's host layout and add-once logic, changing only which fragment goes into the
 * container.
 */
package com.dranemex.module.clean.shortvideo;

import androidx.fragment.app.Fragment;

/** The short-video detail: per-source rows, toggles and fast clean; the scan screen's detail link opens it. */
public class CleanShortNewVideoActivity extends CleanShortVideoActivity {

    @Override
    protected Fragment createFragment() {
        return new CleanShortVideoNewsFragment();
    }
}
