/*
 * Fills FrameHomeActivity's three @Autowired service fields by looking each one up in ARouter
 * under the path from its annotation, then casting the result to the field's type. The activity
 * triggers this by calling ARouter inject on itself in initData, and ARouter passes the activity
 * in as target.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonservice.generalswitch.service.GeneralSwitchService;
import com.garmedex.armscomponent.commonservice.vip.service.RepairVipInfoService;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;

public class FrameHomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes target is a FrameHomeActivity; passing any other object throws
    // ClassCastException before any field is set.
    FrameHomeActivity substitute = (FrameHomeActivity)target;
    substitute.vipInfoService = (VipInfoService)ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
    substitute.repairVipInfoService = (RepairVipInfoService)ARouter.getInstance().build("/vip/service/RepairVipInfoService").navigation();
    substitute.generalSwitchService = (GeneralSwitchService)ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
