package com.garmedex.frame.app.mvp.model;

import com.jess.arms.integration.k;

import dagger.internal.Factory;

import e.a.a_2;

/**
 * Dagger factory. Each get() builds a new ChangeIconModel from the provider's current value, and
 * nothing is cached here.
 */
public final class ChangeIconModelFactory implements Factory<ChangeIconModel> {
  private final a_2<k> appManagerProvider;

  public ChangeIconModelFactory(a_2<k> appManagerProvider) {
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public ChangeIconModel get() {
    return newInstance(appManagerProvider.get());
  }

  public static ChangeIconModelFactory create(a_2<k> appManagerProvider) {
    return new ChangeIconModelFactory(appManagerProvider);
  }

  /**
   * Lets callers build the model directly, without a provider.
   */
  public static ChangeIconModel newInstance(k appManager) {
    return new ChangeIconModel(appManager);
  }
}
