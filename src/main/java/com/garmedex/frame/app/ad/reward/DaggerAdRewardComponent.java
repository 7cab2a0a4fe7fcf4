/*
 * Collects the AppComponent and the view through its Builder; inject then gives the activity an
 * AdRewardPresenter over a new AdRewardModel and that view. Both should be set before build.
 * inject calls repositoryManager on the AppComponent, so a missing component fails there, while a
 * missing view reaches the presenter as null.
 */
package com.garmedex.frame.app.ad.reward;

import com.jess.arms.di.component.AppComponent;

/** Builds the reward page's presenter over its model and view, as a Dagger component would. */
public final class DaggerAdRewardComponent {
    private final AppComponent appComponent;
    private final AdRewardView view;

    private DaggerAdRewardComponent(Builder builder) {
        appComponent = builder.appComponent;
        view = builder.view;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(AdRewardActivity activity) {
        activity.mPresenter = new AdRewardPresenter(new AdRewardModel(appComponent.repositoryManager()), view);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private AdRewardView view;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder view(AdRewardView view) {
            this.view = view;
            return this;
        }

        public DaggerAdRewardComponent build() {
            return new DaggerAdRewardComponent(this);
        }
    }
}
