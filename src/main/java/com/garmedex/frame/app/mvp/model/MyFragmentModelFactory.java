/*
 * Dagger factory that builds a MyFragmentModel from the repository manager its provider supplies.
 * get() reads the provider each time, so every call returns a new model.
 */
package com.garmedex.frame.app.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyFragmentModelFactory implements Factory<MyFragmentModel> {
  private final Provider<IRepositoryManager> appManagerProvider;

  public MyFragmentModelFactory(Provider<IRepositoryManager> appManagerProvider) {
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public MyFragmentModel get() {
    return newInstance(appManagerProvider.get());
  }

  public static MyFragmentModelFactory create(Provider<IRepositoryManager> appManagerProvider) {
    return new MyFragmentModelFactory(appManagerProvider);
  }

  /**
   * Static path for callers that already hold the manager; it skips the provider.
   */
  public static MyFragmentModel newInstance(IRepositoryManager appManager) {
    return new MyFragmentModel(appManager);
  }
}
