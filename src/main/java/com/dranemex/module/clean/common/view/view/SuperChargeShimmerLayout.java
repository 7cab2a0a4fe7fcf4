/*
 * Draws a light band over its children that crosses left to right every 1500 ms and repeats until
 * stopped. Each animator update stores progress and invalidates. dispatchDraw then draws the
 * children first and the band on top. The band is drawn only while an animator is held, so
 * stopping drops the reference and redraws once to erase it.
 */
package com.dranemex.module.clean.common.view.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A layout that sweeps a light band across its children while the shimmer runs. */
public class SuperChargeShimmerLayout extends FrameLayout {
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public SuperChargeShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void startShimmerAnimation() {
        // A second start while one runs is ignored, so repeated calls never stack animators.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is drawn before the first start, after a stop, or while the width is still 0.
        if (animator == null || getWidth() == 0) {
            return;
        }
        float band = getWidth() / 3f;
        // The band is a third of the width and slides from fully off the left edge to fully off
        // the right. At width 300 the band is 100, so progress 0 puts left at -100 and progress 1
        // puts it at 300.
        float left = -band + progress * (getWidth() + band);
        // The gradient runs from transparent to the middle colour and back to transparent, so the
        // band has soft edges.
        bandPaint.setShader(new LinearGradient(left, 0, left + band, 0,
                new int[]{Color.TRANSPARENT, 0x66FFFFFF, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, 0, left + band, getHeight(), bandPaint);
    }
}
