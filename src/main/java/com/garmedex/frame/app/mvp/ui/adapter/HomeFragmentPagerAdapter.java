/*
 * Keeps the pages in one list filled in the constructor and serves them by index. getCount follows
 * the list size, so any tab bar must be built from the same HomeTabState answers. Positions shift
 * with the optional pages: with HD repair off and self-ad on, position 1 is the self-ad page and
 * position 2 the "my" page.
 */
package com.garmedex.frame.app.mvp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.frame.app.mvp.ui.fragment.HomeCleanFragment;
import com.garmedex.frame.app.mvp.ui.fragment.PhotoClearerFragment;
import com.garmedex.frame.app.mvp.ui.fragment.SelfAdFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The home pages as HomeTabState stands when the adapter is built: the clean home list, the
 * HD-repair page, the self-ad page, and the "my" page last. getItem answers the same fragment
 * each time.
 */
public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> pages = new ArrayList<>();

    public HomeFragmentPagerAdapter(@NonNull FragmentManager fm) {
        // Only the visible page is moved to RESUMED and the others stay STARTED, so a page's
        // onResume marks when it is actually shown.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pages.add(new HomeCleanFragment());
        if (HomeTabState.isShowHDRepairTab()) {
            pages.add(new PhotoClearerFragment());
        }
        if (HomeTabState.isShowSelfAdTab()) {
            pages.add(new SelfAdFragment());
        }
        pages.add((Fragment) ARouter.getInstance().build("/frame/MyFragment").navigation());
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
