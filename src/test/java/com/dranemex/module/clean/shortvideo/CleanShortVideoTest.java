/*
 * Robolectric tests of the short-video clean. setUp writes zero-filled files of known sizes under
 * external storage's Android/data/<package>/cache for three app packages, plus one non-video file.
 * The tests open CleanShortVideoActivity, wait for its scan and check the per-source sizes, the
 * totals stored in CleanPrefs, the detail screen's toggles, and what cleaning deletes. Scan
 * results live in statics (CleanDataCache and CleanMainShortVideoNewsFragment.garbageItems), so
 * setUp clears them, and some tests rely on them carrying over between visits. Every wait moves
 * the looper clock by TICK so the screens' animations and delays progress.
 */
package com.dranemex.module.clean.shortvideo;

import static com.dranemex.mgpay.payment.PayTestSupport.await;
import static com.dranemex.mgpay.payment.PayTestSupport.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dranemex.module.clean.R;
import com.dranemex.module.clean.activity.CleanNoGarbageAnimActivity;
import com.dranemex.module.clean.activity.CleaningGarbageActivity;
import com.dranemex.module.clean.common.entity.CleanShortVideoInfo;
import com.dranemex.module.clean.common.entity.CleanVideoHeadInfo;
import com.dranemex.module.clean.common.utils.CleanDataCache;
import com.dranemex.module.clean.common.utils.CleanPrefs;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The short-video clean, opened as the home list opens it, on video files made in the apps' folders. */
@RunWith(RobolectricTestRunner.class)
public class CleanShortVideoTest {
    /** The main looper's clock moves on this much on each round of waiting (the screens animate). */
    private static final Duration TICK = Duration.ofMillis(100);
    /**
     * These files hold 3000, 2000 and 1000 bytes, 6000 in all.
     */
    private File douyin, kuaishou, wechat;

    @Before
    public void setUp() throws IOException {
        // the scan cache and the screens' lists are static: start every test without a scan
        CleanDataCache.getInstance().setScanFinished(false);
        CleanDataCache.getInstance().setVideoList(new ArrayList<>());
        CleanMainShortVideoNewsFragment.garbageItems.clear();
        douyin = video("com.ss.android.ugc.aweme", "a.mp4", 3000);
        kuaishou = video("com.smile.gifmaker", "b.mp4", 2000);
        wechat = video("com.tencent.mm", "finder/c.mp4", 1000);
        // This is a non-video file in a scanned folder. Totals of 6000 bytes and 3 files, not 6700
        // and 4, show that the scan leaves it out.
        video("com.tencent.mm", "notes.txt", 700);
    }

    @Test
    public void scanGroupsBySourceShowsSizeAndCleanDeletes() throws Exception {
        Activity page = scannedPage();
        // The page shows the number and the unit from formetSizeThreeNumberWithUnit in two
        // separate views.
        assertEquals(size(6000)[0], text(page, R.id.tv_short_video_garbage_size));
        assertEquals(size(6000)[1], text(page, R.id.tv_short_video_garbage_unit));
        Map<String, Long> heads = new HashMap<>();
        // Each top-level node is one source's header, and its size is the sum of that source's
        // files.
        for (BaseNode node : CleanMainShortVideoNewsFragment.garbageItems) {
            heads.put(((CleanVideoHeadInfo) node).getSubTitle(), ((CleanVideoHeadInfo) node).getSize());
        }
        Map<String, Long> expected = new HashMap<>();
        expected.put("抖音", 3000L);
        expected.put("快手", 2000L);
        expected.put("微信视频号", 1000L);
        assertEquals(expected, heads);
        // The scan stores its byte total and file count: 3000 + 2000 + 1000 = 6000 bytes in 3
        // files.
        assertEquals(6000, CleanPrefs.getInstance().getLong("clean_video_total_size"));
        assertEquals(3, CleanPrefs.getInstance().getInt("clean_video_total_num"));

        // a source unticked in the shared list is kept, and the result reports only what was cleaned
        for (BaseNode node : CleanMainShortVideoNewsFragment.garbageItems) {
            CleanVideoHeadInfo head = (CleanVideoHeadInfo) node;
            if ("抖音".equals(head.getSubTitle())) {
                // Both the header and its only file are unticked, so that source counts as not
                // selected.
                head.setChecked(false);
                ((CleanShortVideoInfo) head.getChildNode().get(0)).setChecked(false);
            }
        }
        page.findViewById(R.id.cl_clean_btn_container).performClick();
        // Ticking while waiting lets the clean's animation and delayed steps run until the page
        // finishes.
        await(TICK, page::isFinishing);
        assertTrue(douyin.exists());
        assertFalse(kuaishou.exists() || wechat.exists());
        // 3000 is the bytes cleaned (2000 + 1000), not the scanned 6000.
        assertEquals(page.getString(R.string.clean_such_video_garbage, joined(3000)), text(page, R.id.tv_clean_result_congratulation));
        // The "2" matches the two files that were deleted.
        assertEquals(page.getString(R.string.could_watch_such_more_video, "2"), text(page, R.id.tv_clean_result_message));
        assertEquals(0, CleanPrefs.getInstance().getLong("clean_video_total_size"));
        assertEquals(1, CleanPrefs.getInstance().getInt("clean_video_total_num"));
    }

