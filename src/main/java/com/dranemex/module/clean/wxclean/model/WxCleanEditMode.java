/*
 * Immutable: entering or leaving edit mode takes a new instance, since the flag never changes.
 */
package com.dranemex.module.clean.wxclean.model;

/** Whether a WeChat file list is in its edit (selection) mode. */
public class WxCleanEditMode {
    private final boolean editing;

    public WxCleanEditMode(boolean editing) {
        this.editing = editing;
    }

    public boolean isEditing() {
        return editing;
    }
}
