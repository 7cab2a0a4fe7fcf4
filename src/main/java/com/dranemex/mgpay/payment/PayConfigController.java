/*
 * Drives VIP purchases through one shared instance: it fetches package lists and membership info,
 * fetches a payment order, launches the matching payment flow and reports the outcome.
 * requestPayConfig stores the page context in fields and posts the order request. A 200 reply
 * hands the order to gotoPay, which starts a WeChat or Alipay payment or rejects the order,
 * depending on its payType. The result callbacks created there call back into reportPayResult,
 * which reads the stored fields, so each report describes the latest requestPayConfig call.
 * checkHwPayEnv writes a preference flag that every VIP info request copies into its body. Package
 * lists are cached per product type and served when a request fails or returns no data.
 */
package com.dranemex.mgpay.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.dranemex.alipay.api.AliPay;
import com.dranemex.alipay.api.AliPayInfo;
import com.dranemex.easypay.EasyPay;
import com.dranemex.mgpay.callback.PayCallback;
import com.dranemex.mgpay.callback.PayFailCallback;
import com.dranemex.mgpay.callback.VipInfoCallback;
import com.dranemex.mgpay.callback.VipTypeCallback;
import com.dranemex.mgpay.service.MgPayApiService;
import com.dranemex.wechatpay.api.WeChatPay;
import com.dranemex.wechatpay.api.WeChatPayInfo;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.JsonUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;

import common.lib.base.util.text.StringUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import logging.core.LogBuilder;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 支付配置
 * 请求VIP套餐与会员信息，按支付方式调起支付，并上报支付结果；
 */
public class PayConfigController {

    /**
     * Created lazily by getInstance and shared by all callers, so the page context fields below
     * are shared as well.
     */
    private static PayConfigController instance;

    /**
     * These five context fields are written only by requestPayConfig and read only by
     * reportPayResult; before the first requestPayConfig call the strings are null and productType
     * is 0.
     */
    private String pageFunction;
    private String pageScene;
    private String userVip;
    private String pageCode;
    private int productType;

