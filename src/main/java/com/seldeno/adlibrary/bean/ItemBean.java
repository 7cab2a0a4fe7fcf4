/*
 * Key and title are fixed at construction, while icon, colour and typeface can be rewritten later,
 * which lets a styler adjust a row after it is built. The typeface starts as Typeface.DEFAULT, so
 * an unstyled row still has a valid one.
 */
package com.seldeno.adlibrary.bean;

import android.graphics.Typeface;

/** One row of the home clean list: its key, title, icon, text colour and typeface. */
public class ItemBean {
    /**
     * The key is what HomeCleanFragment matches on, for example "item_shortvideo_key".
     */
    private final String key;
    private final String title;
    private int iconRes;
    private int textColor;
    private Typeface typeface = Typeface.DEFAULT;

    public ItemBean(String key, String title, int iconRes, int textColor) {
        this.key = key;
        this.title = title;
        this.iconRes = iconRes;
        this.textColor = textColor;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
