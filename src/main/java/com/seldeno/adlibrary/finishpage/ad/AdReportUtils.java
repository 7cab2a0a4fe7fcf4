/*
 * Turns an AdControllerInfo into a Report, passes it through HttpCommonDataUtil, and posts it with
 * AdApiService on the RxJava io scheduler. Each public method fixes the event name and fills the
 * optional fields that stage has. send keeps no Disposable, so a report in flight cannot be
 * cancelled.
 */
package com.seldeno.adlibrary.finishpage.ad;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;
import com.seldeno.adlibrary.api.AdApiService;
import com.seldeno.adlibrary.bean.AdControllerInfo;

import io.reactivex.schedulers.Schedulers;

/**
 * Sends each stage of an ad (request, response, exposure, click) to the server's ad report; the
 * reply is only logged.
 */
public class AdReportUtils {
    private static final AdReportUtils INSTANCE = new AdReportUtils();

    public static AdReportUtils getInstance() {
        return INSTANCE;
    }

    public void reportAdRequest(AdControllerInfo info) {
        send(new Report(info, "request"));
    }

    /** result 1 loaded, 0 not, with the reason. */
    public void reportAdResponse(AdControllerInfo info, int result, String reason) {
        Report report = new Report(info, "response");
        report.result = result;
        report.reason = reason;
        send(report);
    }

    /** The creative's title, description and app package where the caller knows them. */
    public void reportAdExposure(AdControllerInfo info, String title, String desc, String appPackage) {
        send(new Report(info, "exposure").creative(title, desc, appPackage));
    }

    public void reportAdClick(AdControllerInfo info, String title, String desc, String appPackage) {
        send(new Report(info, "click").creative(title, desc, appPackage));
    }

    private void send(Report report) {
        // The return value is unused; the call is made for what it does to report before it is
        // posted.
        HttpCommonDataUtil.getHttpCommentBean(report);
        // The second consumer catches errors, so a failed report is only logged and never reaches
        // RxJava's global error handler.
        AdApiService.get().adReport(report)
                .subscribeOn(Schedulers.io())
                .subscribe(body -> LogUtils.i("MainAd", "adReport " + report.event + " " + report.adCode),
                        error -> LogUtils.e("MainAd", "adReport " + report.event + " " + report.adCode + " failed: " + error));
    }

    /** Body of the ad report. */
    public static class Report extends HttpCommentBean {
        final String event;
        final String adCode;
        final String advertId;
        final int advertSource;
        final int advertType;
        /**
         * Boxed so that stages other than response leave result null rather than 0, which would
         * read as not loaded.
         */
        Integer result;
        String reason;
        String title;
        String desc;
        String appPackage;

        /**
         * Reads four fields from info.getData(), so a config without data makes the constructor
         * throw NullPointerException.
         */
        Report(AdControllerInfo info, String event) {
            this.event = event;
            adCode = info.getData().getAdvertSeatCode();
            advertId = info.getData().getAdvertId();
            advertSource = info.getData().getAdvertSource();
            advertType = info.getData().getAdvertType();
        }

        /**
         * Returns this so a report can be built and filled in one expression.
         */
        Report creative(String title, String desc, String appPackage) {
            this.title = title;
            this.desc = desc;
            this.appPackage = appPackage;
            return this;
        }
    }
}
