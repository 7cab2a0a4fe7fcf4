/*
 * Reaches MyFragment the way a user does. openMy starts FrameHomeActivity for a device id, waits
 * for the saved switches, taps whichever tab button is last for the current page count, and waits
 * for the user name to load. Tests then click through tap, which clears the tap guard and any
 * starts already pending, clicks, and runs the main looper. They check the resulting intent,
 * toast, clipboard, view state or PackageManager settings. close destroys the home activity after
 * each test.
 */
package com.garmedex.frame.app.mvp.ui.fragment;

import static com.dranemex.mgpay.payment.PayTestSupport.await;
import static com.dranemex.mgpay.payment.PayTestSupport.latestToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dranemex.mgpay.payment.PayTestSupport;
import com.garmedex.armscomponent.commonsdk.core.InterstitialToHomeEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.ui.activity.ChangeIconActivity;
import com.garmedex.frame.app.mvp.ui.activity.FrameAboutActivity;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.garmedex.frame.app.mvp.ui.activity.FrameSettingActivity;
import com.garmedex.frame.app.webview.SimpleWebActivity;
import com.jess.arms.integration.EventBusManager;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import server.ServerRule;

/** The "my" page as the launcher shows it (membership, rows, self ads, free-VIP banner, change icon), its last tab, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    /**
     * Tab buttons by position. openMy indexes this with the adapter's last position, so at most
     * four pages are expected.
     */
    private static final int[] TABS = {R.id.rl_firstbtn, R.id.rl_secondbtn, R.id.rl_thirdbtn, R.id.rl_fourbtn};
    @ClassRule
    public static final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<FrameHomeActivity> controller;
    /**
     * The fragment's root view, set by openMy and read by text and tapRow.
     */
    private View page;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /** Starts the launcher activity for this device, waits for its switches and taps the last tab. */
    private MyFragment openMy(String deviceId) {
        PayTestSupport.setDevice(app, deviceId);
        controller = Robolectric.buildActivity(FrameHomeActivity.class).setup();
        await(() -> PrefsUtil.getInstance().getString("switchKeyInfo") != null);
        ViewPager pager = controller.get().findViewById(R.id.frame_home_scroll_pager);
        // The last index is the page count minus one: 1 with two pages, 3 with four.
        int last = pager.getAdapter().getCount() - 1;
        tap(controller.get().findViewById(TABS[last]));
        MyFragment my = (MyFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(last);
        page = my.getView();
        // The name loads after the page appears; a text starting with 用户 shows the user data has
        // arrived.
        await(() -> text(R.id.frame_my_userName).startsWith("用户"));
        return my;
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** A tap as a person makes it: AppUtils' guard keeps the last tap time in a static that outlives the test's clock. */
    private static void tap(View view) {
        PayTestSupport.forgetLastTap();
        // Each getNextStartedActivity call removes one recorded start, so the loop ends with the
        // queue empty and the next read sees only what this click started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops what the home screen started on its own (the VIP offer)
        }
        view.performClick();
        // idle runs what the click posted without advancing the clock; delayed work stays pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails with a NullPointerException rather than an assertion when the tap started nothing.
     */
    private Intent tapRow(int id, Class<?> expected) {
        tap(page.findViewById(id));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void membershipStatusFollowsTheServerAndTheRefreshButton() {
        openMy("my-status");
        assertEquals("开通会员，享受全部特权", text(R.id.frame_my_userInfo));
        assertEquals("立即开通", text(R.id.frame_pay_button));
        assertEquals(View.VISIBLE, page.findViewById(R.id.frame_vip_frameLayout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.frame_isvip_linearLayout).getVisibility());
        assertEquals("保存重要照片", text(R.id.frame_my_vip_tx0));
        assertEquals("专属清理加速", text(R.id.frame_my_vip_tx1));

        // setVip changes only the server's answer; the page shows it only after the refresh button
        // asks again.
        server.setVip("my-status", "1", "1", "2031-05-06 07:08:09", 0);
        tap(page.findViewById(R.id.frame_my_loin_right_button));
        assertEquals("正在获取会员信息", latestToast());
        // The refresh answer arrives asynchronously, so the pay button text is awaited before the
        // other views are read.
        await(() -> text(R.id.frame_pay_button).equals("立即续费"));
        assertEquals("会员至2031-05-06", text(R.id.frame_my_userInfo));
        assertEquals(View.VISIBLE, page.findViewById(R.id.frame_isvip_linearLayout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.frame_vip_frameLayout).getVisibility());
        Intent service = tapRow(R.id.frame_my_onlineservice, com.dranemex.module.vip.mvp.ui.activity.EasypayWxCustomServiceActivity.class);
        // For a VIP the service row opens customer service with type 1; in rowsOpenTheirPages,
        // where the device has no VIP, the same row opens the purchase page instead.
        assertEquals(1, service.getIntExtra("type", 0));
    }

    @Test
    public void rowsOpenTheirPages() {
        openMy("my-rows");
        Intent web = tapRow(R.id.frame_my_vip, SimpleWebActivity.class);
        assertEquals("https://www.example.com/agreement/vip.html", web.getStringExtra("webView"));
        assertEquals("会员服务协议", web.getStringExtra("title"));
        // Building the web page from the recorded intent shows that its extras reach both the
        // title view and the URL the WebView loads.
        SimpleWebActivity webPage = Robolectric.buildActivity(SimpleWebActivity.class, web).setup().get();
        assertEquals("会员服务协议", ((TextView) webPage.findViewById(R.id.frame_web_title)).getText().toString());
        assertEquals("https://www.example.com/agreement/vip.html", shadowOf((WebView) webPage.findViewById(R.id.frame_web_view)).getLastLoadedUrl());
        web = tapRow(R.id.frame_automatic_vip, SimpleWebActivity.class);
        assertEquals("https://www.example.com/agreement/auto_renew.html", web.getStringExtra("webView"));
        assertEquals("自动续费协议", web.getStringExtra("title"));
        web = tapRow(R.id.fragment_my_vip_problem, SimpleWebActivity.class);
        assertEquals("https://www.example.com/agreement/vip_problem.html", web.getStringExtra("webView"));
        assertEquals("会员常见问题", web.getStringExtra("title"));

        Intent about = tapRow(R.id.frame_my_about, FrameAboutActivity.class);
        FrameAboutActivity aboutPage = Robolectric.buildActivity(FrameAboutActivity.class, about).setup().get();
        assertEquals("版本 1.0.0", ((TextView) aboutPage.findViewById(R.id.frame_about_version)).getText().toString());
        tapRow(R.id.frame_my_setting, FrameSettingActivity.class);

        String purchase = "com.dranemex.module.vip.mvp.ui.activity.EasypayVipSecondMessageActivity";
        tap(page.findViewById(R.id.frame_pay_button));
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(purchase, pay.getComponent().getClassName());
        assertEquals("FUNCTIONINFOTYPE_GRZX_LJKT", pay.getStringExtra("pageScene"));
        assertEquals("FUNCTION_GRZX", pay.getStringExtra("pageFunction"));
        assertEquals("vip_pop_comefrome_myframe", pay.getStringExtra("toType"));
        assertEquals("My", pay.getStringExtra("uMengStr"));
        // The membership banner opens the same purchase page as the pay button, with a different
        // scene.
        tap(page.findViewById(R.id.frame_vip_frameLayout));
        pay = shadowOf(app).getNextStartedActivity();
        assertEquals(purchase, pay.getComponent().getClassName());
        assertEquals("FUNCTIONINFOTYPE_GRZX_HYTQ", pay.getStringExtra("pageScene"));
        tap(page.findViewById(R.id.frame_my_onlineservice));
        assertEquals(purchase, shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With no active network the pay button starts nothing and shows the network-failure toast
        // instead.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(page.findViewById(R.id.frame_pay_button));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        assertEquals("网络连接失败,请连接网络!", latestToast());
    }

    @Test
    public void tapOnNameCopiesIt() {
        openMy("my-copy");
        String name = text(R.id.frame_my_userName);
        // Tapping the name puts it on the clipboard as the first clip item and confirms with a
        // toast.
        tap(page.findViewById(R.id.frame_my_userName));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(name, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制用户昵称", latestToast());
    }

    @Test
    public void selfAdListOpensTheMarket() {
        openMy("my-selfads");
        RecyclerView list = page.findViewById(R.id.frame_setting_a_recyclerview);
        // The list fills after a request, so both the adapter and its two laid-out rows are
        // awaited before reading them.
        await(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("便签", ((TextView) list.getChildAt(0).findViewById(R.id.frame_my_self_ad_title)).getText().toString());
        assertEquals("天气", ((TextView) list.getChildAt(1).findViewById(R.id.frame_my_self_ad_title)).getText().toString());
        tap(list.getChildAt(1));
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The second row opens the market details page for its package through ACTION_VIEW.
        assertEquals("market://details?id=com.example.weather", market.getDataString());
    }

    @Test
    public void freeVipBannerShowsForTenSeconds() {
        openMy("my-banner");
        View banner = page.findViewById(R.id.myframe_new_main_top_free_linearLayout);
        assertEquals(View.GONE, banner.getVisibility());
        // Posting with the free_vip_message tag shows the banner at once, with no looper run
        // needed.
        EventBusManager.getInstance().post(new InterstitialToHomeEvent(1), "free_vip_message");
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Nine seconds, then one more: the banner still shows at 9 s and is gone at 10 s, which
        // bounds its hide delay on the main looper to between 9 and 10 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(View.VISIBLE, banner.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void changeIconPreselectsTheStoredAliasAndSwitchesTheLauncherIcon() {
        openMy("my-icon");
        // The alias is stored after openMy but before the settings page opens, so the icon page
        // reads it when it is built.
        PrefsUtil.getInstance().putString("current_alias_key", ".mapAlias");
        Intent settings = tapRow(R.id.frame_my_setting, FrameSettingActivity.class);
        FrameSettingActivity settingPage = Robolectric.buildActivity(FrameSettingActivity.class, settings).setup().get();
        tap(settingPage.findViewById(R.id.frame_setting_change_icon));
        Intent started = shadowOf(app).getNextStartedActivity();
        ChangeIconActivity iconPage = Robolectric.buildActivity(ChangeIconActivity.class, started).setup().get();
        RecyclerView icons = iconPage.findViewById(R.id.frame_change_icon_recyclerview);
        // idle lets the list lay out its rows before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, icons.getAdapter().getItemCount());
        assertEquals("地图", ((TextView) icons.getChildAt(8).findViewById(R.id.frame_change_icon_title)).getText().toString());
        // The stored .mapAlias preselects item 8, titled 地图, and no other item.
        for (int i = 0; i < 12; i++) {
            assertEquals(i == 8, icons.getChildAt(i).isSelected());
        }

        // Tapping item 3 moves the selection, stores .compassAlias, enables that alias and
        // disables the default one. As a result, the package's launch intent now resolves to the
        // compass alias.
        tap(icons.getChildAt(3));
        for (int i = 0; i < 12; i++) {
            assertEquals(i == 3, icons.getChildAt(i).isSelected());
        }
        assertEquals(".compassAlias", PrefsUtil.getInstance().getString("current_alias_key"));
        PackageManager pm = app.getPackageManager();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                pm.getComponentEnabledSetting(new ComponentName(app, "com.garmedex.frame.app.compassAlias")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName(app, "com.garmedex.frame.app.defaultAlias")));
        ComponentName launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent();
        assertEquals("com.garmedex.frame.app.compassAlias", launcher.getClassName());
    }
}
