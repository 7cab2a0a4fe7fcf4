/*
 * Retrofit interface for four POST calls, each sending the given RequestBody with a JSON content
 * type. Each returns an RxJava Observable that emits the parsed response bean. Because the URLs
 * are absolute, Retrofit uses them as they are instead of joining them to a base URL. With
 * Retrofit's RxJava adapter, nothing is sent until the Observable is subscribed.
 */
package com.dranemex.mgpay.service;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Payment and VIP endpoints called by PayConfigController, with absolute URLs like
 * FrameApiService. Each takes the PayCommentBean as a prebuilt JSON RequestBody.
 */
public interface MgPayApiService {
    //create an order for a package
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api/app-service/pay/app/getPayConfig")
    Observable<PayList> getPayConfig(@Body RequestBody body);
    /**
     * Same body and response type as getPicRepairVipInfo; only the path differs.
     */
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api/app-service/vip/app/getPicRecoveryVipInfo")
    Observable<VipInfoList> getPicRecoveryVipInfo(@Body RequestBody body);
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api/app-service/vip/app/getPicRepairVipInfo")
    Observable<VipInfoList> getPicRepairVipInfo(@Body RequestBody body);
    //packages of one product type
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api/app-service/vip/app/getVipPackageInfo")
    Observable<VipTypeList> getVipPackageInfo(@Body RequestBody body);
}
