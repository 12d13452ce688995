/*
 * Copies the int intent extra "active" into WalletActivity.todayActivation. The field's current
 * value is passed as the default, so a missing extra leaves it at its initial 0.
 */
package com.lanrilor.lajiao.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WalletActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WalletActivity substitute = (WalletActivity)target;
    substitute.todayActivation = substitute.getIntent().getIntExtra("active", substitute.todayActivation);
  }
}
