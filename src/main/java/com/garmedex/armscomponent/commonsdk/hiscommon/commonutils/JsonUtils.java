/*
 * Turns objects into JSON through one shared Gson instance, which Gson allows across threads.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import com.google.gson.Gson;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
