package com.seldeno.adlibrary.bean;

/** One of the company's own apps, advertised in the app: its package, title, market url and icon. */
public class SelfAdBean {
    private String packageName;
    private String title;
    private String url;
    private String icon;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }
}
