/*
 * A single-method interface, so a lambda can receive the list of self ads.
 */
package com.seldeno.adlibrary.callback;

import com.seldeno.adlibrary.bean.SelfAdBean;

import java.util.List;

public interface SelfAdCallback {
    /** The known self ads, in the asked order; not called when there is none. */
    void onLoaded(List<SelfAdBean> list);
}
