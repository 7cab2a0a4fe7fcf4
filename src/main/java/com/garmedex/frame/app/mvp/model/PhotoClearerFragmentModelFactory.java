/*
 * Dagger factory that produces a PhotoClearerFragmentModel from the repository manager its
 * provider supplies. get() reads the provider on each call, so each call returns a new model
 * instead of a shared one.
 */
package com.garmedex.frame.app.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoClearerFragmentModelFactory implements Factory<PhotoClearerFragmentModel> {
  private final Provider<IRepositoryManager> appManagerProvider;

  public PhotoClearerFragmentModelFactory(Provider<IRepositoryManager> appManagerProvider) {
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public PhotoClearerFragmentModel get() {
    return newInstance(appManagerProvider.get());
  }

  public static PhotoClearerFragmentModelFactory create(Provider<IRepositoryManager> appManagerProvider) {
    return new PhotoClearerFragmentModelFactory(appManagerProvider);
  }

  /**
   * Static path for callers that already hold the manager; the provider is not used.
   */
  public static PhotoClearerFragmentModel newInstance(IRepositoryManager appManager) {
    return new PhotoClearerFragmentModel(appManager);
  }
}
