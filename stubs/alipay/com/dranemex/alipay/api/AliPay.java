// Stand-in for the Alipay wrapper (billing is not rebuilt): names the payment way for EasyPay.pay;
// startSign (recurring-payment signing) completes nothing.
package com.dranemex.alipay.api;

import android.app.Activity;

public class AliPay {
    public void startSign(Activity activity, AliPayInfo info) {
    }
}
