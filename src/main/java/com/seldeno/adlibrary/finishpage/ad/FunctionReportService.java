/*
 * Retrofit endpoint that posts a prepared report body; because @POST holds an absolute URL,
 * Retrofit ignores its base URL for this call.
 */
package com.seldeno.adlibrary.finishpage.ad;

import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportResult;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FunctionReportService {
    @POST("https://api.example/api/app-service/report/app/functionReport")
    Observable<FunctionReportResult> reportFunction(@Body RequestBody body);
}
