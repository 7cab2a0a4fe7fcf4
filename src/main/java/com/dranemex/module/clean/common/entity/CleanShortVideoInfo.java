/*
 * Leaf node of the short-video tree. The file, size and source label are fixed at construction;
 * the checked flag and the link to the group header can change. The size is a snapshot, so it does
 * not follow later changes to the file on disk.
 */
package com.dranemex.module.clean.common.entity;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.File;
import java.util.List;

/** One short-video file found by MusicLoader, labelled by the app it came from. */
public class CleanShortVideoInfo extends BaseNode {
    private final File file;
    /**
     * MusicLoader passes file.length() read at scan time.
     */
    private final long size;
    private final String fromSource;
    private boolean checked;
    private CleanVideoHeadInfo headInfo;

    public CleanShortVideoInfo(File file, long size, String fromSource) {
        this.file = file;
        this.size = size;
        this.fromSource = fromSource;
    }

    /** A file is a leaf: no children. */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    public File getFile() {
        return file;
    }

    public long getSize() {
        return size;
    }

    public String getFromSource() {
        return fromSource;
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
