/*
 * Dagger factory that creates a FrameHomeModel from the repository manager its provider supplies.
 * get() asks the provider again and builds a new model on every call.
 */
package com.garmedex.frame.app.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FrameHomeModelFactory implements Factory<FrameHomeModel> {
  private final Provider<IRepositoryManager> appManagerProvider;

  public FrameHomeModelFactory(Provider<IRepositoryManager> appManagerProvider) {
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public FrameHomeModel get() {
    return newInstance(appManagerProvider.get());
  }

  public static FrameHomeModelFactory create(Provider<IRepositoryManager> appManagerProvider) {
    return new FrameHomeModelFactory(appManagerProvider);
  }

  /**
   * Static path for callers that already hold the manager, bypassing the provider.
   */
  public static FrameHomeModel newInstance(IRepositoryManager appManager) {
    return new FrameHomeModel(appManager);
  }
}
