/*
 * Thin static wrappers over LottieAnimationView that keep no state, so each call acts only on the
 * view passed in.
 */
package com.garmedex.armscomponent.commonres.utils;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Plays or cancels a Lottie animation from the assets on a view.
 */
public class LottieUtils {
    /** Plays the asset once from the start; callers loop it from their end listener. */
    public static void playAnimation(Context context, LottieAnimationView view, String assetName) {
        // setAnimation with a String loads the animation from the app's assets by file name.
        view.setAnimation(assetName);
        view.playAnimation();
    }

    /** Stops the animation; a cancel does not call the end listeners. */
    public static void cancelAnimation(Context context, LottieAnimationView view, String assetName) {
        view.cancelAnimation();
    }
}
