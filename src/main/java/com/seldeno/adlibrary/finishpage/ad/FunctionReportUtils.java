/*
 * Serializes a FunctionReportInfo to JSON, posts it through the Retrofit service taken from the
 * app component's repository manager, and logs the reply code or the error; callers get nothing
 * back.
 */
package com.seldeno.adlibrary.finishpage.ad;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.JsonUtils;
import com.jess.arms.utils.ArmsUtils;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;

import io.reactivex.schedulers.Schedulers;
import logging.core.LogBuilder;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Sends function reports to the server; the reply is only logged.
 */
public class FunctionReportUtils {
    private static final FunctionReportUtils INSTANCE = new FunctionReportUtils();

    public static FunctionReportUtils getInstance() {
        return INSTANCE;
    }

    public void reportFunctionRequest(FunctionReportInfo info) {
        // The JSON is built once and reused as the body and in both log lines, so the logs show
        // exactly what was sent.
        String json = JsonUtils.toJson(info);
        ArmsUtils.obtainAppComponentFromContext(CommonApplication.getAppContext()).repositoryManager()
                .obtainRetrofitService(FunctionReportService.class)
                .reportFunction(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .subscribeOn(Schedulers.io())
                .subscribe(result -> LogBuilder.tag("FunctionReport").info("report " + json + " code " + result.getCode()),
                        error -> LogBuilder.tag("FunctionReport").error("report " + json + " failed: " + error));
    }
}
