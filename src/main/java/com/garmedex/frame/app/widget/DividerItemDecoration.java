/*
 * Reserves the divider's intrinsic height below every attached item in getItemOffsets, then paints
 * the divider into those gaps in onDraw, which runs before the items themselves are drawn. The
 * divider spans the list's width minus its left and right padding.
 */
package com.garmedex.frame.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/** Draws the given drawable, at its own height, below each item of a vertical list but the last. */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public DividerItemDecoration(Context context, int drawableRes) {
        divider = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Loops over the attached child views, not the adapter's items, so the one skipped is
        // whichever child is last on screen. With 5 visible children, i runs from 0 to 3.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            divider.setBounds(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }
}
