/*
 * A deserialised bean: the title has no setter, so only parsing fills it, while the package can
 * also be set directly.
 */
package com.seldeno.adlibrary.bean;

/** One of the company's own apps, advertised in the app: its package and title. */
public class SelfAdBean {
    private String packageName;
    private String title;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }
}
