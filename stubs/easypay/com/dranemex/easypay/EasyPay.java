// Stand-in for the EasyPay payment wrapper over WeChat Pay and Alipay (billing is not rebuilt): every
// payment answers unpaid, on the main thread, with cancel(), as the real SDK reports a user who backs
// out. Only a test's own call to setTestResult may make it answer paid; src/main never calls it.
package com.dranemex.easypay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.dranemex.easypay.callback.EasyPayCallback;

public class EasyPay {
    public static final int CANCEL = 0;
    public static final int PAID = 1;

    private static int testResult = CANCEL;

    /** Test hook: the answer of the following payments (CANCEL or PAID); reset it to CANCEL after. */
    public static void setTestResult(int result) {
        testResult = result;
    }

    public static void pay(Object payStrategy, Activity activity, Object payInfo, EasyPayCallback callback) {
        final int result = testResult;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result == PAID) {
                callback.success();
            } else {
                callback.cancel();
            }
        });
    }
}
