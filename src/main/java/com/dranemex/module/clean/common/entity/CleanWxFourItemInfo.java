/*
 * Row entity for a multi-type list. The type is fixed at construction and the items are held
 * untyped, so the binder must cast each element to match that type.
 */
package com.dranemex.module.clean.common.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** A row of up to four WeChat files: type 11 shows them as a picture grid, type 12 as a file list. */
public class CleanWxFourItemInfo implements MultiItemEntity {
    private final int itemType;
    private final List<?> fourItem;

    public CleanWxFourItemInfo(int itemType, List<?> fourItem) {
        this.itemType = itemType;
        this.fourItem = fourItem;
    }

    public List<?> getFourItem() {
        return fourItem;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
