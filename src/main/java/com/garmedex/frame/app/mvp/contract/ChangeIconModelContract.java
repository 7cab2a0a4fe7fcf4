package com.garmedex.frame.app.mvp.contract;

import com.jess.arms.mvp.IModel;

/** The change-icon screen's model: it makes no requests of its own. */
public interface ChangeIconModelContract extends IModel {
}
