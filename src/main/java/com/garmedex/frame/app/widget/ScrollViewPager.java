/*
 * Behaves exactly like ViewPager; its only constructor is the one that layout inflation calls with
 * attributes.
 */
package com.garmedex.frame.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The home screen's pager (frame_home_activity). */
public class ScrollViewPager extends ViewPager {
    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
