/*
 * Puts a small HTTP front between the app and ApiServer. Class setup starts both and points
 * api.host at the front. The handler records the channel field of each recovery-VIP request body,
 * fails the first two activation calls with 500, and relays everything else to ApiServer as a JSON
 * POST, copying back the status and body. The single test follows activation through those
 * failures to the retry that succeeds.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import static com.dranemex.mgpay.payment.PayTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dranemex.mgpay.payment.PayTestSupport;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import server.ApiServer;
import server.ServerRule;

/**
 * The activation report when the server fails at first, and the attribution channel that the
 * switch config saves meanwhile: a small front of this test answers the first two activation
 * requests with HTTP 500 and hands every other request to the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameHomeActivationTest {
    private static ApiServer server;
    private static HttpServer front;
    /** The api.host value before this class set its own, put back after it. */
    private static String previousApiHost;
    /**
     * Counts activation requests only. The && short-circuits, so other paths never increment it;
     * calls 1 and 2 get the 500 and call 3 onward is relayed.
     */
    private static final AtomicInteger activations = new AtomicInteger();
    /** The "channel" of each recovery VIP request, in order. */
    private static final List<JsonElement> vipRequestChannels = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServers() throws IOException {
        server = new ApiServer();
        String base = server.start();
        // Port 0 lets the system pick a free port, read back from getAddress once started. Backlog
        // 0 takes the system default.
        front = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        front.createContext("/", exchange -> {
            // The body is read in full up front because it is needed twice: for the channel record
            // and for the relay.
            byte[] body = readAll(exchange.getRequestBody());
            if (exchange.getRequestURI().getPath().endsWith("vip/app/getPicRecoveryVipInfo")) {
                // The body is parsed as a JSON object and its channel member is stored as found. A
                // request without channel adds null, which CopyOnWriteArrayList accepts.
                vipRequestChannels.add(new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().get("channel"));
            }
            // The default reply is the 500 failure; only the relay branch below replaces it.
            int status = 500;
            byte[] reply = "{\"code\":\"500\"}".getBytes();
            // Relays every path that is not activation. For activation, it relays only once the
            // counter passes 2. Example: the first call gets 1 and is failed, the second gets 2
            // and is failed, the third gets 3 and reaches ApiServer.
            if (!exchange.getRequestURI().getPath().endsWith("phone/app/activation") || activations.incrementAndGet() > 2) {
                // Each relayed request goes out as a POST with a JSON content type whatever its
                // original method. Only the path is kept, so any query string is dropped.
                HttpURLConnection to = (HttpURLConnection) new URL(base + exchange.getRequestURI().getPath()).openConnection();
                to.setRequestMethod("POST");
                to.setDoOutput(true);
                to.setRequestProperty("Content-Type", "application/json");
                try (OutputStream os = to.getOutputStream()) {
                    os.write(body);
                }
                status = to.getResponseCode();
                // Statuses from 400 up are read from the error stream, because
                // HttpURLConnection.getInputStream throws for them.
                reply = readAll(status < 400 ? to.getInputStream() : to.getErrorStream());
            }
            // A positive length sends a fixed Content-Length; with HttpServer a zero length would
            // switch to chunked encoding.
            exchange.sendResponseHeaders(status, reply.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(reply);
            }
        });
        front.start();
        InetSocketAddress at = front.getAddress();
        // setProperty returns the earlier value, possibly null, which stopServers hands back to
        // ServerRule.restoreApiHost.
        previousApiHost = System.setProperty("api.host", "http://" + at.getAddress().getHostAddress() + ":" + at.getPort());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    @AfterClass
    public static void stopServers() {
        // stop(0) closes the front without waiting for exchanges in progress.
        front.stop(0);
        server.stop();
        ServerRule.restoreApiHost(previousApiHost);
    }

    @Test
    public void activationIsRetriedUntilTheServerAnswers200() {
        // A device id of its own lets activatedDevices show this run's activation alone.
        PayTestSupport.setDevice(RuntimeEnvironment.getApplication(), "home-activation");
        ActivityController<FrameHomeActivity> controller = Robolectric.buildActivity(FrameHomeActivity.class).setup();
        try {
            // The report at start and its one retry fail.
            await(() -> activations.get() >= 2);
            assertFalse(PrefsUtil.getInstance().getBoolean("key_reportActivation", false));
            // Meanwhile the switch config saved the server's attribution channel, which the VIP
            // request that follows it sends.
            await(() -> !vipRequestChannels.isEmpty());
            assertEquals(new JsonPrimitive("organic"), vipRequestChannels.get(0));
            // The timer's first retry, 5 s after start, gets the 200.
            await(() -> PrefsUtil.getInstance().getBoolean("key_reportActivation", false));
            // Exactly three calls reached the front: the two failed ones and the one relayed.
            assertEquals(3, activations.get());
            // The stored count reads 1 even though the front saw three activation calls.
            assertEquals(1, PrefsUtil.getInstance().getInt("key_reportActivation_num", 0));
            assertTrue(server.activatedDevices().contains("home-activation"));
        } finally {
            // Tearing down in finally destroys the activity even when an assertion fails.
            controller.pause().stop().destroy();
        }
    }
}
