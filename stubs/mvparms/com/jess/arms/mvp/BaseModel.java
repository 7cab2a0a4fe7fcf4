// Stands in for MVPArms (me.jessyan:arms) BaseModel: gives models the repository manager.
package com.jess.arms.mvp;

import com.jess.arms.integration.IRepositoryManager;

/**
 * Never drops the manager; MVPArms's BaseModel clears it in onDestroy.
 */
public class BaseModel implements IModel {
    protected IRepositoryManager mRepositoryManager;

    public BaseModel(IRepositoryManager repositoryManager) {
        mRepositoryManager = repositoryManager;
    }
}
