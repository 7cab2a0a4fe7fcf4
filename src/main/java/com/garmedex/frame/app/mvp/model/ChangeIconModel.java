/*
 * Gives the change-icon screen a model that satisfies ChangeIconModelContract; the screen's icon
 * choices live in the presenter's list, not here.
 */
package com.garmedex.frame.app.mvp.model;

import com.garmedex.frame.app.mvp.contract.ChangeIconModelContract;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

/** Holds no requests of its own and only passes the repository manager to BaseModel. */
public class ChangeIconModel extends BaseModel implements ChangeIconModelContract {

    public ChangeIconModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
