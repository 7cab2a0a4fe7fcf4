/*
 * Dagger factory that builds a ChangeIconModel from the repository manager its provider supplies.
 * get() reads the provider on each call, so each call yields a new model.
 */
package com.garmedex.frame.app.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeIconModelFactory implements Factory<ChangeIconModel> {
  private final Provider<IRepositoryManager> appManagerProvider;

  public ChangeIconModelFactory(Provider<IRepositoryManager> appManagerProvider) {
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public ChangeIconModel get() {
    return newInstance(appManagerProvider.get());
  }

  public static ChangeIconModelFactory create(Provider<IRepositoryManager> appManagerProvider) {
    return new ChangeIconModelFactory(appManagerProvider);
  }

  /**
   * Static path for callers that already hold a manager; it skips the provider.
   */
  public static ChangeIconModel newInstance(IRepositoryManager appManager) {
    return new ChangeIconModel(appManager);
  }
}
