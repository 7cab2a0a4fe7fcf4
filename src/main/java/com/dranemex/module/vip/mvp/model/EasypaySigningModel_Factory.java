/*
 * Dagger Factory that returns a fresh EasypaySigningModel on each get call, asking the Provider
 * for the repository manager every time. create wraps a Provider, and newInstance takes a manager
 * already resolved.
 */
package com.dranemex.module.vip.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EasypaySigningModel_Factory implements Factory<EasypaySigningModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public EasypaySigningModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public EasypaySigningModel get() {
        return newInstance(repositoryManagerProvider.get());
    }

    public static EasypaySigningModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
        return new EasypaySigningModel_Factory(repositoryManagerProvider);
    }

    public static EasypaySigningModel newInstance(IRepositoryManager repositoryManager) {
        return new EasypaySigningModel(repositoryManager);
    }
}
