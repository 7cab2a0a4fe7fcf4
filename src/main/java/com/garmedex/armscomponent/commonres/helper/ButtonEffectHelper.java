/*
 * Keeps at most one animated view per helper: start clears the previous view first, and stop
 * clears the animation and forgets the view.
 */
package com.garmedex.armscomponent.commonres.helper;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Makes a button "breathe": a repeating scale up and down until stop().
 */
public class ButtonEffectHelper {
    private View view;

    public void start(View target) {
        stop();
        view = target;
        // Scales to 108% around the view's centre. Each leg takes 600 ms, so one full pulse lasts
        // 1200 ms.
        ScaleAnimation animation = new ScaleAnimation(1f, 1.08f, 1f, 1.08f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(600);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        target.startAnimation(animation);
    }

    public void stop() {
        if (view != null) {
            view.clearAnimation();
            view = null;
        }
    }
}
