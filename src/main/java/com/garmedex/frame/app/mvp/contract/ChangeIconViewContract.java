/*
 * Callbacks ChangeIconPresenter needs from the screen: its Activity and the report of a tapped
 * icon position.
 */
package com.garmedex.frame.app.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IView;

/** The change-icon screen as ChangeIconPresenter sees it. */
public interface ChangeIconViewContract extends IView {
    Activity getActivity();

    /** The icon at this position was tapped and is now the only one selected. */
    void onIconSelected(int position);
}
