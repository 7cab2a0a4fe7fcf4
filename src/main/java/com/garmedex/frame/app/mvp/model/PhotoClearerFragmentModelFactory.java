package com.garmedex.frame.app.mvp.model;

import com.jess.arms.integration.k;

import dagger.internal.Factory;

import e.a.a_2;

/**
 * Dagger factory. Each get() builds a new PhotoClearerFragmentModel from the provider's current
 * value, and nothing is cached here.
 */
public final class PhotoClearerFragmentModelFactory implements Factory<PhotoClearerFragmentModel> {
  private final a_2<k> appManagerProvider;

  public PhotoClearerFragmentModelFactory(a_2<k> appManagerProvider) {
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public PhotoClearerFragmentModel get() {
    return newInstance(appManagerProvider.get());
  }

  public static PhotoClearerFragmentModelFactory create(a_2<k> appManagerProvider) {
    return new PhotoClearerFragmentModelFactory(appManagerProvider);
  }

  /**
   * Lets callers build the model directly, without a provider.
   */
  public static PhotoClearerFragmentModel newInstance(k appManager) {
    return new PhotoClearerFragmentModel(appManager);
  }
}
