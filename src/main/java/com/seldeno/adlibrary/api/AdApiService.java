/*
 * Declares the ad library's Retrofit endpoints, each an RxJava Observable that does nothing until
 * subscribed. get() fetches the implementation from the MVPArms repository manager of the app
 * context. The full URLs in the annotations override any base URL that Retrofit instance was built
 * with.
 */
package com.seldeno.adlibrary.api;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.jess.arms.utils.ArmsUtils;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.bean.SelfAdList;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The ad endpoints of the app's server; each takes a JSON object. */
public interface AdApiService {
    /** {"adCode"}: the ad place of the code. */
    @POST("https://api.example/api/app-service/ad/app/getAdConfig")
    Observable<AdControllerInfo> getAdConfig(@Body Map<String, String> body);

    /** {"packageNames": [..]}: the self ads of those packages. */
    @POST("https://api.example/api/app-service/ad/app/getSelfAd")
    Observable<SelfAdList> getSelfAd(@Body Map<String, List<String>> body);

    /**
     * Posts the report as the JSON body and returns only the raw response, since callers ignore
     * its content.
     */
    @POST("https://api.example/api/app-service/report/app/adReport")
    Observable<ResponseBody> adReport(@Body AdReportUtils.Report report);

    static AdApiService get() {
        return ArmsUtils.obtainAppComponentFromContext(CommonApplication.getAppContext())
                .repositoryManager().obtainRetrofitService(AdApiService.class);
    }
}
