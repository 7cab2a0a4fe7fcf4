/*
 * Callbacks AdRewardPresenter uses to drive the reward page: the hosting Activity for showing ads,
 * closing the page, and one call for each stage of a video ad.
 */
package com.garmedex.frame.app.ad.reward;

import android.app.Activity;

import com.jess.arms.mvp.IView;

/** The reward/full-screen video ad page as AdRewardPresenter drives it. */
public interface AdRewardView extends IView {
    Activity getActivity();

    void closeAdPage();

    void onVideoStart();

    void onFullVideoShow();

    void onVideoSkip();

    /** The video played to its end or gave its reward. */
    void onVideoComplete();

    void onVideoError();

    /** The loaded ad can no longer be shown again. */
    void onVideoInvalid();
}
