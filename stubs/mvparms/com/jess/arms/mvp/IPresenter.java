// Stands in for MVPArms (me.jessyan:arms) IPresenter: BaseActivity/BaseFragment destroy it with
// their view.
package com.jess.arms.mvp;

/**
 * Lacks the onStart that MVPArms's IPresenter also declares.
 */
public interface IPresenter {
    void onDestroy();
}
