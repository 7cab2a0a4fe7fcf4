/*
 * Declares, as an ARouter IProvider, the one call that starts a repair task and reports back
 * through the given callback.
 */
package com.garmedex.armscomponent.commonservice.picrepair.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Creates a picture repair task for a repair type and an uploaded image.
 */
public interface PicRepairCreateTaskService extends IProvider {
    void createRepairTask(String repairType, String imageUrl, PicRepairTaskCallback callback);
}
