/*
 * Injects presenters into three VIP activities. Each inject call builds a model from the
 * repository manager, then a presenter from that model and the bound view, and assigns it to the
 * activity's mPresenter. The Builder collects the app component and the view, and build must come
 * after both are set.
 */
package com.dranemex.module.vip.di.component;

import com.dranemex.module.vip.core.contract.EasypayPreferentialContract;
import com.dranemex.module.vip.core.contract.EasypayPreferentialView;
import com.dranemex.module.vip.core.contract.EasypaySigningContract;
import com.dranemex.module.vip.core.contract.EasypaySigningView;
import com.dranemex.module.vip.core.contract.EasypayVipSecondContract;
import com.dranemex.module.vip.core.contract.EasypayVipSecondView;
import com.dranemex.module.vip.mvp.model.EasypayPreferentialModel_Factory;
import com.dranemex.module.vip.mvp.model.EasypaySigningModel_Factory;
import com.dranemex.module.vip.mvp.model.EasypayVipSecondModel_Factory;
import com.dranemex.module.vip.mvp.presenter.EasypayPreferentialPresenter_Factory;
import com.dranemex.module.vip.mvp.presenter.EasypaySigningPresenter_Factory;
import com.dranemex.module.vip.mvp.presenter.EasypayVipSecondPresenter_Factory;
import com.dranemex.module.vip.mvp.ui.activity.EasypayPreferentialActivity;
import com.dranemex.module.vip.mvp.ui.activity.EasypaySigningActivity;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipSecondMessageActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.IView;

import javax.inject.Provider;

/**
 * Hand-written in the shape Dagger generates: the VIP pages' presenters, built through the
 * checked-in model and presenter factories from the app component's repository manager and the
 * bound view.
 */
public final class DaggerVipComponent {
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final IView view;

    private DaggerVipComponent(Builder builder) {
        AppComponent appComponent = builder.appComponent;
        // A bound method reference: it throws at once if no app component was set, and it calls
        // repositoryManager anew each time the provider is asked.
        this.repositoryManagerProvider = appComponent::repositoryManager;
        this.view = builder.view;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(EasypaySigningActivity activity) {
        // Every inject call builds a fresh model and presenter; nothing is cached or shared
        // between activities.
        Provider<EasypaySigningContract> model = EasypaySigningModel_Factory.create(repositoryManagerProvider)::get;
        // The bound view is cast to the page's view interface when the provider is called, so the
        // view given to the builder must implement EasypaySigningView, or a ClassCastException
        // follows.
        activity.mPresenter = EasypaySigningPresenter_Factory.create(model, () -> (EasypaySigningView) view).get();
    }

    public void inject(EasypayPreferentialActivity activity) {
        Provider<EasypayPreferentialContract> model = EasypayPreferentialModel_Factory.create(repositoryManagerProvider)::get;
        activity.mPresenter = EasypayPreferentialPresenter_Factory.create(model, () -> (EasypayPreferentialView) view).get();
    }

    /** Also the repair purchase page, which extends the recovery one. */
    public void inject(EasypayVipSecondMessageActivity activity) {
        Provider<EasypayVipSecondContract> model = EasypayVipSecondModel_Factory.create(repositoryManagerProvider)::get;
        // Needs a view that implements EasypayVipSecondView, which both the recovery page and the
        // repair page do.
        activity.mPresenter = EasypayVipSecondPresenter_Factory.create(model, () -> (EasypayVipSecondView) view).get();
    }

    /**
     * The setters return the builder for chaining and may be called in any order; a later call
     * replaces an earlier value.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private IView view;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder view(IView view) {
            this.view = view;
            return this;
        }

        public DaggerVipComponent build() {
            return new DaggerVipComponent(this);
        }
    }
}
