/*
 * Group node of the short-video tree for one source app. The child list is created and owned here,
 * and callers add files to it through getChildNode. size and selectSize are stored values, not
 * computed from the children. Whoever adds children or toggles their checked flags must therefore
 * set both sums again.
 */
package com.dranemex.module.clean.common.entity;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/** The short videos of one source app: its files as children, their total and selected size. */
public class CleanVideoHeadInfo extends BaseNode {
    /**
     * The field is final, so getChildNode always returns this same list, and changes made through
     * it show up in the tree.
     */
    private final List<BaseNode> childNode = new ArrayList<>();
    private boolean checked;
    private String selectImgUrl;
    private long size;
    private long selectSize;
    private String subTitle;

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setSelectImgUrl(String selectImgUrl) {
        this.selectImgUrl = selectImgUrl;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getSelectSize() {
        return selectSize;
    }

    public void setSelectSize(long selectSize) {
        this.selectSize = selectSize;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public String toString() {
        // The children are counted, not printed.
        return "CleanVideoHeadInfo{subTitle=" + subTitle + ", size=" + size + ", selectSize=" + selectSize
                + ", checked=" + checked + ", files=" + childNode.size() + ", selectImgUrl=" + selectImgUrl + "}";
    }
}
