package com.dranemex.module.vip.core.contract;

import com.jess.arms.mvp.IModel;

/**
 * Model side of EasypayPreferentialPresenter; EasypayPreferentialModel implements it.
 */
public interface EasypayPreferentialContract extends IModel {
}
