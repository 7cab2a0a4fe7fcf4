/*
 * Assigns the repair-success activity's @Autowired service fields by resolving each route path
 * through ARouter; the activity triggers it by calling ARouter's inject in initData.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonservice.picrepair.service.PicRepairCreateTaskService;
import com.garmedex.armscomponent.commonservice.generalswitch.service.GeneralSwitchService;

public class EasypayVipForRepairSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is given any other target type.
    EasypayVipForRepairSuccessActivity substitute = (EasypayVipForRepairSuccessActivity)target;
    // Each path must match the name on the corresponding @Autowired field in the activity.
    substitute.generalSwitchService = (GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.picRepairTaskService = (PicRepairCreateTaskService) ARouter.getInstance().build("/pricepair/service/PicRepairCreateTaskService").navigation();
  }
}
