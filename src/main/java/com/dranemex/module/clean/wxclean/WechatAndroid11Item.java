/*
 * Immutable value for one row of the guide list: a drawable resource id and two strings fixed at
 * construction, which the adapter reads back through the getters.
 */
package com.dranemex.module.clean.wxclean;

/** One step of the guide: a picture, a title and a description. */
public class WechatAndroid11Item {
    private final int imageRes;
    private final String title;
    private final String describe;

    public WechatAndroid11Item(int imageRes, String title, String describe) {
        this.imageRes = imageRes;
        this.title = title;
        this.describe = describe;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }
}
