package com.garmedex.frame.app.mvp.model;

import com.jess.arms.integration.k;

import dagger.internal.Factory;

import e.a.a_2;

/**
 * Dagger factory. Each get() builds a new MyFragmentModel from the provider's current value, and
 * nothing is cached here.
 */
public final class MyFragmentModelFactory implements Factory<MyFragmentModel> {
  private final a_2<k> appManagerProvider;

  public MyFragmentModelFactory(a_2<k> appManagerProvider) {
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public MyFragmentModel get() {
    return newInstance(appManagerProvider.get());
  }

  public static MyFragmentModelFactory create(a_2<k> appManagerProvider) {
    return new MyFragmentModelFactory(appManagerProvider);
  }

  /**
   * Lets callers build the model directly, without a provider.
   */
  public static MyFragmentModel newInstance(k appManager) {
    return new MyFragmentModel(appManager);
  }
}
