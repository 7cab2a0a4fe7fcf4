/*
 * Retrofit interface for two JSON POST calls. The full URLs in the annotations override any base
 * URL. Each method takes a prebuilt RequestBody and emits the parsed reply as an Observable.
 */
package com.garmedex.frame.app.mvp.model.api;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface FrameApiService {
    /**
     * The explicit Content-Type header matches the media type FrameRequestBody sets on the body.
     */
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api/app-service/phone/app/activation")
    Observable<VipInfoList> activatePhone(@Body RequestBody body);
    //find switch
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api/app-service/switch/app/findSwitchConfig")
    Observable<GeneralSwitchBean> findSwitchConfig(@Body RequestBody body);
}
