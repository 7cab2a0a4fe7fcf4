/*
 * Immutable pair of a location string and a selected flag, so a change in selection needs a new
 * object.
 */
package com.dranemex.module.clean.deep.piccache;

/** A photo found on disk: a file path or a SAF content Uri, and whether it is selected. */
public class CleanPicCacheInfo {
    private final String filePath;
    private final boolean checked;

    public CleanPicCacheInfo(String filePath, boolean checked) {
        this.filePath = filePath;
        this.checked = checked;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isChecked() {
        return checked;
    }
}
