package com.garmedex.frame.app.mvp.contract;

import com.jess.arms.mvp.IModel;

/** The HD-repair page's model: it makes no requests of its own. */
public interface PhotoClearerModelContract extends IModel {
}
