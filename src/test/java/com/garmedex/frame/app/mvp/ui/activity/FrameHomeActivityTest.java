/*
 * Starts FrameHomeActivity with a fresh device id per scenario against ServerRule's server.
 * Results are read from views, PrefsUtil and CleanPrefs values, the intents Robolectric records,
 * and the server's ad reports. launch destroys any earlier activity before building a new one, so
 * a test can start home twice and let the second start read what the first cached. close destroys
 * the last one.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import static com.dranemex.mgpay.payment.PayTestSupport.await;
import static com.dranemex.mgpay.payment.PayTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.mgpay.payment.PayTestSupport;
import com.dranemex.module.clean.activity.CleaningGarbageActivity;
import com.dranemex.module.clean.common.utils.CleanDataCache;
import com.dranemex.module.clean.common.utils.CleanPrefs;
import com.dranemex.module.clean.shortvideo.CleanShortVideoActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonservice.generalswitch.service.GeneralSwitchService;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.ui.fragment.PhotoClearerFragment;
import com.garmedex.frame.app.mvp.ui.fragment.SelfAdFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Locale;

import server.ServerRule;

/** The home screen as the launcher starts it (tabs, activation, switches, VIP offers, insert ads, back to exit), against the server replacement and its data files. */
@RunWith(RobolectricTestRunner.class)
public class FrameHomeActivityTest {
    @ClassRule
    public static final ServerRule server = new ServerRule();
    /**
     * The current home activity. launch replaces it, close tears it down, and it stays null in a
     * test that never launches.
     */
    private ActivityController<FrameHomeActivity> controller;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private FrameHomeActivity launch(String deviceId) {
        PayTestSupport.setDevice(RuntimeEnvironment.getApplication(), deviceId);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(FrameHomeActivity.class).setup();
        return controller.get();
    }

    /**
     * The switch config counts as saved once switchKeyInfo exists in PrefsUtil; await keeps the
     * main looper running until then.
     */
    private static void awaitSwitchConfig() {
        await(() -> PrefsUtil.getInstance().getString("switchKeyInfo") != null);
    }

