/*
 * Pages come from the list given to the constructor, which is kept by reference, so the page count
 * always follows that list's size. Titles are optional and may be fewer than the pages.
 */
package com.dranemex.module.clean.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** Pager over a fixed fragment list; page titles come from setTitles. */
public class FragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private List<String> titles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With this mode only the visible fragment reaches RESUMED; the other pages stop at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title gives null instead of throwing: with 3 pages and 2 titles, position 2
        // returns null.
        return titles == null || position >= titles.size() ? null : titles.get(position);
    }
}
