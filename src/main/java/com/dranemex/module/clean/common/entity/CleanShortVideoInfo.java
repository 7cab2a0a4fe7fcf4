package com.dranemex.module.clean.common.entity;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.File;
import java.util.List;

/** One short-video file found by MusicLoader, labelled by the app it came from. */
public class CleanShortVideoInfo extends BaseNode {
    private final File url;
    private final long size;
    private final String fromSoure;
    private boolean checked;
    private CleanVideoHeadInfo headInfo;

    public CleanShortVideoInfo(File url, long size, String fromSoure) {
        this.url = url;
        this.size = size;
        this.fromSoure = fromSoure;
    }

    /** A file is a leaf: no children. */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    public File getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }

    public String getFromSoure() {
        return fromSoure;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setHeadInfo(CleanVideoHeadInfo headInfo) {
        this.headInfo = headInfo;
    }
}
