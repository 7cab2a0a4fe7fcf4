/*
 * Runs the ad library under Robolectric against a local server that records every ad and function
 * report, and judges each feature by what reached that server, by the callbacks it fired or by the
 * activity result it set. The features covered are insert ads, a failed Baidu interstitial, the
 * reward page, AdManager's feed cache with its backup path, the download-confirm dialog and the
 * report utilities. The class-wide ServerRule must be running before any test, because reports
 * reads its records. The expected counts rest on the Baidu classes' fixed answers: one feed ad per
 * load, and a failure for an empty id or a non-numeric one.
 */
package com.seldeno.adlibrary;

import static com.dranemex.mgpay.payment.PayTestSupport.await;
import static com.dranemex.mgpay.payment.PayTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.garmedex.frame.app.ad.reward.AdRewardActivity;
import com.garmedex.frame.app.webview.SimpleWebActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.bean.AdParam;
import com.seldeno.adlibrary.bean.AdResultItem;
import com.seldeno.adlibrary.callback.AdCallback;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;
import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.seldeno.adlibrary.loader.AbstractAdLoader;
import com.seldeno.adlibrary.utils.AdCacheManager;
import com.seldeno.adlibrary.utils.AdInfoParser;
import com.seldeno.adlibrary.utils.InsertAdHelper;
import com.seldeno.adlibrary.view.AdConfirmDialog;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class AdLibraryTest {
    @ClassRule
    public static final ServerRule server = new ServerRule();

    /**
     * Counts the recorded ad reports whose adCode and event both match. Each recorded report is
     * expected to carry both as string members, because Gson's get gives null for a missing
     * member. Counting, rather than checking presence, lets a test prove that something was sent
     * exactly once and also that nothing was sent.
     */
    private static int reports(String adCode, String event) {
        int n = 0;
        for (JsonObject r : server.adReports()) {
            if (adCode.equals(r.get("adCode").getAsString()) && event.equals(r.get("event").getAsString())) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void insertAdShowsGdtAndBaiduWithinCanShowOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new InsertAdHelper().showInsertAd(activity, "home_insert", "home_insert_place");
        new InsertAdHelper().showInsertAd(activity, "back_home_insert", "other_place_backhome");
        // Each code must reach exactly one exposure. After that, canShow for home_insert is false,
        // and the second round relies on it.
        await(() -> reports("home_insert", "exposure") == 1 && reports("back_home_insert", "exposure") == 1);
        assertFalse(AdCacheManager.getInstance().canShow("home_insert"));

        // Shown a moment ago: past canShow. An unknown code has no ad.
        new InsertAdHelper().showInsertAd(activity, "home_insert", "home_insert_place");
        new InsertAdHelper().showInsertAd(activity, "no_such_code", "home_tab_place");
        // This is a fixed pause rather than a condition, because the checks below expect counts to
        // stay at 1 and 0, and there is no event to wait for when nothing should be sent.
        settle(1000);
        // Still one request, so the repeated showInsertAd for home_insert sent no new request, and
        // no_such_code never got as far as a request.
        assertEquals(1, reports("home_insert", "request"));
        assertEquals(0, reports("no_such_code", "request"));
    }

    @Test
    public void baiduInterstitialTellsCallerOfFailedLoad() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // advertId 'bad' is not empty but is not all digits either, which is the case where
        // ExpressInterstitialAd's load calls onAdFailed rather than onNoAd.
        AdControllerInfo info = new Gson().fromJson("{code:200,data:{advertId:'bad',advertType:2,advertSource:4,"
                + "advertSeatCode:'failed_insert'}}", AdControllerInfo.class);
        List<String> events = new CopyOnWriteArrayList<>();
        BaiduAdHelper.loadInterstitialAd(activity, info, new AdCallback() {
            @Override
            public void onAdFail(AdControllerInfo failed) {
                events.add("fail");
            }
        });
        // The exact list "[fail]" shows the failure came back once. Only onAdFail is overridden,
        // so no other AdCallback event is recorded.
        settle(100);
        assertEquals("[fail]", events.toString());
    }

    /**
     * Starts AdRewardActivity with the code in its "adCode" extra. setup() takes it through
     * create, start and resume, so whatever the page does on opening has already begun when the
     * controller returns.
     */
    private static ActivityController<AdRewardActivity> rewardPage(String adCode) {
        Intent intent = new Intent(CommonApplication.getAppContext(), AdRewardActivity.class).putExtra("adCode", adCode);
        return Robolectric.buildActivity(AdRewardActivity.class, intent).setup();
    }

    /**
     * Sets the shadow ConnectivityManager's active network to null, so getActiveNetworkInfo()
     * returns null for the rest of the test and the app sees no connection.
     */
    private static void noNetwork() {
        Context context = CommonApplication.getAppContext();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void rewardPagePlaysGdtRewardVideoToTheEndAndCloses() {
        AdRewardActivity page = rewardPage("reward_video").get();
        // The page must both finish and report one exposure for reward_video. RESULT_OK is the
        // result this test expects for a video played to its end.
        await(() -> page.isFinishing() && reports("reward_video", "exposure") == 1);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void rewardPageUsesCachedConfigWithoutNetwork() {
        // The config is saved in AdCacheManager under cached_reward before the network is removed,
        // so the page can only have found it there.
        AdCacheManager.getInstance().saveAdInfo("cached_reward", new Gson().fromJson("{code:200,data:{advertId:'1000000004',"
                + "advertType:9,advertSource:15,advertSeatCode:'cached_reward'}}", AdControllerInfo.class));
        noNetwork();
        AdRewardActivity page = rewardPage("cached_reward").get();
        await(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        // shown a moment ago: past canShow, the page closes at once
        AdRewardActivity again = rewardPage("cached_reward").get();
        assertTrue(again.isFinishing());
        // RESULT_CANCELED, unlike the first page's RESULT_OK, is what the caller receives when no
        // ad was played.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    @Test
    public void rewardPageClosesAtOnceWithoutConfig() {
        // There is no network and nothing was saved for reward_video in this test, so the page is
        // expected to finish during setup() with RESULT_CANCELED, without waiting for anything.
        noNetwork();
        AdRewardActivity page = rewardPage("reward_video").get();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }

    @Test
    public void rewardPageWithInsertConfigShowsInsertAdAfterClosing() {
        // the screen the user is left on once the reward page closes
        Robolectric.buildActivity(Activity.class).setup();
        AdRewardActivity page = rewardPage("reward_insert").get();
        // The insert ad's exposure is counted under the reward page's own code, reward_insert, and
        // is expected only together with the page finishing.
        await(() -> page.isFinishing() && reports("reward_insert", "exposure") == 1);
    }

    /**
     * Builds a loader's parameters with the source fixed at 4 for every test loader, while type,
     * id, code and priority vary. getAd is later called with the same type and code, so the two
     * must match.
     */
    private static AdParam param(int type, String adsId, String adsCode, int priority) {
        AdParam param = new AdParam();
        param.setSource(4);
        param.setType(type);
        param.setAdsId(adsId);
        param.setAdsCode(adsCode);
        param.setPriority(priority);
        return param;
    }

    /** A Baidu feed loader that records its listener's events in events. */
    private static BaiduNativeLoader loader(AdParam param, List<String> events) {
        BaiduNativeLoader loader = new BaiduNativeLoader(param);
        loader.setListener(new AbstractAdLoader.Listener() {
            @Override
            public void request(AdParam adParam) {
                events.add("request");
            }

            @Override
            public void success(AdParam adParam, int count) {
                events.add("success " + count);
            }

            @Override
            public void fail(AdParam adParam, String message) {
                events.add("fail");
            }
        });
        return loader;
    }

    @Test
    public void adManagerTakesCachedAdsDropsExpiredOnesAndRefills() {
        List<String> events = new CopyOnWriteArrayList<>();
        AdManager manager = AdManager.getInstance();
        manager.addAdRequest(loader(param(1, "2000000009", "feed_code", 0), events));
        // The first two events are expected to be request and then success 1. The count is 1
        // because BaiduNativeManager answers every load with one response.
        await(() -> events.contains("success 1"));
        assertEquals("request", events.get(0));

        AdResultItem first = manager.getAd(1, "feed_code", 990, false, false, false, false);
        assertTrue(first.getAd() instanceof NativeResponse);
        // Moves the taken item's request time back by 31 minutes (31 * 60 * 1000 = 1,860,000 ms).
        // The next getAd then returns null, which shows the manager still held this item and now
        // drops it as too old.
        first.setRequestTime(first.getRequestTime() - 31 * 60 * 1000L);
        assertNull(manager.getAd(1, "feed_code", true, false));
        // Four events means a second request and its answer followed the first two, so dropping
        // the expired item made the manager load again.
        await(() -> events.size() == 4);
        AdResultItem refilled = manager.getAd(1, "feed_code", false, false);
        assertNotNull(refilled);
        // The refilled item is a different object from first, and it is the only one. Once it is
        // taken, feed_code has nothing left.
        assertNotSame(first, refilled);
        assertNull(manager.getAd(1, "feed_code", false, false));
    }

    @Test
    public void adManagerServesAdsOfTheDirectPath() {
        // type 4 takes the direct path, which preloads each ad's image (the stand-in's URL is empty)
        List<String> events = new CopyOnWriteArrayList<>();
        AdManager manager = AdManager.getInstance();
        manager.addAdRequest(loader(param(4, "2000000011", "direct_code", 0), events));
        await(() -> events.contains("success 1"));
        // Each load brings one ad, so after this take direct_code has none until another load.
        AdResultItem taken = manager.getAd(4, "direct_code", false, false);
        assertTrue(taken.getAd() instanceof NativeResponse);
        assertNull(manager.getAd(4, "direct_code", false, false));
    }

    @Test
    public void adManagerFallsBackOnBackupAd() {
        // the main id (empty) gets no ad; the backup loader, of another type, is asked and served
        List<String> events = new CopyOnWriteArrayList<>();
        AdManager manager = AdManager.getInstance();
        // An empty adsId makes BaiduNativeManager call onNativeFail, which this loader records as
        // "fail". The backup loader has a non-empty id and priority 1.
        manager.addAdRequest(loader(param(5, "", "main_code", 0), events));
        manager.addBackupAd(loader(param(6, "2000000013", "backup_code", 1), events));
        // Both loaders write to the same events list. The "fail" can only come from the main
        // loader, and the later "success 1" only from the backup.
        await(() -> events.contains("fail"));
        // This first lookup finds no main ad and returns null. The test then expects the backup ad
        // to be ready for the next lookup, which passes different flags.
        assertNull(manager.getAd(5, "main_code", 990, true, true, true, false));
        await(() -> events.contains("success 1"));
        AdResultItem backup = manager.getAd(5, "main_code", 990, false, true, true, false);
        // The ad served for main_code carries the backup loader's id, which shows that it came
        // from the backup.
        assertEquals("2000000013", backup.getAdParam().getAdsId());
    }

    @Test
    public void downloadConfirmDialogConfirmsAndOpensPrivacyPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        // AdInfoParser.parse reads the app fields from the "data" object. The dialog shows them
        // and passes them on to onConfirmData.
        AdInfoParser.AppInfo info = AdInfoParser.parse("{\"data\":{\"appName\":\"便签\",\"authorName\":\"示例公司\","
                + "\"versionName\":\"1.2\",\"privacyAgreement\":\"https://example.com/privacy\"}}");
        AdConfirmDialog dialog = new AdConfirmDialog(activity, info, new DownloadConfirmCallBack() {
            @Override
            public void onConfirm() {
                answers.add("confirm");
            }

            @Override
            public void onCancel() {
                answers.add("cancel");
            }
        }, new AdConfirmDialog.AdConfirmListener() {
            @Override
            public void onConfirmData(String appName, String appDeveloper, String version) {
                answers.add(appName + " " + appDeveloper + " " + version);
            }

            @Override
            public void openPrivacyPolicy(String url) {
                Utils.navigation(activity, "隐私政策", url, "/frame/SimpleWebActivity");
            }
        });
        dialog.show();
        // The app-name view shows a fixed label followed by appName from the parsed info.
        assertEquals("应用名称：便签", ((TextView) dialog.findViewById(R.id.ad_confirm_app_name)).getText().toString());
        // The privacy click goes through openPrivacyPolicy, so the intent started below is the one
        // Utils.navigation built, with the URL in its "webView" extra.
        dialog.findViewById(R.id.ad_confirm_privacy).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/privacy", web.getStringExtra("webView"));
        dialog.findViewById(R.id.ad_confirm_ok).performClick();
        assertFalse(dialog.isShowing());
        // The order shows that the OK button first hands the app data to onConfirmData and then
        // calls onConfirm, and that onCancel never ran.
        assertEquals("[便签 示例公司 1.2, confirm]", answers.toString());
    }

    @Test
    public void adAndFunctionReportsReachTheServer() {
        AdControllerInfo info = new Gson().fromJson("{code:200,data:{advertId:'7',advertType:2,advertSource:15,"
                + "advertSeatCode:'report_code'}}", AdControllerInfo.class);
        // Only the config is passed and the other three arguments are null. The server must still
        // record a click for report_code.
        AdReportUtils.getInstance().reportAdClick(info, null, null, null);
        FunctionReportInfo function = new FunctionReportInfo();
        function.setPageFunction("ad_test");
        FunctionReportUtils.getInstance().reportFunctionRequest(function);
        // Both reports are checked in one condition because they may arrive in either order. has()
        // comes first because a function report without pageFunction would give null from get.
        await(() -> reports("report_code", "click") == 1 && server.functionReports().stream()
                .anyMatch(r -> r.has("pageFunction") && "ad_test".equals(r.get("pageFunction").getAsString())));
    }
}
