/*
 * Shows a tabbed guide screen in which each tab hosts a guide fragment built from parallel name
 * and website arrays passed in the launching intent. Intent extras are read, views are looked up,
 * and then the pager and tabs are built. Tab selection and page swipes each update the other, so
 * both stay on the same index. The screen slides in from the right when its layout is requested
 * and slides out to the right when it finishes.
 */
package com.dranemex.module.clean.wxclean;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dranemex.module.clean.R;
import com.dranemex.module.clean.base.BaseFragmentActivity;
import com.dranemex.module.clean.base.adapter.FragmentAdapter;
import com.dranemex.module.clean.common.utils.CleanAppInfoChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WechatAndroid11GuideActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>, View.OnClickListener {
    private String sourceType;
    private int initialPage;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private String[] websites, itemNames;

    private View headerBackLayout;

    /**
     * itemNames and websites are parallel arrays read together by index. "passage" picks the
     * starting page and defaults to 0, and sourceType is handed to every fragment.
     */
    @Override
    public void readIntentExtras() {
        itemNames = getIntent().getStringArrayExtra("itemNames");
        initialPage = getIntent().getIntExtra("passage", 0);
        sourceType = getIntent().getStringExtra("sourceType");
        websites = getIntent().getStringArrayExtra("websites");
    }

    @Override
    public int getLayoutResId() {
        // The enter transition is applied as a side effect of the layout lookup.
        this.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_anim_delay_180);
        return R.layout.activity_wechat_guide_android11;
    }


    /**
     * Uses tabLayout, viewPager and headerBackLayout, so initViews must have run first. itemNames
     * must be non-null, and websites must be at least as long. Example: three names give three
     * fragments at indices 0 to 2 and three tabs.
     */
    @Override
    public void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < itemNames.length; i++) {
            fragmentList.add(WechatAndroid11GuideFragment.newInstance(i, websites[i], sourceType));
            TabLayout.Tab tab = tabLayout.newTab(); //创建Tab标签
            tab.setText(itemNames[i]);
            tabLayout.addTab(tab);
        }
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        adapter.setTitles(Arrays.asList(itemNames));
        // Keeping every page in memory means no guide fragment is recreated while swiping.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(initialPage);
        headerBackLayout.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void initViews() {
        headerBackLayout = findView(R.id.header_back_layout);
        tabLayout = (TabLayout) findView(R.id.guide_tabLayout);
        viewPager = (ViewPager) findView(R.id.guide_viewPager);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.header_back_layout) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit slide is set as the screen finishes, before its window transition is chosen.
        this.overridePendingTransition(0, R.anim.slide_out_to_right);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // getTabAt returns null for an index that has no tab, and the check skips that case.
        TabLayout.Tab tab = tabLayout.getTabAt(position);

        if (CleanAppInfoChecker.isNotNull(tab)) {
            tab.select();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
