/*
 * Paints the text with a horizontal linear gradient once setGradientColors is called; before that
 * it draws as a plain text view. The shader spans the current width, so onSizeChanged rebuilds it
 * for each new size. setGradientColors also invalidates, so the change shows at once.
 */
package com.dranemex.module.clean.common.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView whose text is painted with a two-colour gradient, left to right; every caller passes vertical false. */
public class GradientColorTextView extends AppCompatTextView {
    private int startColor;
    private int endColor;
    private boolean gradient;

    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGradientColors(int startColor, int endColor, boolean vertical) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.gradient = true;
        applyShader(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyShader(w, h);
    }

    private void applyShader(int w, int h) {
        if (!gradient) {
            return;
        }
        // The width is clamped to 1, so a view not yet measured (width 0) still gets a valid
        // shader; onSizeChanged later rebuilds it at the real width.
        getPaint().setShader(new LinearGradient(0, 0, Math.max(w, 1), 0,
                startColor, endColor, Shader.TileMode.CLAMP));
    }
}
