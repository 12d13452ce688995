/*
 * ARouter injector that copies the intent's int extra "type" into CommListActivity.listType. When
 * that extra is absent, getIntExtra returns the field's current value, so the field stays
 * unchanged.
 */
package com.lanrilor.lajiao.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommListActivity substitute = (CommListActivity)target;
    substitute.listType = substitute.getIntent().getIntExtra("type", substitute.listType);
  }
}
