package com.dranemex.module.vip.core.contract;

import com.jess.arms.mvp.IModel;

/**
 * Model side of EasypayVipSecondPresenter; EasypayVipSecondModel implements it.
 */
public interface EasypayVipSecondContract extends IModel {
}
