/*
 * Immutable header entity: the count, day label and checked state are set once, so a change in
 * selection needs a new header object. Its item type is always 1.
 */
package com.dranemex.module.clean.common.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** Header row (type 1) of a WeChat file list: one day's group. */
public class CleanWxHeadInfo implements MultiItemEntity {
    private final int totalNum;
    private final String stringDay;
    private final boolean checked;

    public CleanWxHeadInfo(int totalNum, String stringDay, boolean checked) {
        this.totalNum = totalNum;
        this.stringDay = stringDay;
        this.checked = checked;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public String getStringDay() {
        return stringDay;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
