/*
 * Opens the VIP purchase pages through their ARouter routes with page extras and waits for the
 * server's package list to fill each page's radio group. It then pays through the page and reads
 * the order the server recorded. An unpaid order keeps the page open. Closing the coupon page
 * stores the coupon and close time and starts VipFreeService. A paid repair order finishes the
 * page and opens the repair success page with the server's membership. One test closes pages
 * before their answers arrive and requires that RxJava reports no errors.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import static com.dranemex.module.vip.mvp.ui.activity.VipPageSupport.await;
import static com.dranemex.module.vip.mvp.ui.activity.VipPageSupport.controller;
import static com.dranemex.module.vip.mvp.ui.activity.VipPageSupport.nextStarted;
import static com.dranemex.module.vip.mvp.ui.activity.VipPageSupport.open;
import static com.dranemex.module.vip.mvp.ui.activity.VipPageSupport.route;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dranemex.easypay.EasyPay;
import com.dranemex.mgpay.payment.PayTestSupport;
import com.dranemex.module.vip.R;
import com.dranemex.module.vip.di.component.service.VipFreeService;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import server.ServerRule;

/** The three purchase pages: the server's packages, an unpaid payment, close; a paid repair purchase. */
@RunWith(RobolectricTestRunner.class)
public class EasypayPurchasePagesTest {
    /**
     * As a ClassRule, one ServerRule serves the whole class, so orders pile up across tests; pay
     * therefore counts orders before it taps.
     */
    @ClassRule
    public static final ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        // The device id set here is the one the paid repair test gives to server.setVip.
        PayTestSupport.setDevice(RuntimeEnvironment.getApplication(), "purchase-test");
    }

    /** Waits for the package list, checks its names and the preselected one, and returns the page. */
    private static <T extends Activity> T listed(T page, String checked, String... names) {
        RadioGroup group = page.findViewById(R.id.vip_purchase_packages);
        // Packages arrive from the server after the page opens, so the test waits until the group
        // has one button per expected name.
        await(() -> group.getChildCount() == names.length);
        for (int i = 0; i < names.length; i++) {
            // startsWith is used because a button's text can carry more after the package name.
            assertTrue(((RadioButton) group.getChildAt(i)).getText().toString().startsWith(names[i]));
        }
        // The checked button is found by the group's checked id, so checked must name a package
        // that is preselected, not one tapped by the test.
        assertTrue(((RadioButton) group.findViewById(group.getCheckedRadioButtonId())).getText().toString().startsWith(checked));
        return page;
    }

    /** Pays for the checked package and returns the server's order, once the page has its answer. */
    private static JsonObject pay(Activity page, boolean alipay) {
        // The order count is taken before the tap so the wait below can tell a new order from
        // those left by earlier tests.
        int before = server.orders().size();
        if (alipay) {
            // Tapping the alipay option is what makes the recorded payType "2"; without it the
            // order has payType "1".
            page.findViewById(R.id.vip_purchase_zfb).performClick();
        }
        page.findViewById(R.id.vip_purchase_pay_button).performClick();
        // The pay button is disabled right after the tap, while the order is in flight.
        assertFalse(page.findViewById(R.id.vip_purchase_pay_button).isEnabled());
        // The wait needs both a new order and an answer at the page, shown by the page finishing
        // or the pay button being enabled again.
        await(() -> server.orders().size() > before && (page.isFinishing() || page.findViewById(R.id.vip_purchase_pay_button).isEnabled()));
        List<JsonObject> orders = server.orders();
        return orders.get(orders.size() - 1);
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    @Test
    public void couponPageSellsRecoveryAndLeavesCouponOnClose() {
        // Three names are expected, with the third checked; the first and third are the same name,
        // so both the list order and the preselection are tested.
        EasypayPreferentialActivity page = listed(open(route("/vip/EasypayPreferentialActivity").withString("uMengStr", "coupon")
                .withString("pageFunction", "FUNCTION_PREFERETIA_MESSAGE").withString("toType", "vip_pop_comefrom_coupon_popup")
                .withBoolean("showVideoAds", false).withString("pageScene", "FUNCTIONINFOTYPE_PREFERETIA")
                .withString("pageStyle", "coupon"), EasypayPreferentialActivity.class), "年度会员", "月度会员", "年度会员");
        // With alipay the order must carry product "102", payType "2" and status "unpaid", and an
        // unpaid answer leaves the page open.
        JsonObject order = pay(page, true);
        assertEquals("102", str(order, "productId"));
        assertEquals("2", str(order, "payType"));
        assertEquals("unpaid", str(order, "status"));
        assertFalse(page.isFinishing());

        page.findViewById(R.id.vip_purchase_close).performClick();
        assertTrue(page.isFinishing());
        // Closing after the unpaid order stores the coupon id built from the product,
        // "coupon_102", and a non-zero close time, the two values VipFreeService reads.
        assertEquals("coupon_102", PrefsUtil.getInstance().getString("vip_CouponPriceId"));
        assertTrue(PrefsUtil.getInstance().getLong("vip_closeEasypayPreferentialActivityTime", 0) > 0);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(VipFreeService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void recoveryPagePaysUnpaidAndCloses() {
        EasypayVipSecondMessageActivity page = listed(open(route("/vip/EasypayVipSecondMessageActivity").withString("uMengStr", "My")
                .withString("pageFunction", "FUNCTION_GRZX").withString("pageScene", "FUNCTIONINFOTYPE_GRZX_LJKT")
                .withString("pageStyle", "default").withString("toType", "vip_pop_comefrome_myframe").withBoolean("showVideoAds", false),
                EasypayVipSecondMessageActivity.class), "年度会员", "月度会员", "年度会员");
        // Without the alipay tap the recorded payType is "1"; productType "1" is the recovery
        // product.
        JsonObject order = pay(page, false);
        assertEquals("1", str(order, "productType"));
        assertEquals("1", str(order, "payType"));
        assertEquals("unpaid", str(order, "status"));
        page.findViewById(R.id.vip_purchase_close).performClick();
        assertTrue(page.isFinishing());
    }

    /** Waits until the VIP info is stored: the answer has reached the page's presenter. */
    private static void awaitVipInfo() {
        // The stored VIP info shows that the refresh answer has been handled; it is cleared at
        // once so the next wait sees only the next answer.
        await(() -> PrefsUtil.getInstance().getObject("vipKeyInfo", VipInfoList.VipInfoListBean.class) != null);
        PrefsUtil.getInstance().putObject("vipKeyInfo", null);
    }

    @Test
    public void pagesClosedBeforeTheirAnswersIgnoreThem() {
        List<Throwable> errors = new ArrayList<>();
        // Errors RxJava cannot deliver go to this handler instead of failing the run; the list
        // must still be empty at the end, and reset restores the default handler even when a wait
        // fails.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // Each page is closed right after asking for its packages and, as after a paid purchase, the VIP info.
            route("/vip/EasypayVipSecondMessageActivity").navigation(RuntimeEnvironment.getApplication());
            ActivityController<EasypayVipSecondMessageActivity> recovery = Robolectric.buildActivity(EasypayVipSecondMessageActivity.class,
                    nextStarted(EasypayVipSecondMessageActivity.class)).create();
            // onPaySuccess is called directly, so the page asks for the VIP info as after a paid
            // purchase and is destroyed before either answer comes.
            recovery.get().onPaySuccess("1", false, false);
            recovery.destroy();
            // The stored recovery package list and VIP info show that both answers came after the
            // page was gone.
            await(() -> PrefsUtil.getInstance().getObject("pic_recovery_vipTypeList", VipTypeList.class) != null);
            awaitVipInfo();
            ActivityController<EasypayPreferentialActivity> coupon = controller(route("/vip/EasypayPreferentialActivity"), EasypayPreferentialActivity.class);
            coupon.get().onPaySuccess("2", false, false);
            // The coupon page is paused, stopped and destroyed in order before its VIP info answer
            // arrives.
            coupon.pause().stop().destroy();
            awaitVipInfo();
        } finally {
            RxJavaPlugins.reset();
        }
        assertEquals(Collections.emptyList(), errors);
    }

    @Test
    public void paidRepairPurchaseOpensRepairSuccessPage() {
        // The server confirms the membership; the payment stand-in answers paid for this test only.
        server.setVip("purchase-test", "2", "1", "2099-01-01 00:00:00", 50);
        // EasyPay answers paid only inside the try; the finally puts CANCEL back so later tests
        // get unpaid orders.
        EasyPay.setTestResult(EasyPay.PAID);
        try {
            EasypayVipForRepairActivity page = listed(open(route("/vip/EasypayVipForRepairActivity")
                    .withString("pageFunction", "FUNCTION_HD_HOME_UNPAID").withString("pageScene", "FUNCTION_HD_UNPAID")
                    .withString("pageStyle", "default"), EasypayVipForRepairActivity.class), "高清修复50次", "高清修复10次", "高清修复50次");
            JsonObject order = pay(page, false);
            assertEquals("2", str(order, "productType"));
            // The repair order carries productType "2" and productId "202", and a paid answer
            // finishes the page.
            assertEquals("202", str(order, "productId"));
            await(page::isFinishing);
        } finally {
            EasyPay.setTestResult(EasyPay.CANCEL);
        }
        // The success page gets the server's expiry and count and the pageFunction and pageScene
        // this page was opened with.
        Intent success = nextStarted(EasypayVipForRepairSuccessActivity.class);
        assertEquals("2099-01-01 00:00:00", success.getStringExtra("vipTime"));
        assertEquals(50, success.getIntExtra("vipNum", 0));
        assertEquals("FUNCTION_HD_HOME_UNPAID", success.getStringExtra("pageFunction"));
        assertEquals("FUNCTION_HD_UNPAID", success.getStringExtra("pageScene"));
    }
}
