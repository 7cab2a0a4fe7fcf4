/*
 * Builds EasypayPreferentialPresenter instances for dependency injection from two providers, one
 * for the contract model and one for the view. get asks both providers on every call and passes
 * their results to newInstance, so each call yields a new presenter. create only wraps the
 * providers, and newInstance builds a presenter from values already in hand.
 */
package com.dranemex.module.vip.mvp.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.dranemex.module.vip.core.contract.EasypayPreferentialContract;
import com.dranemex.module.vip.core.contract.EasypayPreferentialView;

public final class EasypayPreferentialPresenter_Factory implements Factory<EasypayPreferentialPresenter> {
  private final Provider<EasypayPreferentialContract> modelProvider;

  private final Provider<EasypayPreferentialView> viewProvider;

  public EasypayPreferentialPresenter_Factory(Provider<EasypayPreferentialContract> modelProvider,
      Provider<EasypayPreferentialView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public EasypayPreferentialPresenter get() {
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static EasypayPreferentialPresenter_Factory create(
      Provider<EasypayPreferentialContract> modelProvider,
      Provider<EasypayPreferentialView> viewProvider) {
    return new EasypayPreferentialPresenter_Factory(modelProvider, viewProvider);
  }

  public static EasypayPreferentialPresenter newInstance(EasypayPreferentialContract model,
      EasypayPreferentialView rootView) {
    return new EasypayPreferentialPresenter(model, rootView);
  }
}
