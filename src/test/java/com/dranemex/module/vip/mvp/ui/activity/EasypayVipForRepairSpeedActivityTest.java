/*
 * Opens the repair speed-up page through its route with repair task id 42 and pays for the first
 * speed-up package, with or without a package list cached in PrefsUtil. Without a usable cache the
 * page fetches the list, stores it and orders product "301". An unpaid answer reports VipPayFail
 * and keeps the page open. With the cache filled by PayTestSupport.requestPackages, the page shows
 * the package, orders with payType "2" after the alipay tap, and a paid answer finishes it and
 * posts a success RepairEvent.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import static com.dranemex.module.vip.mvp.ui.activity.VipPageSupport.await;
import static com.dranemex.module.vip.mvp.ui.activity.VipPageSupport.open;
import static com.dranemex.module.vip.mvp.ui.activity.VipPageSupport.route;
import static com.dranemex.module.vip.mvp.ui.activity.VipPageSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dranemex.easypay.EasyPay;
import com.dranemex.mgpay.payment.PayTestSupport;
import com.dranemex.module.vip.R;
import com.garmedex.armscomponent.commonsdk.core.RepairEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.google.gson.JsonObject;
import com.jess.arms.integration.EventBusManager;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

import server.ServerRule;

/** The repair speed-up page: buys the first speed-up package, cached or fetched. */
@RunWith(RobolectricTestRunner.class)
public class EasypayVipForRepairSpeedActivityTest {
    @ClassRule
    public static final ServerRule server = new ServerRule();
    /**
     * Collects the repair_vip_success_message events the bus delivers; registered before each
     * test, removed after it.
     */
    private final List<RepairEvent> posted = new ArrayList<>();

    @Subscriber(tag = "repair_vip_success_message")
    private void onRepairPaid(RepairEvent event) {
        posted.add(event);
    }

    @Before
    public void setUp() {
        // Setting the device first gives every test the same id before the page opens.
        PayTestSupport.setDevice(RuntimeEnvironment.getApplication(), "speed-test");
        EventBusManager.getInstance().register(this);
    }

    @After
    public void tearDown() {
        EventBusManager.getInstance().unregister(this);
    }

    private EasypayVipForRepairSpeedActivity openPage() {
        return open(route("/vip/EasypayVipForRepairSpeedActivity").withInt("get_repairTaskId", 42),
                EasypayVipForRepairSpeedActivity.class);
    }

    /** Taps pay and returns the server's order. */
    private static JsonObject pay(EasypayVipForRepairSpeedActivity page) {
        // The order count is taken before the tap; the new order is then the one at that index.
        int before = server.orders().size();
        page.findViewById(R.id.easypay_pay_button).performClick();
        await(() -> server.orders().size() > before);
        return server.orders().get(before);
    }

    @Test
    public void withoutCacheFetchesPackagesAndPaysUnpaid() {
        // The test starts with nothing cached under this key, so opening the page must fetch the
        // list.
        assertNull(PrefsUtil.getInstance().getObject("pic_repair_speed_min_vipTypeList", VipTypeList.class));
        EasypayVipForRepairSpeedActivity page = openPage();
        assertEquals("加速修复", text(page, R.id.easypay_vip_package_title));
        JsonObject order = pay(page);
        assertEquals("3", order.get("productType").getAsString());
        assertEquals("301", order.get("productId").getAsString());
        assertEquals("1", order.get("payType").getAsString());
        // After the fetch the list is stored under the same key the page reads.
        assertNotNull(PrefsUtil.getInstance().getObject("pic_repair_speed_min_vipTypeList", VipTypeList.class));
        // The pay result is unpaid by default, so the page reports a VipPayFail behavior to the
        // server; the test waits for that report before checking that the page stays open and
        // posts nothing.
        await(() -> server.functionReports().stream().anyMatch(r -> "VipPayFail".equals(r.get("behavior").getAsString())));
        assertFalse(page.isFinishing());
        assertTrue(posted.isEmpty());
    }

    @Test
    public void emptyCacheFetchesPackagesAndPays() {
        // A cached list with an empty data array is treated like no cache: the page still fetches
        // and orders "301".
        PrefsUtil.getInstance().putString("pic_repair_speed_min_vipTypeList", "{\"data\":[]}");
        assertEquals("301", pay(openPage()).get("productId").getAsString());
    }

    @Test
    public void withCacheShowsPackageAndPaidPurchasePostsSuccess() {
        // This stores product type "3"'s packages under the cache key before the page opens, so
        // the page reads the cache instead of fetching.
        PayTestSupport.requestPackages(RuntimeEnvironment.getApplication(), "3");

        EasypayVipForRepairSpeedActivity page = openPage();
        assertEquals("6", text(page, R.id.easypay_vip_package_num));
        assertEquals("原价￥30", text(page, R.id.easypay_vip_package_yj_title));
        assertEquals("立即加速", text(page, R.id.easypay_pay_button));
        assertEquals("插队优先修复，约1分钟完成", text(page, R.id.easypay_tip_textView));
        // Tapping the alipay option before paying is what makes the order's payType "2".
        page.findViewById(R.id.easypay_zfb_pay_linearLayout).performClick();
        // The paid answer holds only inside the try; the finally puts CANCEL back for other tests.
        EasyPay.setTestResult(EasyPay.PAID);
        try {
            JsonObject order = pay(page);
            assertEquals("2", order.get("payType").getAsString());
            await(page::isFinishing);
        } finally {
            EasyPay.setTestResult(EasyPay.CANCEL);
        }
        // The paid purchase posts one RepairEvent of TYPE_SUCCESS on the
        // repair_vip_success_message tag.
        assertEquals(RepairEvent.TYPE_SUCCESS, posted.get(0).type);
    }
}
