/*
 * Provides EasypayVipSecondPresenter instances for dependency injection, backed by one provider
 * for the contract model and one for the view. get pulls fresh values from both providers each
 * time and constructs a new presenter via newInstance. create wraps the providers in a factory,
 * and newInstance builds a presenter directly from given arguments.
 */
package com.dranemex.module.vip.mvp.presenter;

import com.dranemex.module.vip.core.contract.EasypayVipSecondContract;
import com.dranemex.module.vip.core.contract.EasypayVipSecondView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EasypayVipSecondPresenter_Factory implements Factory<EasypayVipSecondPresenter> {
  private final Provider<EasypayVipSecondContract> modelProvider;

  private final Provider<EasypayVipSecondView> viewProvider;

  public EasypayVipSecondPresenter_Factory(Provider<EasypayVipSecondContract> modelProvider,
      Provider<EasypayVipSecondView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public EasypayVipSecondPresenter get() {
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static EasypayVipSecondPresenter_Factory create(
      Provider<EasypayVipSecondContract> modelProvider,
      Provider<EasypayVipSecondView> viewProvider) {
    return new EasypayVipSecondPresenter_Factory(modelProvider, viewProvider);
  }

  public static EasypayVipSecondPresenter newInstance(EasypayVipSecondContract model,
      EasypayVipSecondView rootView) {
    return new EasypayVipSecondPresenter(model, rootView);
  }
}
