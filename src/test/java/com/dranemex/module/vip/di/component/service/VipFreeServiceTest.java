/*
 * Starts VipFreeService through the VIP provider's startFreeService and calls its onHandleIntent
 * on plain threads, recording the time of each free_vip_message event that reaches this test. The
 * service reads the coupon id, a popup delay of 2 and the close time seeded in PrefsUtil. The
 * first run must post once, more than 2000 ms after the close time, and reset the close time to 0.
 * A second run for the same coupon resets the time again without posting, and its thread must end
 * once that service is destroyed.
 */
package com.dranemex.module.vip.di.component.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.mgpay.payment.PayTestSupport;
import com.garmedex.armscomponent.commonsdk.core.InterstitialToHomeEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;
import com.jess.arms.integration.EventBusManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

/** The coupon poller, started by the VIP provider's startFreeService. */
@RunWith(RobolectricTestRunner.class)
public class VipFreeServiceTest {
    /** When each free_vip_message arrived. */
    private final List<Long> posted = new ArrayList<>();

    /**
     * EventBusManager finds this method through register by its tag and parameter type, so it
     * stays private; only the arrival time is kept, for the check against the close time.
     */
    @Subscriber(tag = "free_vip_message")
    private void onFreeVip(InterstitialToHomeEvent event) {
        posted.add(System.currentTimeMillis());
    }

    @After
    public void tearDown() {
        // The subscriber is removed after each test so the shared bus does not keep this instance
        // or deliver events to it later.
        EventBusManager.getInstance().unregister(this);
    }

    /** Runs one start of the service on its own thread, as IntentService does. */
    private Thread run(VipFreeService service, Intent intent) {
        // Calling onHandleIntent directly leaves the thread with the test, so it can watch the
        // thread end or join it.
        Thread worker = new Thread(() -> service.onHandleIntent(intent));
        worker.start();
        return worker;
    }

    @Test
    public void postsFreeVipMessageOnceAfterTheCloseTimeHasPassed() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        EventBusManager.getInstance().register(this);
        PrefsUtil.getInstance().putString("vip_CouponPriceId", "coupon-7");
        // This 2 goes with the later check that the post came more than 2000 ms after the close
        // time.
        PrefsUtil.getInstance().putInt("vip_showVipFreePopupActivityTime", 2);
        long closed = System.currentTimeMillis();
        PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", closed);

        ARouter.getInstance().navigation(VipInfoService.class).startFreeService();
        // Under Robolectric the start is only recorded on the application, so the test takes that
        // intent and builds and creates the service itself.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(VipFreeService.class.getName(), started.getComponent().getClassName());
        VipFreeService service = Robolectric.buildService(VipFreeService.class, started).create().get();
        Thread worker = run(service, started);

        // The worker ending is awaited first, then the recorded post, before its time is compared.
        PayTestSupport.await(() -> !worker.isAlive());
        PayTestSupport.await(() -> posted.size() == 1);
        assertTrue(posted.get(0) - closed > 2000);
        // A close time of 0 after the run is what the second part waits for to know a run has
        // handled a close.
        assertEquals(0L, PrefsUtil.getInstance().getLong("vip_closeEasypayPreferentialActivityTime", -1));

        // The same coupon after a later close: not posted again, the poll goes on until the service ends.
        PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", System.currentTimeMillis() - 5000);
        ServiceController<VipFreeService> next = Robolectric.buildService(VipFreeService.class, started).create();
        Thread again = run(next.get(), started);
        // The close time going back to 0 shows the second run has handled the close; only then is
        // the service destroyed, and the destroy is what ends its poll.
        PayTestSupport.await(() -> PrefsUtil.getInstance().getLong("vip_closeEasypayPreferentialActivityTime", -1) == 0);
        next.destroy();
        // The join is bounded at 20 s, so a poll that keeps running fails the assertion below
        // instead of hanging the test.
        again.join(20000);
        assertFalse(again.isAlive());
        // The main looper is idled so any post queued there is delivered before the count is
        // checked, which must still be 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, posted.size());
    }
}
