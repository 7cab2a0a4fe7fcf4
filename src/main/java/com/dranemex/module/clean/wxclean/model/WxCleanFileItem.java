/*
 * Immutable row of a clean list that pairs a file with its size, type code and checked flag;
 * changing the check means building a new item for the same file.
 */
package com.dranemex.module.clean.wxclean.model;

/** One WeChat file of the clean lists; type 8 is a voice message. */
public class WxCleanFileItem {
    private final WxCleanFile file;
    private final long size;
    private final int type;
    private final boolean checked;

    public WxCleanFileItem(WxCleanFile file, long size, int type, boolean checked) {
        this.file = file;
        this.size = size;
        this.type = type;
        this.checked = checked;
    }

    public WxCleanFile getFile() {
        return file;
    }

    public long getSize() {
        return size;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }
}
