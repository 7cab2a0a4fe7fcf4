/*
 * Hidden views use GONE, so they give up their layout space, which INVISIBLE would keep.
 */
package com.dranemex.module.clean.common.utils;

import android.view.View;

/** Shows or hides (GONE) a view; a null view is left alone. */
public class ViewVisibilityUtils {
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
