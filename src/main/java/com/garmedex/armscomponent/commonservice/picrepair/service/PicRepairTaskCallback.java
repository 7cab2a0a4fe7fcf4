package com.garmedex.armscomponent.commonservice.picrepair.service;

/**
 * Handed to PicRepairCreateTaskService.createRepairTask by the page that starts the task.
 */
public interface PicRepairTaskCallback {
}
