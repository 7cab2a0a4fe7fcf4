package com.dranemex.module.vip.core.contract;

import com.jess.arms.mvp.IModel;

/**
 * Model side of EasypaySigningPresenter; EasypaySigningModel implements it.
 */
public interface EasypaySigningContract extends IModel {
}
