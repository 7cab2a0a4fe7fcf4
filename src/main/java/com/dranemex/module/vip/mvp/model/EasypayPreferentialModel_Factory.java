/*
 * Dagger Factory that builds a new EasypayPreferentialModel on every get call, taking the
 * repository manager from the held Provider at that moment. create wraps a Provider in a factory,
 * and newInstance builds the model straight from a manager already obtained.
 */
package com.dranemex.module.vip.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EasypayPreferentialModel_Factory implements Factory<EasypayPreferentialModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public EasypayPreferentialModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public EasypayPreferentialModel get() {
        return newInstance(repositoryManagerProvider.get());
    }

    public static EasypayPreferentialModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
        return new EasypayPreferentialModel_Factory(repositoryManagerProvider);
    }

    public static EasypayPreferentialModel newInstance(IRepositoryManager repositoryManager) {
        return new EasypayPreferentialModel(repositoryManager);
    }
}
