/*
 * A single-method interface; SelfAdFragment passes a lambda that sets the page title.
 */
package com.seldeno.adlibrary.callback;

import com.seldeno.adlibrary.bean.SelfAdBean;

public interface SelfAdLoadCallback {
    /** The self ad filled in by the server; not called when the server does not know it. */
    void onLoaded(SelfAdBean selfAdBean);
}
