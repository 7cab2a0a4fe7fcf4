/*
 * Runs PayConfigController against ServerRule's server, one server shared by the whole class. Each
 * payment test orders through pay(), which records the PayCallback outcome, then reads the
 * server's newest order and finds its function report by order number. The expected report fields
 * show how a cancelled, paid or refused payment is reported. The VIP and package tests check which
 * prefs key holds the stored result of each product type.
 */
package com.dranemex.mgpay.payment;

import static com.dranemex.mgpay.payment.PayTestSupport.await;
import static com.dranemex.mgpay.payment.PayTestSupport.bean;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.easypay.EasyPay;
import com.dranemex.mgpay.callback.PayCallback;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.ServerRule;

/** Payment, VIP info refresh, package lists and reports through PayConfigController as the presenters call it, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class PayConfigControllerTest {
    @ClassRule
    public static final ServerRule server = new ServerRule();
    private Activity activity;
    /**
     * JUnit makes a new instance per test, so each test starts with an empty list.
     */
    private final List<String> outcomes = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This device name is the one later passed to server.setVip, tying the VIP set there to
        // this device.
        PayTestSupport.setDevice(activity, "pay-test");
    }

    private PayCallback recorder() {
        // Turns each outcome into a string, such as "success signVip=false" for a paid non-signing
        // order, so a test can compare the whole list.
        return new PayCallback() {
            @Override
            public void success(PayList.PayListBean payBean) {
                outcomes.add("success signVip=" + payBean.isSignVip());
            }

            @Override
            public void failed(int failCode, String msg) {
                outcomes.add("failed " + failCode);
            }

            @Override
            public void cancel() {
                outcomes.add("cancel");
            }
        };
    }

    /** Orders a package and returns the server's record of the order, once the caller has an outcome. */
    private JsonObject pay(String productType, String productId, String payType, String isAgreement) {
        PayCommentBean order = bean(productType);
        order.setProductId(productId);
        order.setPayType(payType);
        order.setIsAgreement(isAgreement);
        PayConfigController.getInstance().requestPayConfig(activity, "FUNCTION_TEST", "SCENE_TEST", "0",
                Integer.parseInt(productType), "PayConfigControllerTest", order, recorder());
        // Returns once the callback has fired and takes the newest order on the server as this
        // call's, which holds because each test pays one order at a time.
        await(Duration.ofMillis(100), () -> !outcomes.isEmpty());
        List<JsonObject> orders = server.orders();
        return orders.get(orders.size() - 1);
    }

    /** The pay report the server received for an order. */
    private JsonObject payReport(String orderNo) {
        // A one-element array, since the lambda cannot assign a local; the loop does not stop at a
        // match, so the latest report for the order wins.
        JsonObject[] found = new JsonObject[1];
        await(() -> {
            for (JsonObject r : server.functionReports()) {
                if (r.has("orderNo") && orderNo.equals(r.get("orderNo").getAsString())) {
                    found[0] = r;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String str(JsonObject o, String key) {
        // Gives null for a missing key, so an assertion on an absent field fails by comparing with
        // null instead of throwing.
        return o.has(key) ? o.get(key).getAsString() : null;
    }

    @Test
    public void weChatOrderReachesCallerUnpaidAndIsReported() {
        JsonObject order = pay("1", "101", "1", null);
        // EasyPay's test result is cancel unless a test sets another, so the caller hears cancel
        // while the order stays unpaid and is reported as a fail with payStatus "2".
        assertEquals(Collections.singletonList("cancel"), outcomes);
        assertEquals("unpaid", str(order, "status"));
        JsonObject report = payReport(str(order, "orderNo"));
        assertEquals("VipPayFail", str(report, "behavior"));
        assertEquals("2", str(report, "payStatus"));
        assertEquals("FUNCTION_TEST", str(report, "pageFunction"));
    }

    @Test
    public void alipayOrderReachesCallerUnpaidAndIsReported() {
        JsonObject order = pay("2", "201", "2", null);
        assertEquals(Collections.singletonList("cancel"), outcomes);
        JsonObject report = payReport(str(order, "orderNo"));
        assertEquals("VipPayFail", str(report, "behavior"));
        assertEquals("2", str(report, "payStatus"));
    }

    @Test
    public void paidOrdersAreReportedWithTheirOrderNumbers() {
        // Set for both pay types and put back to CANCEL in finally, so a failing assertion cannot
        // leave later tests paying.
        EasyPay.setTestResult(EasyPay.PAID);
        try {
            for (String payType : new String[] {"1", "2"}) {
                // Cleared for each pay type, since the loop shares one outcomes list.
                outcomes.clear();
                JsonObject order = pay("2", "201", payType, null);
                assertEquals(Collections.singletonList("success signVip=false"), outcomes);
                JsonObject report = payReport(str(order, "orderNo"));
                assertEquals("VipPaySuccess", str(report, "behavior"));
                assertEquals("1", str(report, "payStatus"));
            }
        } finally {
            EasyPay.setTestResult(EasyPay.CANCEL);
        }
    }

    @Test
    public void huaweiPayIsRefusedAndReported() {
        JsonObject order = pay("1", "102", "3", null);
        assertEquals(Collections.singletonList("cancel"), outcomes);
        JsonObject report = payReport(str(order, "orderNo"));
        // A refused pay type is reported with payStatus "0" and a fixed failReason, while the
        // caller still hears only cancel.
        assertEquals("0", str(report, "payStatus"));
        assertEquals("不支持华为支付，已屏蔽", str(report, "failReason"));
    }

    @Test
    public void alipaySigningStartsSigningWithoutGrantingVip() {
        // Package 101 renews (renewType "1"): the agreement starts a signing, which the stand-in never completes.
        JsonObject order = pay("1", "101", "2", "1");
        // signVip=true reaches the caller even though the order stays unpaid, and the refresh
        // afterwards shows the user is not VIP.
        assertEquals(Collections.singletonList("success signVip=true"), outcomes);
        assertEquals("unpaid", str(order, "status"));
        PayTestSupport.refreshVip(activity, "1");
        assertFalse(ARouter.getInstance().navigation(VipInfoService.class).isVip());
    }

    @Test
    public void vipInfoIsStoredUnderRecoveryAndRepairKeys() {
        server.setVip("pay-test", "2", "1", "2099-01-01 00:00:00", 5);
        // Refreshing both product types shows each answer stored under its own key, so a VIP for
        // one product does not leak into the other.
        VipInfoList recovery = PayTestSupport.refreshVip(activity, "1");
        VipInfoList repair = PayTestSupport.refreshVip(activity, "2");
        assertEquals("0", recovery.getData().getVip());
        assertEquals("0", PrefsUtil.getInstance().getObject("vipKeyInfo", VipInfoList.VipInfoListBean.class).getVip());
        VipInfoList.VipInfoListBean stored = PrefsUtil.getInstance().getObject("key_pic_repair_vip_msg", VipInfoList.VipInfoListBean.class);
        assertEquals("1", stored.getVip());
        assertEquals(5, stored.getVipNum());
        assertEquals("1", repair.getData().getVip());
    }

    @Test
    public void packagesAreCachedPerProductType() {
        String[][] cases = {{"1", "pic_recovery_vipTypeList"}, {"2", "pic_repair_vipTypeList"}, {"3", "pic_repair_speed_min_vipTypeList"}};
        for (String[] c : cases) {
            // Each product type is compared with its own prefs key, such as "3" with
            // pic_repair_speed_min_vipTypeList, so a swapped key shows up as a wrong product type.
            List<VipTypeList.VipTypeListBean> got = PayTestSupport.requestPackages(activity, c[0]);
            assertEquals(c[0], got.get(0).getProductType());
            VipTypeList cached = PrefsUtil.getInstance().getObject(c[1], VipTypeList.class);
            assertEquals(got.size(), cached.getData().size());
            assertEquals(c[0], cached.getData().get(0).getProductType());
        }
        // The first expand (the attribution channel) is kept.
        assertEquals("organic", AppUtils.getAttrChannel());
    }

    @Test
    public void attachChecksHuaweiEnvAndReportsReachServer() {
        // The brand is set on the shadow Build before attach, which then stores 1 under
        // is_hw_pay_env_ready.
        ShadowBuild.setBrand("HONOR");
        PayConfigController.getInstance().attach(activity);
        assertEquals(1, PrefsUtil.getInstance().getInt("is_hw_pay_env_ready", 0));
        PayConfigController.getInstance().reportFunctionDefault("VipMenusellpupClick", "FUNCTION_TEST", "SCENE_TEST", "PayConfigControllerTest", "0");
        // The await is the only check that the report arrived; it is matched by its behavior and
        // the pageStyle "default".
        await(() -> {
            for (JsonObject r : server.functionReports()) {
                if ("VipMenusellpupClick".equals(str(r, "behavior")) && "default".equals(str(r, "pageStyle"))) {
                    return true;
                }
            }
            return false;
        });
    }
}
