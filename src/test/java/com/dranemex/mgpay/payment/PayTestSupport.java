package com.dranemex.mgpay.payment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.dranemex.mgpay.callback.VipInfoCallback;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the payment and VIP tests share: the device id, waiting on the main looper, a VIP refresh. */
public final class PayTestSupport {
    private PayTestSupport() {
    }

    /** The device id (ANDROID_ID) the requests carry, which the server keeps VIP state under. */
    public static void setDevice(Context context, String deviceId) {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
    }

    /** Runs the main looper until done holds (the requests answer on other threads). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static PayCommentBean bean(String productType) {
        PayCommentBean bean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(bean);
        bean.setProductType(productType);
        return bean;
    }

    /** Refreshes the VIP info of a product ("2" repair, else recovery) and returns the answer. */
    public static VipInfoList refreshVip(Context context, String productType) {
        List<Object> got = new ArrayList<>();
        VipInfoCallback callback = new VipInfoCallback() {
            @Override
            public void updateSuccess(VipInfoList vipInfoList) {
                got.add(vipInfoList);
            }

            @Override
            public void updateFail() {
                got.add("fail");
            }
        };
        if ("2".equals(productType)) {
            PayConfigController.getInstance().requestPicRepairVip(context, bean(productType), callback);
        } else {
            PayConfigController.getInstance().requestPicRecoveryVip(context, bean(productType), callback);
        }
        await(() -> !got.isEmpty());
        return (VipInfoList) got.get(0);
    }
}