    private static String text(FrameHomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsFollowTheSwitches() {
        // Nothing cached yet: the tabs come from switches that are all off.
        FrameHomeActivity activity = launch("home-tabs");
        ViewPager pager = activity.findViewById(R.id.frame_home_scroll_pager);
        // With all switches off there are two pages, the clean tab and the my tab, and the third
        // tab button is hidden.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_thirdbtn).getVisibility());
        assertEquals("清理", text(activity, R.id.tv_firstbtn));
        assertEquals("我的", text(activity, R.id.tv_secondbtn));
        ViewGroup list = activity.findViewById(R.id.frame_home_clean_list);
        assertEquals(8, list.getChildCount());
        // Child 2 of the clean list is expected to open the short-video clean page.
        list.getChildAt(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanShortVideoActivity.class.getName(), started.getComponent().getClassName());
        // Waits for the server's switches to be saved so that the second launch reads them from
        // the cache.
        awaitSwitchConfig();

        // The server's switches are cached now: self-ad tab and HD-repair tab.
        activity = launch("home-tabs");
        pager = activity.findViewById(R.id.frame_home_scroll_pager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // With the cached switches there are four pages: the HD-repair page second, the self-ad
        // page third, and the my tab moved to the fourth button.
        assertEquals(4, pages.getCount());
        assertTrue(pages.getItem(1) instanceof PhotoClearerFragment);
        assertTrue(pages.getItem(2) instanceof SelfAdFragment);
        assertEquals("高清修复", text(activity, R.id.tv_secondbtn));
        assertEquals("我的", text(activity, R.id.tv_fourbtn));
        // The third tab's title arrives after setup, so it is awaited on the current activity
        // rather than read at once.
        await(() -> "便签".equals(text(controller.get(), R.id.tv_thirdbtn)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_secondbtn_imageView).getVisibility());
        // Tapping the second tab moves the pager to page 1, selects its icon and hides the badge
        // image that was visible before.
        activity.findViewById(R.id.rl_secondbtn).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.iv_secondbtn).isSelected());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_secondbtn_imageView).getVisibility());
        // Changing the page through the pager also moves the selected state to the matching tab
        // button.
        pager.setCurrentItem(2);
        assertTrue(activity.findViewById(R.id.iv_thirdbtn).isSelected());
    }

    @Test
    public void wechatRowFollowsItsStoredSize() {
        // After a short-video clean the WeChat row takes the default style of its own stored size.
        CleanDataCache.getInstance().setVideoCleaned(true);
        // The video-cleaned flag lives in a shared singleton; finally resets it so other tests
        // start without it.
        try {
            // 3 * 1024 * 1024 bytes stored makes the row bold; a stored 0 gives it the normal
            // default typeface.
            CleanPrefs.getInstance().putLong("clean_wx_total_size", 3 * 1024 * 1024);
            TextView row = (TextView) ((ViewGroup) launch("home-wechat-row").findViewById(R.id.frame_home_clean_list)).getChildAt(1);
            assertEquals(Typeface.DEFAULT_BOLD, row.getTypeface());

            CleanPrefs.getInstance().putLong("clean_wx_total_size", 0);
            row = (TextView) ((ViewGroup) launch("home-wechat-row").findViewById(R.id.frame_home_clean_list)).getChildAt(1);
            assertEquals(Typeface.DEFAULT, row.getTypeface());
        } finally {
            CleanDataCache.getInstance().setVideoCleaned(false);
        }
    }

    @Test
    public void switchConfigIsStoredAndServed() {
        // The service is fetched once and read both before and after the launch, so the same
        // instance reflects the switch config saved in between.
        GeneralSwitchService switches = (GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
        assertFalse(switches.isOpenVip());
        assertEquals("", switches.isOpen_Home_VipPop());
        launch("home-switches");
        awaitSwitchConfig();
        assertTrue(switches.isOpenVip());
        assertTrue(switches.isOpen_Tab_HD_repair());
        assertEquals("com.example.notes", switches.isShow_Tab_SelfAd_Pkg());
        assertEquals("pay", switches.isOpen_Home_VipPop());
        // The default of true in the read shows the key was actually stored as false by the
        // config, not merely absent.
        assertFalse(PrefsUtil.getInstance().getBoolean("open_gdt_adfilter_ad", true));
    }

    @Test
    public void vipNearExpiryIsSentToRenewalOncePerDay() {
        // Three days in milliseconds less one minute keeps the expiry just under three days away;
        // the renewal page then receives 3 as vipUpdateTimeNum.
        long inThreeDays = System.currentTimeMillis() + 3 * 24 * 3600 * 1000L - 60000;
        server.setVip("home-renew", "1", "1", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(inThreeDays), 0);
        FrameHomeActivity activity = launch("home-renew");
        // peek leaves the intent queued, so getNextStartedActivity on the next line still returns
        // it.
        await(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent renewal = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dranemex.module.vip.mvp.ui.activity.EasypayVipSecondMessageActivity", renewal.getComponent().getClassName());
        assertEquals("3", renewal.getStringExtra("vipUpdateTimeNum"));
        assertEquals("FUNCTION_JJGQWL", renewal.getStringExtra("pageFunction"));

        // Same day again: the VIP refresh runs, the renewal page does not open.
        PrefsUtil.getInstance().putString("vipKeyInfo", null);
        activity = launch("home-renew");
        // Clearing vipKeyInfo before this launch turns its return into the sign that the VIP
        // refresh finished. By then a renewal start would already have been recorded, so the null
        // below is meaningful.
        await(() -> PrefsUtil.getInstance().getString("vipKeyInfo") != null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Scans every ad report the server has received for an exposure of back_home_insert from this
     * device. Reports from other devices' launches never match.
     */
    private static boolean backHomeAdShown(String deviceId) {
        for (JsonObject report : server.adReports()) {
            if (deviceId.equals(report.get("deviceId").getAsString()) && "back_home_insert".equals(report.get("adCode").getAsString())
                    && "exposure".equals(report.get("event").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The user leaves a clean result screen for home by its back arrow. */
    private void backToHome() {
        // The clean result page is built on its own and left by its back arrow; idling 300 ms runs
        // the work posted after that tap.
        Robolectric.buildActivity(CleaningGarbageActivity.class).setup().get().findViewById(R.id.back).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void backToHomeInsertAdOnlyForAdVip() {
        launch("home-back-ad");
        awaitSwitchConfig();
        await(() -> PrefsUtil.getInstance().getString("vipKeyInfo") != null);
        backToHome();
        await(() -> backHomeAdShown("home-back-ad"));

        // This device gets VIP data with a 2099 expiry and a final argument of 0; after going
        // back, no insert-ad exposure may be reported for it.
        server.setVip("home-back-vip", "1", "1", "2099-01-01 00:00:00", 0);
        launch("home-back-vip");
        await(() -> PrefsUtil.getInstance().getString("vipKeyInfo") != null);
        backToHome();
        // An ad that must not appear has no event to await, so settle gives it 1500 ms to report
        // before the reports are checked.
        settle(1500);
        assertFalse(backHomeAdShown("home-back-vip"));
    }

    @Test
    public void backTwiceExits() {
        FrameHomeActivity activity = launch("home-back");
        // Both presses run back to back: the first only shows the toast, and the second finishes
        // the activity.
        activity.onBackPressed();
        assertEquals("再按一次退出手机清理", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
