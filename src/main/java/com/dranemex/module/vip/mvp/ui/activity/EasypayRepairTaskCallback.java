/*
 * Task callback handed to createRepairTask by the repair-success activity; it only keeps that
 * activity in a public final field.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import com.garmedex.armscomponent.commonservice.picrepair.service.PicRepairTaskCallback;

public final class EasypayRepairTaskCallback implements PicRepairTaskCallback {

    public final EasypayVipForRepairSuccessActivity activity;

    public EasypayRepairTaskCallback(EasypayVipForRepairSuccessActivity activity) {
        this.activity = activity;
    }

}
