/*
 * Lazily created singleton that serializes request beans to JSON and wraps them as OkHttp request
 * bodies for the frame API calls.
 */
package com.garmedex.frame.app.mvp.model.api;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.JsonUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;

import logging.core.LogBuilder;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FrameRequestBody {
    /**
     * Marked volatile so the double-checked lock in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile FrameRequestBody instance = null;

    private FrameRequestBody() {
    }

    public static FrameRequestBody getInstance() {
        // The first check skips the lock once the instance exists. The second check, under the
        // lock, stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (FrameRequestBody.class) {
                if (instance == null) {
                    instance = new FrameRequestBody();
                }
            }
        }
        return instance;
    }

    public RequestBody buildRequestBody(Object object) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // Stays null for any type other than PayCommentBean or SwitchBean. The two branches
        // serialize the same way and differ only in their log line.
        String requestRawJson = null;
        if (object instanceof PayCommentBean) {
            requestRawJson = JsonUtils.toJson(object);
            LogBuilder.tag(Logger.acan).debug("FrameRequestBody  getRequestBody PayCommentBean  json : " + requestRawJson);
        } else if (object instanceof SwitchBean) {
            requestRawJson = JsonUtils.toJson(object);
            LogBuilder.tag(Logger.acan).debug("FrameRequestBody  getRequestBody SwitchBean  json : " + requestRawJson);
        }
        return RequestBody.create(JSON, requestRawJson);
    }
}
