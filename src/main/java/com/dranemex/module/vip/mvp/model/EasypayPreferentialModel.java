/*
 * Implements EasypayPreferentialContract as a BaseModel over the injected IRepositoryManager, and
 * adds nothing beyond its constructor.
 */
package com.dranemex.module.vip.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.dranemex.module.vip.core.contract.EasypayPreferentialContract;

public class EasypayPreferentialModel extends BaseModel implements EasypayPreferentialContract {
    public EasypayPreferentialModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
