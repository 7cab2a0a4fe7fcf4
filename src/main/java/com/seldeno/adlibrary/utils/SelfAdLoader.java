package com.seldeno.adlibrary.utils;

import android.net.Uri;

import com.seldeno.adlibrary.bean.SelfAdBean;
import com.seldeno.adlibrary.callback.SelfAdLoadCallback;

import java.util.Collections;

/** Loads the one self ad of the home screen's self-ad tab: its market url, then its title. */
public class SelfAdLoader {

    public String getSelfAdUrl(String packageName) {
        return "market://details?id=" + packageName.trim();
    }

    /** The self ad that the market url stands for, with its package taken from the url. */
    public SelfAdBean getSelfAdBean(String url) {
        SelfAdBean bean = new SelfAdBean();
        bean.setPackageName(Uri.parse(url).getQueryParameter("id"));
        return bean;
    }

    /** Calls back with the server's self ad of the bean's package. */
    public void loadSelfAd(SelfAdBean selfAdBean, SelfAdLoadCallback callback) {
        new SelfAdHelper().loadSelfAds(Collections.singletonList(selfAdBean.getPackageName()),
                list -> callback.onLoaded(list.get(0)));
    }
}
