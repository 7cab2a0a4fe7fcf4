// Stands in for MVPArms (me.jessyan:arms) IView: the view side of a presenter; loading and message
// hooks do nothing unless a view overrides them.
package com.jess.arms.mvp;

import androidx.annotation.NonNull;

public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showMessage(@NonNull String message) {
    }
}
