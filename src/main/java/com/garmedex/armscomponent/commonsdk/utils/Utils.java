/*
 * Builds an ARouter navigation to the given route path, puts the page title and the URL in as
 * string extras, and starts it from the given context.
 */
package com.garmedex.armscomponent.commonsdk.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class Utils {
    /**
     * Opens a web page route with the extras "title" and "webView" (the URL) that the web page
     * reads.
     */
    public static void navigation(Context context, String title, String url, String routePath) {
        ARouter.getInstance().build(routePath)
                .withString("title", title)
                .withString("webView", url)
                .navigation(context);
    }
}
