/*
 * Hand-wired injector for the "my" page: the Builder collects the AppComponent and the fragment's
 * view, and build freezes them into final fields. inject gives the fragment a MyFragmentPresenter
 * over a model from MyFragmentModelFactory. The Builder setters return the builder for chaining,
 * and build does not check that both values were set.
 */
package com.garmedex.frame.app.di.component;

import com.garmedex.frame.app.mvp.contract.MyFragmentViewContract;
import com.garmedex.frame.app.mvp.model.MyFragmentModelFactory;
import com.garmedex.frame.app.mvp.presenter.MyFragmentPresenter;
import com.garmedex.frame.app.mvp.ui.fragment.MyFragment;
import com.jess.arms.di.component.AppComponent;

/** The "my" page's component, written by hand: builds the model and the presenter of the fragment. */
public final class DaggerMyFragmentComponent {
    private final AppComponent appComponent;
    private final MyFragmentViewContract view;

    private DaggerMyFragmentComponent(Builder builder) {
        appComponent = builder.appComponent;
        view = builder.view;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(MyFragment fragment) {
        // appComponent must be non-null here, because the method reference is bound when inject
        // runs and throws at once on null.
        fragment.mPresenter = new MyFragmentPresenter(MyFragmentModelFactory.create(appComponent::repositoryManager).get(), view);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private MyFragmentViewContract view;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder view(MyFragmentViewContract view) {
            this.view = view;
            return this;
        }

        public DaggerMyFragmentComponent build() {
            return new DaggerMyFragmentComponent(this);
        }
    }
}
