/*
 * Parses the confirm JSON into AppInfo, reading from "data" when it is an object and from the root
 * otherwise; authorName, versionName and privacyAgreement fill developer, version and privacyUrl.
 */
package com.seldeno.adlibrary.utils;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the app info of a GDT download confirm: JSON with the fields in "data" or at the top. */
public class AdInfoParser {

    /** The app an ad wants to download; empty texts where the info lacks them. */
    public static class AppInfo {
        public String appName = "";
        public String developer = "";
        public String version = "";
        public String privacyUrl = "";
    }

    public static AppInfo parse(String json) {
        AppInfo info = new AppInfo();
        try {
            JSONObject root = new JSONObject(json);
            JSONObject data = root.optJSONObject("data") != null ? root.optJSONObject("data") : root;
            info.appName = data.optString("appName");
            info.developer = data.optString("authorName");
            info.version = data.optString("versionName");
            info.privacyUrl = data.optString("privacyAgreement");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }
}
