/*
 * ARouter service that builds a JSON request from the common request fields plus the repair type
 * and photo URL. It posts the request through the app's Retrofit repository manager and logs the
 * reply or the error. createRepairTask returns before the request completes.
 */
package com.dranemex.module.vip.mvp.model.service;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.module.vip.mvp.model.api.RepairTaskApiService;
import com.garmedex.armscomponent.commonservice.picrepair.service.PicRepairCreateTaskService;
import com.garmedex.armscomponent.commonservice.picrepair.service.PicRepairTaskCallback;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.JsonUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import logging.core.LogBuilder;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Creates a picture repair task on the server from the repair type and the uploaded photo. The
 * route keeps the group spelling of the repair success page's @Autowired name.
 */
@Route(path = "/pricepair/service/PicRepairCreateTaskService")
public class PicRepairCreateTaskServiceImpl implements PicRepairCreateTaskService {

    @Override
    public void init(Context context) {
    }

    /** The callback declares no methods, so the answer is only logged. */
    @SuppressLint("CheckResult")
    @Override
    public void createRepairTask(String repairType, String imageUrl, PicRepairTaskCallback callback) {
        RepairTaskBody bean = new RepairTaskBody();
        HttpCommonDataUtil.getHttpCommentBean(bean);
        bean.repairType = repairType;
        bean.photoUrl = imageUrl;
        // The JSON body carries its own UTF-8 media type, and the interface also sets a JSON
        // Content-Type header.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJson(bean));
        // The app component is looked up from the application context, so the call does not need
        // an Activity.
        ArmsUtils.obtainAppComponentFromContext(CommonApplication.getAppContext()).repositoryManager()
                .obtainRetrofitService(RepairTaskApiService.class)
                .createRepairTask(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> LogBuilder.tag(Logger.zhp).info("createRepairTask : " + answer),
                        t -> LogBuilder.tag(Logger.zhp).error("createRepairTask failed : " + t));
    }

    /** The request: the common fields plus the repair type and the photo. */
    static class RepairTaskBody extends HttpCommentBean {
        String repairType;
        String photoUrl;
    }
}
