/*
 * Drives WechatAndroid11GuideActivity with three tab names, three websites and a starting passage
 * of 1, then checks that the tab strip and the pager stay on the same index. The test first reads
 * the tabs and the selected page after setup. It then lays out the step list of page 1 to read its
 * first row. Finally it taps tab 2 and waits for the pager to follow, and checks that the header
 * back area finishes the activity.
 */
package com.dranemex.module.clean.wxclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dranemex.module.clean.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WechatAndroid11GuideActivityTest {

    @Test
    public void opensAtPassageAndKeepsTabsAndPagesInStep() {
        String[] names = {"图片", "视频", "文件"};
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WechatAndroid11GuideActivity.class)
                .putExtra("itemNames", names)
                .putExtra("websites", new String[]{"https://guide.example/0", "https://guide.example/1", "https://guide.example/2"})
                .putExtra("passage", 1)
                .putExtra("sourceType", "wechat");
        WechatAndroid11GuideActivity activity = Robolectric.buildActivity(WechatAndroid11GuideActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.guide_tabLayout);
        ViewPager pager = activity.findViewById(R.id.guide_viewPager);

        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, tabs.getSelectedTabPosition());

        // The page shows the guide steps, the first one with that page's website.
        RecyclerView steps = (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        // The fragment's view has not been through a layout pass here, so the RecyclerView has no
        // child rows until it is measured and laid out at an explicit 1080x1920; without this,
        // getChildAt(0) would be null.
        steps.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        steps.layout(0, 0, 1080, 1920);
        assertEquals(3, steps.getAdapter().getItemCount());
        TextView describe = steps.getChildAt(0).findViewById(R.id.item_wechat_android11_describe);
        assertEquals("https://guide.example/1", describe.getText().toString());

        // The click goes through the tab's own view, so the test covers the listener that links
        // the tab strip to the pager, not a direct setCurrentItem.
        tabs.getTabAt(2).view.performClick();
        // The page change the tab click starts is run on the main looper, so it is idled before
        // the pager's current item is read.
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());

        activity.findViewById(R.id.header_back_layout).performClick();
        assertTrue(activity.isFinishing());
    }
}
