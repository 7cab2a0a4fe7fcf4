/*
 * Fits a single-line label to its current width by lowering the text size step by step. The view
 * must already be laid out. Before layout, getWidth is 0, so every size is too wide and the label
 * ends at the 8 sp floor.
 */
package com.dranemex.module.clean.common.utils;

import android.util.TypedValue;
import android.widget.TextView;

/** Shrinks a label's text until it fits the view's width. */
public class TextAutoSizer {
    private static final int MIN_SIZE_SP = 8;

    /**
     * Tries maxSizeSp, then one sp less each step down to 8 sp, and keeps the first size at which
     * the text fits, on one line (every caller passes multiLine false).
     */
    public static void autoSize(TextView textView, int maxSizeSp, boolean multiLine) {
        textView.setMaxLines(1);
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        String text = textView.getText().toString();
        int size = maxSizeSp;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        // Example: with max 16 and text that first fits at 12, sizes 16 to 13 fail and the loop
        // stops at 12.
        while (size > MIN_SIZE_SP && textView.getPaint().measureText(text) > width) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, --size);
        }
    }
}
