/*
 * Retrofit interface with one JSON POST. The absolute URL in @POST replaces the client's base URL,
 * and the reply stays a raw JsonObject for the caller to read.
 */
package com.dranemex.module.vip.mvp.model.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The repair-task endpoint of PicRepairCreateTaskServiceImpl. The answer is
 * {"code":"200","data":{"taskId":n}}.
 */
public interface RepairTaskApiService {
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api/app-service/repair/app/createRepairTask")
    Observable<JsonObject> createRepairTask(@Body RequestBody body);
}
