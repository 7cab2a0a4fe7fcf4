/*
 * Callbacks MyFragmentPresenter uses on the "my" page: the fragment itself and the refreshed VIP
 * info after a successful answer.
 */
package com.garmedex.frame.app.mvp.contract;

import androidx.fragment.app.Fragment;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.jess.arms.mvp.IView;

/** The "my" page as MyFragmentPresenter sees it. */
public interface MyFragmentViewContract extends IView {
    Fragment getFragment();

    /** The refreshed VIP info of an answer with code "200". */
    void updateVipData(VipInfoList.VipInfoListBean vipInfoListBean);
}