    @Test
    public void nothingFoundOpensResultScreen() throws Exception {
        // With the video files gone, only the .txt file is left, so the scan finds nothing and the
        // page moves on by itself.
        assertTrue(douyin.delete() && kuaishou.delete() && wechat.delete());
        Activity page = open();
        // peek leaves the intent queued for getNextStartedActivity below.
        await(TICK, () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals(CleaningGarbageActivity.class.getName(), result.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of passing as 0.
        assertEquals(0L, result.getLongExtra("garbageSize", -1));

        // with the ad-finish switch on (as the home screen caches the switches) and a network
        PrefsUtil.getInstance().putString("switchKeyInfo", "{\"data\":[{\"code\":\"open_ad_finish\",\"status\":\"1\"}]}");
        // The first visit marked the scan finished; clearing that flag makes the second visit scan
        // again.
        CleanDataCache.getInstance().setScanFinished(false);
        Activity second = open();
        await(TICK, () -> shadowOf(second).peekNextStartedActivity() != null);
        result = shadowOf(second).getNextStartedActivity();
        assertEquals(CleanNoGarbageAnimActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("clean_content_short_video", result.getStringExtra("clean_content"));
    }

    @Test
    public void detailTogglesChangeSelectedSizeAndButtonText() throws Exception {
        Activity detail = openDetail(scannedPage());
        assertEquals(joined(3000), text(detail, R.id.rl_clean_video_dy_size));
        assertEquals(joined(2000), text(detail, R.id.rl_clean_video_ks_size));
        assertEquals(joined(1000), text(detail, R.id.rl_clean_video_wxsph_size));
        // A source with no files shows "未发现" instead of a size.
        assertEquals("未发现", text(detail, R.id.rl_clean_video_taobao_size));
        // All three found sources start selected: 3000 + 2000 + 1000 = 6000.
        assertEquals("已选" + joined(6000), text(detail, R.id.rl_clean_video_all_size));
        assertEquals("一键清理" + AppUtils.formetFileSize(6000, false), text(detail, R.id.tv_btn_text));

        // Deselecting the 3000-byte source leaves 6000 - 3000 = 3000 selected, and the button text
        // follows.
        detail.findViewById(R.id.rl_clean_video_dy_cb).performClick();
        assertFalse(detail.findViewById(R.id.rl_clean_video_dy_cb).isSelected());
        assertEquals("已选" + joined(3000), text(detail, R.id.rl_clean_video_all_size));
        assertEquals("一键清理" + AppUtils.formetFileSize(3000, false), text(detail, R.id.tv_btn_text));

        // With one source off, this click clears every source. The total line loses its "已选"
        // prefix, the button loses its size, and the button is disabled.
        detail.findViewById(R.id.rl_clean_video_all_cb).performClick();
        assertEquals(joined(6000), text(detail, R.id.rl_clean_video_all_size));
        assertEquals("一键清理", text(detail, R.id.tv_btn_text));
        assertFalse(detail.findViewById(R.id.btn_fastclean).isEnabled());

        // A second click selects all sources again, including the one cleared earlier.
        detail.findViewById(R.id.rl_clean_video_all_cb).performClick();
        assertTrue(detail.findViewById(R.id.rl_clean_video_dy_cb).isSelected());
        assertEquals("已选" + joined(6000), text(detail, R.id.rl_clean_video_all_size));
        assertTrue(detail.findViewById(R.id.btn_fastclean).isEnabled());
    }

    @Test
    public void fastCleanDeletesOnlySelectedSources() throws Exception {
        // an earlier visit to the detail leaves no selection behind
        openDetail(scannedPage()).finish();
        Activity detail = openDetail(scannedPage());
        detail.findViewById(R.id.rl_clean_video_dy_cb).performClick();
        // The checks that follow need no await: the deletes, the stored total and the finish have
        // all happened by the time the click returns.
        detail.findViewById(R.id.btn_fastclean).performClick();

        assertTrue(douyin.exists());
        assertFalse(kuaishou.exists() || wechat.exists());
        // The stored total drops by the cleaned 3000 bytes, leaving 6000 - 3000 = 3000.
        assertEquals(3000, CleanPrefs.getInstance().getLong("clean_video_total_size"));
        assertTrue(detail.isFinishing());
        Intent cleaning = shadowOf(detail).getNextStartedActivity();
        assertEquals(CleaningGarbageActivity.class.getName(), cleaning.getComponent().getClassName());

        // The screen is built from the detail's intent so it gets its extras. Only create runs
        // here, so the first text can be checked before the later lifecycle steps.
        ActivityController<CleaningGarbageActivity> screen = Robolectric.buildActivity(CleaningGarbageActivity.class, cleaning).create();
        Activity result = screen.get();
        // the size cleaned, not the scanned total of 6000
        String size = AppUtils.formetFileSize(3000, false);
        assertEquals(result.getString(R.string.clean_cleaning_size, size), text(result, R.id.tv_clean_result));
        screen.start().resume().visible();
        // Once the screen is visible, ticking lets it reach the done text, which carries the same
        // 3000-byte size.
        await(TICK, () -> text(result, R.id.tv_clean_result)
                .equals(result.getString(R.string.clean_cleaning_done, size)));
    }

    @Test
    public void emptySelectionShowsToast() throws Exception {
        Activity detail = openDetail(scannedPage());
        // All three sources start selected, so one click on the all box clears them all.
        detail.findViewById(R.id.rl_clean_video_all_cb).performClick();
        detail.findViewById(R.id.btn_fastclean).performClick();
        assertEquals("请选择想要清理的文件", latestToast());
        // Nothing is deleted and the detail stays open.
        assertTrue(douyin.exists() && kuaishou.exists() && wechat.exists());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void secondVisitReusesScanUntilCleaned() throws Exception {
        // The first visit is finished, but its scan result stays in the statics.
        scannedPage().finish();
        // A 500-byte file is made after the first scan.
        File taobao = video("com.taobao.taobao", "d.mp4", 500);

        Activity second = scannedPage();
        // The second visit still shows 6000 bytes from three sources, so the 500-byte file is not
        // picked up without a new scan.
        assertEquals(size(6000)[0], text(second, R.id.tv_short_video_garbage_size));
        assertEquals(3, CleanMainShortVideoNewsFragment.garbageItems.size());

        // With every source still selected, fast clean deletes all three files.
        openDetail(second).findViewById(R.id.btn_fastclean).performClick();
        assertFalse(douyin.exists() || kuaishou.exists() || wechat.exists());

        // After a clean, the third visit scans again and finds only the 500-byte file, as a source
        // of its own.
        Activity third = scannedPage();
        assertEquals(size(500)[0], text(third, R.id.tv_short_video_garbage_size));
        assertEquals(1, CleanMainShortVideoNewsFragment.garbageItems.size());
        assertEquals("淘宝", ((CleanVideoHeadInfo) CleanMainShortVideoNewsFragment.garbageItems.get(0)).getSubTitle());
        // The scan does not delete anything: the new file survives it.
        assertTrue(taobao.exists());
    }

    /** The home list's short-video item starts the host activity with a plain intent. */
    private static Activity open() {
        ActivityController<CleanShortVideoActivity> page = Robolectric.buildActivity(CleanShortVideoActivity.class).create().start();
        // Robolectric plays an INFINITE animation only twice; the app's scanning loop repeats until the scan reports
        ((LottieAnimationView) page.get().findViewById(R.id.lav_clean_short_video_part_2)).setRepeatCount(1000);
        // The remaining lifecycle steps run in the framework's order, and visible attaches the
        // window so the views are laid out.
        return page.postCreate(null).resume().postResume().visible().get();
    }

    private static Activity scannedPage() {
        Activity page = open();
        View button = page.findViewById(R.id.cl_clean_btn_container);
        // The clean button becomes visible once the scan is done, which marks the page as having
        // its results.
        await(TICK, () -> button.getVisibility() == View.VISIBLE);
        return page;
    }

    private static Activity openDetail(Activity page) {
        // The click only records an intent; the test builds the detail activity from that intent
        // itself.
        page.findViewById(R.id.tv_clean_short_video_garbage_detail).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(CleanShortNewVideoActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(CleanShortNewVideoActivity.class, intent).setup().get();
        // This waits until the all-sources row is shown in the detail.
        await(TICK, () -> detail.findViewById(R.id.rl_clean_video_all_right).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static File video(String app, String name, int bytes) throws IOException {
        // The path mirrors an app's cache folder on the shadow external storage. Writing that many
        // zero bytes sets the file size exactly.
        File file = new File(Environment.getExternalStorageDirectory(), "Android/data/" + app + "/cache/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    private static String[] size(long bytes) {
        return AppUtils.formetSizeThreeNumberWithUnit(bytes);
    }

    private static String joined(long bytes) {
        // The value and unit are joined with no space, as the detail rows show them.
        return size(bytes)[0] + size(bytes)[1];
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
