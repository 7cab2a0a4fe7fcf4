package com.dranemex.module.clean.shortvideo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

public class CleanMainShortVideoNewsFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = c.a.a.a.b.a_2.c().g(SerializationService.class);
    CleanMainShortVideoNewsFragment substitute = (CleanMainShortVideoNewsFragment)target;
    // Fills switchService from the path in the fragment's @Autowired. dealNoGarbageFinishLogic
    // treats a null value as the switch being off.
    substitute.switchService = (GeneralSwitchService)c.a.a.a.b.a_2.c().a("/vip/service/GeneralSwitchService").navigation(); 
  }
}
