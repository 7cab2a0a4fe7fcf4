/*
 * Wraps the package type in a new SwitchBean and leaves every other field unset.
 */
package com.garmedex.frame.app.util;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;

/** Builds the body of the home screen's switch-config request. */
public class HomeSwitchProvider {
    public static SwitchBean createSwitchBean(int packageType) {
        SwitchBean switchBean = new SwitchBean();
        switchBean.setPackageType(packageType);
        return switchBean;
    }
}
