// Stands in for MVPArms (me.jessyan:arms) BasePresenter: holds the model and the view until it is
// destroyed; answers that arrive after that find both null.
package com.jess.arms.mvp;

public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    protected M mModel;
    protected V mRootView;

    public BasePresenter(M model, V rootView) {
        mModel = model;
        mRootView = rootView;
    }

    /**
     * Only clears both fields; MVPArms also calls the model's onDestroy and disposes the
     * presenter's held subscriptions.
     */
    @Override
    public void onDestroy() {
        mModel = null;
        mRootView = null;
    }
}
