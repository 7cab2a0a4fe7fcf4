/*
 * Holds only an app's icon, as a public mutable field.
 */
package com.dranemex.module.clean.common.entity;

import android.graphics.drawable.Drawable;

/** A running app shown in the speed-up list. */
public class CleanAutoSpeedAppInfo {
    public Drawable appIcon;
}
