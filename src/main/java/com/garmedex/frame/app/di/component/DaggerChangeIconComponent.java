/*
 * Hand-wired injector for the change-icon screen: the Builder collects the AppComponent and the
 * view. inject creates the presenter through ChangeIconModelFactory, then hands it one empty list
 * and an adapter built over that same list. Because the presenter and the adapter share one list
 * object, icons the presenter adds later appear in the grid once the adapter is notified.
 */
package com.garmedex.frame.app.di.component;

import com.garmedex.frame.app.mvp.contract.ChangeIconViewContract;
import com.garmedex.frame.app.mvp.model.ChangeIconModelFactory;
import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;
import com.garmedex.frame.app.mvp.presenter.ChangeIconPresenter;
import com.garmedex.frame.app.mvp.ui.activity.ChangeIconActivity;
import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * The change-icon screen's component, written by hand: builds the model and the presenter, and
 * gives the presenter its icon list and the adapter over it.
 */
public final class DaggerChangeIconComponent {
    private final AppComponent appComponent;
    private final ChangeIconViewContract view;

    private DaggerChangeIconComponent(Builder builder) {
        appComponent = builder.appComponent;
        view = builder.view;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(ChangeIconActivity activity) {
        List<ChangeIconBean> iconList = new ArrayList<>();
        // The repository manager goes in as a bound method reference rather than as its value, so
        // a null appComponent throws here at once.
        ChangeIconPresenter presenter = new ChangeIconPresenter(ChangeIconModelFactory.create(appComponent::repositoryManager).get(), view);
        // Must stay the same object as the adapter's list, because ChangeIconActivity takes grid
        // positions and looks up the tapped alias in presenter.iconList.
        presenter.iconList = iconList;
        presenter.adapter = new ChangeIconAdapter(iconList);
        activity.mPresenter = presenter;
    }

    public static final class Builder {
        private AppComponent appComponent;
        private ChangeIconViewContract view;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder view(ChangeIconViewContract view) {
            this.view = view;
            return this;
        }

        public DaggerChangeIconComponent build() {
            return new DaggerChangeIconComponent(this);
        }
    }
}
