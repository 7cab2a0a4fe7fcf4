/*
 * Model for MyFragmentModelContract that only passes the repository manager to BaseModel and
 * declares no requests of its own.
 */
package com.garmedex.frame.app.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.garmedex.frame.app.mvp.contract.MyFragmentModelContract;

public class MyFragmentModel extends BaseModel implements MyFragmentModelContract {

    public MyFragmentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

}
