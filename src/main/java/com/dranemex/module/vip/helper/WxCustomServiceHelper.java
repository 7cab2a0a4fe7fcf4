/*
 * A single static entry point builds a WeChat API handle from the app id resource, checks that
 * WeChat is installed, then sends a customer-service request built from string resources.
 */
package com.dranemex.module.vip.helper;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.module.vip.R;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Opens the WeChat customer-service chat through the WeChat OpenSDK: type 2 the repair service,
 * any other type the general one. Without WeChat on the phone it tells the user so.
 */
public class WxCustomServiceHelper {

    public static void openCustomService(Activity activity, int type) {
        // A new handle is made on every call; none is kept.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, activity.getString(R.string.vip_wx_app_id));
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort(R.string.vip_wx_not_installed);
            return;
        }
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = activity.getString(R.string.vip_wx_corp_id);
        // Example: type 2 picks vip_wx_service_url_2, while 0, 1 or any other value picks
        // vip_wx_service_url_1.
        req.url = activity.getString(type == 2 ? R.string.vip_wx_service_url_2 : R.string.vip_wx_service_url_1);
        api.sendReq(req);
    }
}
