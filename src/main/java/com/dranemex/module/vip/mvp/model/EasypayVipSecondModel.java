/*
 * Implements EasypayVipSecondContract as a BaseModel over the injected IRepositoryManager, and
 * adds nothing beyond its constructor.
 */
package com.dranemex.module.vip.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.dranemex.module.vip.core.contract.EasypayVipSecondContract;

public class EasypayVipSecondModel extends BaseModel implements EasypayVipSecondContract {
    public EasypayVipSecondModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
