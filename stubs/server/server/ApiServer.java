/*
 * Stands in for the app's server (https://api.example/api/app-service/...): a small working
 * replacement on the loopback address and a free port. It answers from the data files in
 * stubs/server/data and from the state it keeps (devices seen, VIP state per device, orders,
 * reports, repair tasks). The app reaches it through the system property api.host.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

public class ApiServer {
    /** The common request field that names the device. */
    public static final String DEVICE_ID = "deviceId";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final File dataDir;
    private HttpServer http;
    private JsonArray switches;
    private JsonArray selfAds;
    private JsonObject packages;
    private JsonObject adPlaces;
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, JsonObject> vipStates = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> functionReports = new ArrayList<>();
    private final List<JsonObject> adReports = new ArrayList<>();
    private final List<JsonObject> repairTasks = new ArrayList<>();

    /** Reads its data files from stubs/server/data under the working directory. */
    public ApiServer() {
        // Resolved against the process's working directory, so start fails with an IOException
        // unless the process runs from the folder that holds stubs.
        this.dataDir = new File("stubs/server/data");
    }

    /** Loads the data files, starts listening and returns the base URL (the api.host value). */
    public synchronized String start() throws IOException {
        switches = read("switches.json").getAsJsonArray();
        packages = read("packages.json").getAsJsonObject();
        adPlaces = read("adplaces.json").getAsJsonObject();
        selfAds = read("selfads.json").getAsJsonArray();
        // Port 0 takes any free loopback port, unlike the fixed public host; the app must be
        // pointed at the URL that start returns, because only that URL carries the port.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String api = "/api/app-service/";
        route(api + "phone/app/activation", this::activation);
        route(api + "switch/app/findSwitchConfig", this::switchConfig);
        route(api + "pay/app/getPayConfig", this::payConfig);
        route(api + "vip/app/getPicRecoveryVipInfo", body -> vipInfo(body, "1"));
        route(api + "vip/app/getPicRepairVipInfo", body -> vipInfo(body, "2"));
        route(api + "vip/app/getVipPackageInfo", this::vipPackages);
        route(api + "report/app/functionReport", body -> report(functionReports, body));
        route(api + "report/app/adReport", body -> report(adReports, body));
        route(api + "ad/app/getAdConfig", this::adConfig);
        route(api + "ad/app/getSelfAd", this::selfAd);
        route(api + "repair/app/createRepairTask", this::repairTask);
        http.start();
        InetSocketAddress at = http.getAddress();
        return "http://" + at.getAddress().getHostAddress() + ":" + at.getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /**
     * Test-only, and the only way a device becomes VIP. productType "2" is the repair product,
     * anything else the recovery product; vip is "0", "1" (member) or "2" (expired), vipTime
     * "yyyy-MM-dd HH:mm:ss", vipNum the repairs left.
     */
    public synchronized void setVip(String deviceId, String productType, String vip, String vipTime, int vipNum) {
        JsonObject state = new JsonObject();
        state.addProperty("vip", vip);
        state.addProperty("vipTime", vipTime);
        state.addProperty("vipNum", vipNum);
        vipStates.put(deviceId + "/" + product(productType), state);
    }

    public synchronized List<String> activatedDevices() {
        List<String> ids = new ArrayList<>();
        for (JsonObject d : devices.values()) {
            if (d.has("activated")) {
                ids.add(str(d, "deviceId"));
            }
        }
        return ids;
    }

    public synchronized List<JsonObject> functionReports() {
        return new ArrayList<>(functionReports);
    }

    public synchronized List<JsonObject> adReports() {
        return new ArrayList<>(adReports);
    }

    public synchronized List<JsonObject> orders() {
        return new ArrayList<>(orders);
    }

    public synchronized List<JsonObject> repairTasks() {
        return new ArrayList<>(repairTasks);
    }

    /** Every endpoint takes a JSON object by POST and answers JSON; a malformed body gets 400. */
    private void route(String path, Function<JsonObject, JsonObject> answer) {
        http.createContext(path, exchange -> {
            int status = 200;
            JsonObject reply;
            try (Reader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                JsonElement body = new JsonParser().parse(in);
                synchronized (this) {
                    reply = answer.apply(body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
                }
            } catch (RuntimeException e) {
                status = 400;
                reply = error("400", "bad request: " + e.getMessage());
            }
            byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
    }

    /** The record of the request's device, made when the device is first seen. */
    private JsonObject device(JsonObject body) {
        String id = str(body, DEVICE_ID);
        JsonObject d = devices.get(id);
        if (d == null) {
            d = new JsonObject();
            d.addProperty("deviceId", id);
            // Ids are handed out in first-seen order, 100001 for the first device; like all state
            // here, they are lost when the process ends.
            d.addProperty("phoneId", String.valueOf(100001 + devices.size()));
            String channel = str(body, "channel");
            d.addProperty("attrChannel", channel == null ? "organic" : channel);
            devices.put(id, d);
        }
        return d;
    }

    private JsonObject activation(JsonObject body) {
        device(body).addProperty("activated", true);
        return vipInfo(body, str(body, "productType"));
    }

    private JsonObject vipInfo(JsonObject body, String productType) {
        JsonObject d = device(body);
        String phoneId = str(d, "phoneId");
        JsonObject state = vipStates.get(str(d, "deviceId") + "/" + product(productType));
        String vip = state == null ? "0" : str(state, "vip");
        JsonObject data = new JsonObject();
        data.addProperty("id", phoneId);
        data.addProperty("nickName", "用户" + phoneId);
        data.addProperty("vip", vip);
        data.addProperty("vipTime", state == null ? null : str(state, "vipTime"));
        data.addProperty("vipNum", state == null ? 0 : state.get("vipNum").getAsInt());
        // Ads are hidden for members only.
        data.addProperty("advertIsAppear", "1".equals(vip) ? 0 : 1);
        data.addProperty("attrChannel", str(d, "attrChannel"));
        return answer("200", data);
    }

    private JsonObject switchConfig(JsonObject body) {
        JsonArray list = new JsonArray();
        for (JsonElement e : switches) {
            JsonObject s = new JsonObject();
            s.add("code", e.getAsJsonObject().get("code"));
            s.add("status", e.getAsJsonObject().get("status"));
            list.add(s);
        }
        return answerWithChannel(body, list);
    }

    private JsonObject vipPackages(JsonObject body) {
        String productType = str(body, "productType");
        JsonArray list = new JsonArray();
        for (JsonElement e : packages.getAsJsonArray("packages")) {
            if (str(e.getAsJsonObject(), "productType").equals(productType)) {
                list.add(e);
            }
        }
        return answerWithChannel(body, list);
    }

    /** A "200" answer with the device's attribution channel as "expand". */
    private JsonObject answerWithChannel(JsonObject body, JsonElement data) {
        JsonObject reply = answer("200", data);
        reply.addProperty("expand", str(device(body), "attrChannel"));
        return reply;
    }

    /** Creates an unpaid order for a known package: WeChat ("1") or Alipay ("2") fields, or "3". */
    private JsonObject payConfig(JsonObject body) {
        JsonObject pkg = null;
        for (JsonElement e : packages.getAsJsonArray("packages")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "id").equals(str(body, "productId")) && str(p, "productType").equals(str(body, "productType"))) {
                pkg = p;
            }
        }
        if (pkg == null) {
            return error("404", "unknown product");
        }
        String payType = str(body, "payType");
        if (!"1".equals(payType) && !"2".equals(payType) && !"3".equals(payType)) {
            return error("400", "unknown pay type");
        }
        JsonObject merchant = packages.getAsJsonObject("merchant");
        // The order number is the current second followed by a four-digit count; for example, the
        // third order ends in 0003.
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", orders.size() + 1);
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("payType", payType);
        order.addProperty("renewType", str(pkg, "renewType"));
        if ("1".equals(payType)) {
            String appId = str(merchant, "wechatAppId");
            String partnerId = str(merchant, "wechatPartnerId");
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            order.addProperty("appid", appId);
            order.addProperty("partnerid", partnerId);
            order.addProperty("prepayid", "wx" + orderNo);
            order.addProperty("noncestr", nonce);
            order.addProperty("timestamp", timestamp);
            // Signed locally with wechatKey from packages.json, following WeChat Pay's app
            // signature (fields in name order, key appended, MD5, upper case); pay type 3 gets
            // neither WeChat nor Alipay fields.
            order.addProperty("sign", md5("appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partnerId
                    + "&prepayid=wx" + orderNo + "&timestamp=" + timestamp + "&key=" + str(merchant, "wechatKey")).toUpperCase());
        } else if ("2".equals(payType)) {
            try {
                order.addProperty("aliPay", "app_id=" + str(merchant, "alipayAppId") + "&out_trade_no=" + orderNo
                        + "&subject=" + URLEncoder.encode(str(pkg, "productName"), "UTF-8") + "&total_amount=" + str(pkg, "presentPrice"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        JsonObject record = order.deepCopy();
        record.addProperty("deviceId", str(device(body), "deviceId"));
        record.add("productType", pkg.get("productType"));
        record.add("productId", pkg.get("id"));
        record.add("amount", pkg.get("presentPrice"));
        // Nothing here ever changes this status or grants VIP, so a test must call setVip to stand
        // for a paid order.
        record.addProperty("status", "unpaid");
        orders.add(record);
        return answer("200", order);
    }

    private JsonObject report(List<JsonObject> kept, JsonObject body) {
        device(body);
        kept.add(body);
        JsonObject data = new JsonObject();
        data.addProperty("reportId", kept.size());
        return answer("200", data);
    }

    /** The ad place of the asked adCode; an unknown code gets 200 without data. */
    private JsonObject adConfig(JsonObject body) {
        String adCode = str(body, "adCode");
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        if (adCode != null && adPlaces.has(adCode)) {
            JsonObject data = adPlaces.getAsJsonObject(adCode).deepCopy();
            data.addProperty("advertSeatCode", adCode);
            reply.add("data", data);
        }
        return reply;
    }

    /** The known self ads among the asked package names, in the asked order. */
    private JsonObject selfAd(JsonObject body) {
        JsonArray list = new JsonArray();
        JsonArray asked = body.has("packageNames") ? body.getAsJsonArray("packageNames") : new JsonArray();
        for (JsonElement name : asked) {
            for (JsonElement ad : selfAds) {
                if (name.getAsString().equals(str(ad.getAsJsonObject(), "packageName"))) {
                    list.add(ad);
                }
            }
        }
        return answer("200", list);
    }

    private JsonObject repairTask(JsonObject body) {
        JsonObject task = new JsonObject();
        task.addProperty("taskId", repairTasks.size() + 1);
        task.addProperty("deviceId", str(device(body), "deviceId"));
        task.addProperty("repairType", str(body, "repairType"));
        task.addProperty("photoUrl", str(body, "photoUrl"));
        repairTasks.add(task);
        JsonObject data = new JsonObject();
        data.add("taskId", task.get("taskId"));
        return answer("200", data);
    }

    private static String product(String productType) {
        return "2".equals(productType) ? "repair" : "recovery";
    }

    private static JsonObject answer(String code, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.add("data", data);
        return reply;
    }

    private static JsonObject error(String code, String msg) {
        JsonObject reply = answer(code, null);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonElement read(String name) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(new File(dataDir, name)), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in);
        }
    }
}
