// Stand-in for the EasyPay payment wrapper's result callback (billing is not rebuilt).
package com.dranemex.easypay.callback;

public interface EasyPayCallback {
    void success();

    void failed(int code, String msg);

    void cancel();
}
