/*
 * Dagger Factory that returns a fresh EasypayVipSecondModel on each get call, asking the Provider
 * for the repository manager every time. create wraps a Provider, and newInstance takes a manager
 * already resolved.
 */
package com.dranemex.module.vip.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EasypayVipSecondModel_Factory implements Factory<EasypayVipSecondModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public EasypayVipSecondModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public EasypayVipSecondModel get() {
        return newInstance(repositoryManagerProvider.get());
    }

    public static EasypayVipSecondModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
        return new EasypayVipSecondModel_Factory(repositoryManagerProvider);
    }

    public static EasypayVipSecondModel newInstance(IRepositoryManager repositoryManager) {
        return new EasypayVipSecondModel(repositoryManager);
    }
}
