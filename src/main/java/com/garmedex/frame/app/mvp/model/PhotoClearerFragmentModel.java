/*
 * Model for PhotoClearerModelContract that only passes the repository manager to BaseModel and
 * defines no requests of its own.
 */
package com.garmedex.frame.app.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.garmedex.frame.app.mvp.contract.PhotoClearerModelContract;

public class PhotoClearerFragmentModel extends BaseModel implements PhotoClearerModelContract {

    public PhotoClearerFragmentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

}