    /**
     * Serializes the bean with JsonUtils into a JSON body with a UTF-8 content type; every request
     * in this class builds its body here.
     */
    private RequestBody buildBody(PayCommentBean payCommentBean){
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJson(payCommentBean));
    }

    /**
     * Called by the home screen first thing: checks the Huawei pay environment, whose flag the
     * VIP requests send.
     */
    public void attach(Activity activity) {
        checkHwPayEnv(activity);
    }

    /**
     * Builds the instance on first use, checking for null again inside the class lock so that two
     * threads arriving together do not both construct one.
     */
    public static PayConfigController getInstance() {
        if (instance == null) {
            synchronized (PayConfigController.class) {
                if (instance == null) {
                    instance = new PayConfigController();
                }
            }
        }
        return instance;
    }
    /*
     * 检测是否支持华为支付
     * */
    public void checkHwPayEnv(final Context context) {

        String brand = Build.BRAND;
        LogBuilder.tag("mgpay").debug("PayConfigControler  isHwPayEnvReady brand : "+brand);

        // The brand is lower-cased before comparing, so the match ignores case. A match with
        // either name stores 1 and any other brand stores 0, so each call overwrites the previous
        // flag.
        if (TextUtils.equals(brand.toLowerCase(), "huawei")
                || TextUtils.equals(brand.toLowerCase(), "honor")){
            LogBuilder.tag("mgpay").debug("PayConfigControler  判断当前设备是否支持华为支付 onSuccess : ");
            PrefsUtil.getInstance().putInt("is_hw_pay_env_ready",1);
        }else {
            PrefsUtil.getInstance().putInt("is_hw_pay_env_ready",0);
        }
    }
    /**
     * Handles pay type "3". It never launches a payment: it only cancels the caller and reports a
     * failure with status "0" and a fixed reason.
     */
    private void rejectHuaweiPay(Activity activity, PayCommentBean payCommentBean, PayList.PayListBean paylist, PayCallback callback) {
        if (callback != null) {
            callback.cancel();
        }

        reportPayResult("VipPayFail","0","不支持华为支付，已屏蔽",paylist.getOrderNo()+"");
    }

    /**
     * Copies the server's order fields into a WeChat order and starts it through EasyPay; the
     * outcome arrives in WeChatCallback.
     */
    private void payByWeChat(Activity activity, PayList.PayListBean paylist, PayCallback callback) {
        WeChatPay weChatPayApi = WeChatPay.getInstance();
        WeChatPayInfo weChatPayOrder = new WeChatPayInfo();
        String packageValue = "Sign=WXPay";
        if (paylist != null) {
            weChatPayOrder.setSign(paylist.getSign());
            weChatPayOrder.setPartnerId(paylist.getPartnerid());
            weChatPayOrder.setPrepayId(paylist.getPrepayid());
            weChatPayOrder.setNonceStr(paylist.getNoncestr());
            weChatPayOrder.setTimestamp(paylist.getTimestamp());
            weChatPayOrder.setAppId(paylist.getAppid());
            weChatPayOrder.setPackageValue(packageValue);
        }

        // Marks the order as a one-off payment rather than a signing; WeChatCallback later hands
        // this same bean back to the caller.
        paylist.setSignVip(false);
        EasyPay.pay(weChatPayApi, activity, weChatPayOrder, new WeChatCallback(this, callback, paylist));
    }

    /**
     * Chooses between a normal payment and a signing flow. Signing runs only when the request's
     * isAgreement is "1" and the order's renewType is not "2". For example, isAgreement "1" with
     * renewType "2" pays normally, isAgreement "1" with renewType null signs, and isAgreement "0"
     * pays normally. Both branches use the same order string from getAliPay().
     */
    private void payByAlipay(Activity activity, PayCommentBean payCommentBean, PayList.PayListBean paylist, PayCallback callback) {
        AliPay alipayApi = new AliPay();
        AliPayInfo alipayOrder = new AliPayInfo();
        alipayOrder.setOrderInfo(paylist.getAliPay());
        if (!StringUtils.isEmpty(payCommentBean.getIsAgreement()) && payCommentBean.getIsAgreement().equals("1")) {//是否掉起签约
            // The null check before equals sends a missing renewType to the signing branch instead
            // of throwing.
            if (paylist.getRenewType() != null && paylist.getRenewType().equals("2")){//判断是否能签约
               launchAlipay(activity, paylist, alipayApi, alipayOrder, callback);
            }else {
                // The signing branch uses a fresh AliPay instance and no EasyPay callback. The
                // caller gets success with signVip set to true right after startSign returns, and
                // nothing goes to reportPayResult on this path.
                new AliPay().startSign(activity, alipayOrder);
                paylist.setSignVip(true);
                if (callback != null) {
                    callback.success(paylist);
                }
            }
        } else {
            launchAlipay(activity, paylist, alipayApi, alipayOrder, callback);
        }
    }

    /**
     * Starts a one-off payment through EasyPay; AlipayCallback later notifies the caller and
     * reports the result.
     */
    private void launchAlipay(Activity activity, PayList.PayListBean paylist, AliPay alipayApi, AliPayInfo alipayOrder, PayCallback callback) {
        paylist.setSignVip(false);
        EasyPay.pay(alipayApi, activity, alipayOrder, new AlipayCallback(this, callback, paylist));
    }

    /**
     * Passes a fixed failure message to the callback when it is non-null, and reports nothing.
     */
    public void onPayFailed(Activity activity, int requestCode, int resultCode, Intent data, String path , String payCode, PayFailCallback callback) {
        if (callback != null) {
            callback.onFail("支付失败");
        }
    }

    /*
     * 按支付方式调起支付
     * */
    public void gotoPay(Activity activity, PayCommentBean payCommentBean, PayList.PayListBean paylist, PayCallback callback) {

        // Dispatches on the order's payType string: "1" goes to WeChat, "2" to Alipay and "3" is
        // rejected. With a null order or any other type nothing happens, and the caller's callback
        // is never invoked.
        if (paylist != null) {
            if ("1".equals(paylist.getPayType())) {
                //微信支付
                payByWeChat(activity, paylist, callback);
            } else if ("2".equals(paylist.getPayType())) {
                //支付宝支付
                payByAlipay(activity, payCommentBean, paylist, callback);
            }else if ("3".equals(paylist.getPayType())){
                //华为支付
                rejectHuaweiPay(activity, payCommentBean, paylist, callback);
            }
        }
    }
    /**
     * 功能上报 无结果
     */
    public void reportFunction(String behavior ,String pageFunction,String pageScene,String pageCode,String userVip){
        // Reports a page behaviour using the context passed in as arguments rather than the stored
        // fields, with no page style set.
        FunctionReportInfo functionReportInfo = new FunctionReportInfo();
        functionReportInfo.setPageFunction(pageFunction);
        functionReportInfo.setPageScene(pageScene);
        functionReportInfo.setUserVip(userVip);
        functionReportInfo.setBehavior(behavior);
        functionReportInfo.setPageCode(pageCode);
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        FunctionReportUtils.getInstance().reportFunctionRequest(functionReportInfo);
    }
    /**
     * 功能上报 无结果
     */
    public void reportFunctionDefault(String behavior ,String pageFunction,String pageScene,String pageCode,String userVip){
        // Same as reportFunction except that the page style is set to "default".
        FunctionReportInfo functionReportInfo = new FunctionReportInfo();
        functionReportInfo.setPageFunction(pageFunction);
        functionReportInfo.setPageScene(pageScene);
        functionReportInfo.setPageStyle("default");
        functionReportInfo.setUserVip(userVip);
        functionReportInfo.setBehavior(behavior);
        functionReportInfo.setPageCode(pageCode);
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        FunctionReportUtils.getInstance().reportFunctionRequest(functionReportInfo);
    }
    /**
     * 功能上报 支付结果
     */
    public void reportPayResult(String behavior,String payStatus,String failReason,String orderNo){
        // Unlike the two methods above, the page context comes from the fields stored by the
        // latest requestPayConfig. A result that arrives after another requestPayConfig call
        // therefore carries the newer context.
        FunctionReportInfo functionReportInfo = new FunctionReportInfo();
        functionReportInfo.setPageFunction(pageFunction);
        functionReportInfo.setPageScene(pageScene);
        functionReportInfo.setPageStyle("default");
        functionReportInfo.setUserVip(userVip);
        functionReportInfo.setBehavior(behavior);
        // Only pay result reports send a product type; the two methods above never set one.
        functionReportInfo.setProductType(productType);
        functionReportInfo.setPageCode(pageCode);
        // Only success and failure events carry a status and the order number, and only failures
        // carry the reason. A null reason on success is therefore never read. Concatenation
        // turns a null argument into "null".
        if (behavior.equals("VipPaySuccess")){
            try {
                functionReportInfo.setPayStatus(payStatus+"");
                functionReportInfo.setOrderNo(orderNo+"");
            }catch (Exception e){
            }
        }
        if (behavior.equals("VipPayFail")){
            try {
                functionReportInfo.setPayStatus(payStatus+"");
                functionReportInfo.setFailReason(failReason+"");
                functionReportInfo.setOrderNo(orderNo+"");
            }catch (Exception e){
            }
        }
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        FunctionReportUtils.getInstance().reportFunctionRequest(functionReportInfo);
    }
    /**
     * Stores the page context for later result reports, posts the order request and, on a 200
     * reply with data, goes straight to gotoPay. Every other outcome reaches the caller as
     * failed() with the fixed code 404, whether the request errored or the server answered with
     * another code.
     */
    @SuppressLint("CheckResult")
    public void requestPayConfig(Activity activity,String pageFunction,String pageScene,String userVip,int productType,String pageCode,PayCommentBean payCommentBean, PayCallback callback) {
        // The fields are written before the request is sent, so they still hold this context when
        // the payment callbacks fire later, unless another call replaces them first.
        this.pageFunction=pageFunction;
        this.pageScene=pageScene;
        this.userVip=userVip;
        this.productType = productType;
        this.pageCode=pageCode;

        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(activity);
        // RetryWithDelay(1, 1) allows one retry after a one-second wait before the error reaches
        // handleResponseError. The first subscribeOn keeps the network call on the io scheduler;
        // the later main-thread subscribeOn only decides where the empty doOnSubscribe hook runs.
        appComponent.repositoryManager().obtainRetrofitService(MgPayApiService.class)
                .getPayConfig(buildBody(payCommentBean))
                .subscribeOn(Schedulers.io())  //请求在io线程
                .retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(disposable -> {

                })

                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程更显UI
                .subscribe(new ErrorHandleSubscriber<PayList>(RxErrorHandler.builder()
                        .with(activity).responseErrorListener(new ResponseErrorListener() {
                    @Override
                    public void handleResponseError(Context context, Throwable t) {
                        if (callback != null) {

                            // Here 404 is a fixed code, not the HTTP status; the text comes from
                            // the throwable.
                            callback.failed(404, t.getMessage());
                        }
                    }
                }).build()) {
                    @Override
                    public void onNext(PayList payList) {
                        // Examples: code "500" gives failed(404, payList.toString()), and code
                        // "200" with null data takes the same branch. A null reply or a null code
                        // gives failed(404) with the fixed empty-reply message.
                        if (payList != null && payList.getCode() != null) {
                            if ("200".equals(payList.getCode()) && payList.getData() != null) {
                                LogBuilder.tag("mgpay").debug("requestMgPayConfig success gotoPay   : ");
                                //调取支付
                                gotoPay(activity, payCommentBean, payList.getData(), callback);
                            } else {
                                if (callback != null) {
                                    callback.failed(404, payList.toString());
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.failed(404, "返回对象为空");
                            }
                        }
                    }
                });
    }

    /**
     * Copies the stored pay-environment flag into the request, then asks for recovery membership
     * info with up to three retries two seconds apart.
     */
    public void requestPicRecoveryVip(Context context, PayCommentBean payCommentBean, VipInfoCallback callback) {

        //华为支付环境判断
        int isHwPayReady = PrefsUtil.getInstance().getInt("is_hw_pay_env_ready",0);
        // This writes into the bean passed in, so the caller's object keeps the flag afterwards.
        payCommentBean.setIsHwPayReady(isHwPayReady);

        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(context);
        appComponent.repositoryManager().obtainRetrofitService(MgPayApiService.class)
                .getPicRecoveryVipInfo(buildBody(payCommentBean))
                .subscribeOn(Schedulers.io())  //请求在io线程
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {

                })

                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程更显UI
                .subscribe(new ErrorHandleSubscriber<VipInfoList>(RxErrorHandler.builder()
                        .with(context).responseErrorListener(new ResponseErrorListener() {
                    @Override
                    public void handleResponseError(Context context, Throwable t) {

                        LogBuilder.tag("mgpay").error("=PayConfigControler==requestVipMessage==err==");
                        if (callback != null) {
                            callback.updateFail();
                        }

                    }
                }).build()) {
                    @Override
                    public void onNext(VipInfoList vipInfoList) {
                        // Only a non-null reply with code "200" caches the data and notifies. A
                        // null reply or any other code calls neither updateSuccess nor updateFail,
                        // so the caller gets no callback.
                        if (vipInfoList != null) {
                            LogBuilder.tag("mgpay").info("=PayConfigControler=requestPicRecoveryVipMessage==success=getCode="+vipInfoList.getData());
                            if (vipInfoList.getCode().equals("200")) {
                                // The preference already holds the new data by the time
                                // updateSuccess runs.
                                PrefsUtil.getInstance().putObject("vipKeyInfo", vipInfoList.getData());
                                if (callback != null) {
                                    callback.updateSuccess(vipInfoList);
                                }

                            }
                        }
                    }
                });
    }
    /**
     * Same flow as requestPicRecoveryVip, but it asks for repair membership info and caches it
     * under its own key.
     */
    public void requestPicRepairVip(Context context, PayCommentBean payCommentBean, VipInfoCallback callback) {
        //华为支付环境判断
        int isHwPayReady = PrefsUtil.getInstance().getInt("is_hw_pay_env_ready",0);
        payCommentBean.setIsHwPayReady(isHwPayReady);
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(context);
        appComponent.repositoryManager().obtainRetrofitService(MgPayApiService.class)
                .getPicRepairVipInfo(buildBody(payCommentBean))
                .subscribeOn(Schedulers.io())  //请求在io线程
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {

                })

                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程更显UI
                .subscribe(new ErrorHandleSubscriber<VipInfoList>(RxErrorHandler.builder()
                        .with(context).responseErrorListener(new ResponseErrorListener() {
                    @Override
                    public void handleResponseError(Context context, Throwable t) {

                        LogBuilder.tag("mgpay").error("=PayConfigControler==requestVipMessage==err==");
                        if (callback != null) {
                            callback.updateFail();
                        }

                    }
                }).build()) {
                    @Override
                    public void onNext(VipInfoList vipInfoList) {
                        if (vipInfoList != null) {
                            LogBuilder.tag("mgpay").info("=PayConfigControler=requestPicRepairVipMessage==success=getCode="+vipInfoList.getCode());
                            // As above, any other code or a null reply leaves the callback
                            // uncalled.
                            if (vipInfoList.getCode().equals("200")) {
                                PrefsUtil.getInstance().putObject("key_pic_repair_vip_msg", vipInfoList.getData());
                                if (callback != null) {
                                    callback.updateSuccess(vipInfoList);
                                }

                            }
                        }
                    }
                });
    }
    /*
     * 获取VIP套餐list
     * */
    @SuppressLint("CheckResult")
    public void requestVipPackages(Context context, PayCommentBean payCommentBean, VipTypeCallback callback) {

        //华为支付环境判断
        int isHwPayReady = PrefsUtil.getInstance().getInt("is_hw_pay_env_ready",0);
        // The flag defaults to 0 when checkHwPayEnv has never run.
        payCommentBean.setIsHwPayReady(isHwPayReady);

        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(context);
        LogBuilder.tag("mgpay").debug("PayConfigControler  requestVipPackageInfo appComponent  : " + appComponent + " context " + context);

        // Without an app component the method returns early and the callback is never called, not
        // even updateFail.
        if (appComponent == null) return;

        // One retry after one second; after that, handleResponseError falls back to the cache.
        appComponent.repositoryManager().obtainRetrofitService(MgPayApiService.class)
                .getVipPackageInfo(buildBody(payCommentBean))
                .subscribeOn(Schedulers.io())  //请求在io线程
                .retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(disposable -> {

                })

                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程更显UI
                .subscribe(new ErrorHandleSubscriber<VipTypeList>(RxErrorHandler.builder()
                        .with(context).responseErrorListener(new ResponseErrorListener() {
                    @Override
                    public void handleResponseError(Context context, Throwable t) {
                        // Falls back to the list cached by an earlier successful request for the
                        // same product type. Types "2" and "3" each have their own key, and any
                        // other value shares the recovery key. Cached data goes through
                        // updateSuccess, the same hook as fresh data; only when there is no usable
                        // cache does the caller get updateFail.
                        VipTypeList vipTypeList=null;
                        // 如果失败了，取本地缓存
                        if (payCommentBean.getProductType().equals("2")){
                            vipTypeList = PrefsUtil.getInstance().getObject("pic_repair_vipTypeList", VipTypeList.class);
                        }else if (payCommentBean.getProductType().equals("3")){
                            vipTypeList = PrefsUtil.getInstance().getObject("pic_repair_speed_min_vipTypeList", VipTypeList.class);
                        }else {
                            vipTypeList = PrefsUtil.getInstance().getObject("pic_recovery_vipTypeList", VipTypeList.class);

                        }
                        if (vipTypeList != null && vipTypeList.getData() != null) {
                            if (callback != null) {
                                callback.updateSuccess(vipTypeList.getData());
                            }
                            LogBuilder.tag("mgpay").error("EasypayVipPresenter  handleResponseError===   : " + vipTypeList.getData());
                        } else {
                            if (callback != null) {
                                callback.updateFail();
                            }
                        }
                        LogBuilder.tag("mgpay").error("requestVipInfo  handleResponseError   : " + t.toString());
                    }
                }).build()) {
                    @Override
                    public void onNext(VipTypeList vipTypeList) {
                        // A reply with a data list replaces the cache for its product type before
                        // notifying, and the fallbacks read that cache later. For example, type
                        // "3" writes the speed key, and a later failed request with type "3"
                        // returns that list.
                        if (vipTypeList != null && vipTypeList.getData() != null) {
                            LogBuilder.tag("mgpay").debug("EasypayVipPresenter requestVipPackageInfo success getData()  : " + vipTypeList.getData().size());
                            if (payCommentBean.getProductType().equals("2")){
                                PrefsUtil.getInstance().putObject("pic_repair_vipTypeList", vipTypeList);
                            }else if (payCommentBean.getProductType().equals("3")){
                                PrefsUtil.getInstance().putObject("pic_repair_speed_min_vipTypeList", vipTypeList);
                            }else {
                                PrefsUtil.getInstance().putObject("pic_recovery_vipTypeList", vipTypeList);
                            }
                            // The attribution channel is saved only while none is stored, so the
                            // first non-null expand value is kept and later ones are ignored.
                            if (AppUtils.getAttrChannel() == null) {
                                if (vipTypeList.getExpand() != null) {
                                    AppUtils.saveAttrChannel(vipTypeList.getExpand());
                                }
                            }
                            if (callback != null) {
                                callback.updateSuccess(vipTypeList.getData());
                            }

                        } else {
                            LogBuilder.tag("mgpay").error("PayConfigControler  requestVipPackageInfo success getData() null   : ");
                            // A reply without data gets the same cache fallback as a network
                            // error, using the same per-type keys.
                            vipTypeList=null;
                            if (payCommentBean.getProductType().equals("2")){
                                vipTypeList = PrefsUtil.getInstance().getObject("pic_repair_vipTypeList", VipTypeList.class);
                            }else if (payCommentBean.getProductType().equals("3")){
                                vipTypeList = PrefsUtil.getInstance().getObject("pic_repair_speed_min_vipTypeList", VipTypeList.class);
                            }else {
                                vipTypeList = PrefsUtil.getInstance().getObject("pic_recovery_vipTypeList", VipTypeList.class);

                            }
                            // 如果失败了，取本地缓存
                            if (vipTypeList != null && vipTypeList.getData() != null) {
                                if (callback != null) {
                                    callback.updateSuccess(vipTypeList.getData());
                                }
                            } else {
                                if (callback != null) {
                                    callback.updateFail();
                                }
                            }
                        }
                    }
                });
    }
}
