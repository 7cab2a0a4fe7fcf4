/*
 * Implements EasypaySigningContract as a BaseModel over the injected IRepositoryManager, with no
 * members beyond its constructor.
 */
package com.dranemex.module.vip.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.dranemex.module.vip.core.contract.EasypaySigningContract;

public class EasypaySigningModel extends BaseModel implements EasypaySigningContract {
    public EasypaySigningModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
