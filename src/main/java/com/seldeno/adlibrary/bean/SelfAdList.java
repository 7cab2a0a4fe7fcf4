/*
 * Unlike AdControllerInfo, the code here is a string, and data stays null when the reply lacks it.
 */
package com.seldeno.adlibrary.bean;

import java.util.List;

/** The server's answer to getSelfAd. */
public class SelfAdList {
    private String code;
    private List<SelfAdBean> data;

    public String getCode() {
        return code;
    }

    public List<SelfAdBean> getData() {
        return data;
    }
}
