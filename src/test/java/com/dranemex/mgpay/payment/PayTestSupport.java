/*
 * Static helpers that the payment and clean tests share. They set the device id that requests
 * carry, pump Robolectric's main looper until a condition holds or a span of real time passes,
 * reset AppUtils' tap guards, read toast text, and drive PayConfigController's VIP and package
 * requests to a single answer. The request helpers collect the callback's answer in a list and
 * block in await until that list is non-empty. Every wait fails with an AssertionError after 20
 * seconds of real time instead of hanging.
 */
package com.dranemex.mgpay.payment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.dranemex.mgpay.callback.VipInfoCallback;
import com.dranemex.mgpay.callback.VipTypeCallback;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests share: the device id, waiting on the main looper, taps, toasts, a VIP refresh, the packages. */
public final class PayTestSupport {
    /**
     * There are only static helpers, so the class is never instantiated.
     */
    private PayTestSupport() {
    }

    /** The device id (ANDROID_ID) the requests carry, which the server keeps VIP state under. */
    public static void setDevice(Context context, String deviceId) {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
    }

    /** Runs the main looper until done holds (the requests answer on other threads). */
    public static void await(BooleanSupplier done) {
        // A zero tick runs only the tasks already due without moving the looper's clock, so posted
        // delays never fire through this overload.
        await(Duration.ZERO, done);
    }

    /** The same, moving the main looper's clock on by tick each round (for posted delays and animations). */
    public static void await(Duration tick, BooleanSupplier done) {
        // The deadline is wall-clock time, not the looper's clock. With a 100 ms tick the looper
        // clock gains 100 ms per round of about 20 ms real time, so it can run far ahead of the 20
        // s budget.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling first runs whatever has been posted and moves the scheduler clock by tick, so
            // delayed tasks come due; the check at the loop head then sees their effect.
            shadowOf(Looper.getMainLooper()).idleFor(tick);
            try {
                // The sleep gives the request threads time to answer; without it the loop would
                // spin through the 20 s budget in busy checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for millis of real time: lets answers arrive that a test expects not to come. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The deadline becomes the condition, so the looper keeps being pumped while time passes.
        // Because await has its own 20 s limit, a millis of 20000 or more ends in "timed out".
        await(() -> System.currentTimeMillis() > end);
    }

    /**
     * AppUtils' tap guards keep the last accepted tap time in statics, which outlive a test while
     * the clock starts anew in each: forget that tap, so that the next one counts.
     */
    public static void forgetLastTap() {
        try {
            for (String name : new String[] {"lastClickTime", "lastTwoSecondClickTime"}) {
                Field field = AppUtils.class.getDeclaredField(name);
                field.setAccessible(true);
                // The fields are static, so the object argument is null. A value of -10000 puts
                // the last tap 10 s before a clock starting at zero, so a guard shorter than 10 s
                // lets the first tap of a test through.
                field.setLong(null, -10000);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the latest toast (the app's toasts are custom views, the text in android.R.id.message). */
    public static String latestToast() {
        // Idling first makes a toast posted to the main looper show before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // This throws NullPointerException when no toast has been shown or its view has no message
        // TextView.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * HttpCommonDataUtil fills the common request fields, and only the product type is set on top
     * of them.
     */
    public static PayCommentBean bean(String productType) {
        PayCommentBean bean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(bean);
        bean.setProductType(productType);
        return bean;
    }

    /** Refreshes the VIP info of a product ("2" repair, else recovery) and returns the answer. */
    public static VipInfoList refreshVip(Context context, String productType) {
        // This holds the first answer: either the VipInfoList or the String marker "fail".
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
        // Only the first answer counts. A failure surfaces here as a ClassCastException on the
        // "fail" marker, not as null.
        return (VipInfoList) got.get(0);
    }

    /** Asks for the VIP packages of a product type; returns them, or null when the caller is told it failed. */
    @SuppressWarnings("unchecked")
    public static List<VipTypeList.VipTypeListBean> requestPackages(Context context, String productType) {
        List<Object> got = new ArrayList<>();
        PayConfigController.getInstance().requestVipPackages(context, bean(productType), new VipTypeCallback() {
            @Override
            public void updateSuccess(List<VipTypeList.VipTypeListBean> list) {
                got.add(list);
            }

            @Override
            public void updateFail() {
                got.add("fail");
            }
        });
        await(() -> !got.isEmpty());
        // A failure maps to null, so callers can tell it apart from an empty package list.
        return got.get(0) instanceof List ? (List<VipTypeList.VipTypeListBean>) got.get(0) : null;
    }
}
