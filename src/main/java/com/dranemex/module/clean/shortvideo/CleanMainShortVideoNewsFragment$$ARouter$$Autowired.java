/*
 * When ARouter injection runs for a CleanMainShortVideoNewsFragment, inject fills the fragment's
 * switchService by building the "/vip/service/GeneralSwitchService" route and casting what it
 * navigates to. It also looks up a SerializationService and keeps it in a field.
 */
package com.dranemex.module.clean.shortvideo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonservice.generalswitch.service.GeneralSwitchService;

public class CleanMainShortVideoNewsFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CleanMainShortVideoNewsFragment substitute = (CleanMainShortVideoNewsFragment)target;
    substitute.switchService = (GeneralSwitchService)ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation(); 
  }
}
