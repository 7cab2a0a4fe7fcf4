/*
 * Supplies EasypaySigningPresenter instances for dependency injection from a model provider and a
 * view provider. get queries both providers on each call and constructs a fresh presenter through
 * newInstance. create just stores the two providers in a new factory, and newInstance builds a
 * presenter from a model and view the caller already holds.
 */
package com.dranemex.module.vip.mvp.presenter;

import com.dranemex.module.vip.core.contract.EasypaySigningContract;
import com.dranemex.module.vip.core.contract.EasypaySigningView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EasypaySigningPresenter_Factory implements Factory<EasypaySigningPresenter> {
  private final Provider<EasypaySigningContract> modelProvider;

  private final Provider<EasypaySigningView> viewProvider;

  public EasypaySigningPresenter_Factory(Provider<EasypaySigningContract> modelProvider,
      Provider<EasypaySigningView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public EasypaySigningPresenter get() {
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static EasypaySigningPresenter_Factory create(
      Provider<EasypaySigningContract> modelProvider,
      Provider<EasypaySigningView> viewProvider) {
    return new EasypaySigningPresenter_Factory(modelProvider, viewProvider);
  }

  public static EasypaySigningPresenter newInstance(EasypaySigningContract model,
      EasypaySigningView rootView) {
    return new EasypaySigningPresenter(model, rootView);
  }
}
