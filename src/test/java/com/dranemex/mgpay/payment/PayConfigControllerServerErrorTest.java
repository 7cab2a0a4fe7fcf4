/*
 * Starts a loopback HttpServer before the class and points the api.host system property at it,
 * then checks PayConfigController when every answer carries code "500". A VIP refresh must neither
 * call back nor store anything, and package requests must fall back to the prefs cache. The server
 * is stopped and the property restored after the class.
 */
package com.dranemex.mgpay.payment;

import static com.dranemex.mgpay.payment.PayTestSupport.await;
import static com.dranemex.mgpay.payment.PayTestSupport.bean;
import static com.dranemex.mgpay.payment.PayTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dranemex.mgpay.callback.VipInfoCallback;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import server.ServerRule;

/**
 * The answers the server replacement never gives: a failing server (HTTP 500 for the packages) and
 * a VIP answer with a code other than "200". A small failing server of this test stands in.
 */
@RunWith(RobolectricTestRunner.class)
public class PayConfigControllerServerErrorTest {
    private static HttpServer failing;
    /** The api.host value before this class set its own, put back after it. */
    private static String previousApiHost;
    /**
     * Counts every request the server receives, so a test can wait for its own request to arrive.
     */
    private static final AtomicInteger hits = new AtomicInteger();

    @BeforeClass
    public static void startFailingServer() throws IOException {
        // Port 0 lets the system pick a free port, read back from getAddress below.
        failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            hits.incrementAndGet();
            byte[] out = "{\"code\":\"500\",\"msg\":\"server error\"}".getBytes(StandardCharsets.UTF_8);
            // Only paths ending in getVipPackageInfo get HTTP 500; every other path gets HTTP 200
            // with the same body, so the VIP request sees an HTTP success whose code is not "200".
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().endsWith("getVipPackageInfo") ? 500 : 200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        failing.start();
        InetSocketAddress at = failing.getAddress();
        // setProperty returns the value it replaces, possibly null, which is kept for restoring
        // after the class.
        previousApiHost = System.setProperty("api.host", "http://" + at.getAddress().getHostAddress() + ":" + at.getPort());
    }

    @AfterClass
    public static void stopFailingServer() {
        failing.stop(0);
        ServerRule.restoreApiHost(previousApiHost);
    }

    @Test
    public void vipAnswerOtherThan200StoresNothingAndCallsNoCallback() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> calls = new ArrayList<>();
        // Read before the call, so the wait ends on this test's request and not an earlier one.
        int before = hits.get();
        PayConfigController.getInstance().requestPicRecoveryVip(context, bean("1"), new VipInfoCallback() {
            @Override
            public void updateSuccess(VipInfoList vipInfoList) {
                calls.add("success");
            }

            @Override
            public void updateFail() {
                calls.add("fail");
            }
        });
        await(() -> hits.get() > before);
        // Callbacks follow the reply, so the extra settle(1000) leaves time for one to arrive
        // before the empty check.
        settle(1000);
        assertTrue(calls.isEmpty());
        assertNull(PrefsUtil.getInstance().getObject("vipKeyInfo", VipInfoList.VipInfoListBean.class));
    }

    @Test
    public void packagesComeFromTheCacheWhenTheServerFails() {
        VipTypeList cached = new Gson().fromJson("{\"data\":[{\"id\":201,\"productType\":\"2\",\"presentPrice\":\"12\"}]}", VipTypeList.class);
        // Only the product "2" cache is filled, so "2" gets package 201 from it and "3" finds
        // none.
        PrefsUtil.getInstance().putObject("pic_repair_vipTypeList", cached);
        assertEquals(201, PayTestSupport.requestPackages(RuntimeEnvironment.getApplication(), "2").get(0).getId());
        // Nothing cached for the speed-up product: the caller is told it failed.
        assertNull(PayTestSupport.requestPackages(RuntimeEnvironment.getApplication(), "3"));
    }
}
