/*
 * Hand-wired injector for the home screen, shaped like the other components. The Builder's chained
 * setters collect the AppComponent and the FrameHomeView, build copies them into final fields, and
 * inject sets a FrameHomePresenter over the model that FrameHomeModelFactory creates. A builder
 * can be reused, and each build takes the values it holds at that moment.
 */
package com.garmedex.frame.app.di.component;

import com.garmedex.frame.app.mvp.contract.FrameHomeView;
import com.garmedex.frame.app.mvp.model.FrameHomeModelFactory;
import com.garmedex.frame.app.mvp.presenter.FrameHomePresenter;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.jess.arms.di.component.AppComponent;

/** The home screen's component, written by hand: builds the model and the presenter of the activity. */
public final class FrameHomeComponentBuilder {
    private final AppComponent appComponent;
    private final FrameHomeView view;

    private FrameHomeComponentBuilder(Builder builder) {
        appComponent = builder.appComponent;
        view = builder.view;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(FrameHomeActivity activity) {
        // Each call creates a new model and presenter, so injecting twice replaces the activity's
        // presenter.
        activity.mPresenter = new FrameHomePresenter(FrameHomeModelFactory.create(appComponent::repositoryManager).get(), view);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private FrameHomeView view;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder view(FrameHomeView view) {
            this.view = view;
            return this;
        }

        public FrameHomeComponentBuilder build() {
            return new FrameHomeComponentBuilder(this);
        }
    }
}
