package com.garmedex.frame.app.mvp.model;

import com.jess.arms.integration.k;

import dagger.internal.Factory;

import e.a.a_2;

/**
 * Dagger factory. Each get() builds a new FrameHomeModel from the provider's current value, and
 * nothing is cached here.
 */
public final class FrameHomeModelFactory implements Factory<FrameHomeModel> {
  private final a_2<k> appManagerProvider;

  public FrameHomeModelFactory(a_2<k> appManagerProvider) {
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public FrameHomeModel get() {
    return newInstance(appManagerProvider.get());
  }

  public static FrameHomeModelFactory create(a_2<k> appManagerProvider) {
    return new FrameHomeModelFactory(appManagerProvider);
  }

  /**
   * Lets callers build the model directly, without a provider.
   */
  public static FrameHomeModel newInstance(k appManager) {
    return new FrameHomeModel(appManager);
  }
}
