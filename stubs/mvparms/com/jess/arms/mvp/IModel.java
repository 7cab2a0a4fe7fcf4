// Stands in for MVPArms (me.jessyan:arms) IModel: the model side of a presenter.
package com.jess.arms.mvp;

/**
 * Empty here; MVPArms's IModel declares onDestroy, which its presenter calls.
 */
public interface IModel {
}
