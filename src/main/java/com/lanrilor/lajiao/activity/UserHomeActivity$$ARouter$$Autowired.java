/*
 * Fills UserHomeActivity.userId from the launching intent's "userid" string extra when ARouter
 * injects the activity, after first looking up the SerializationService.
 */
package com.lanrilor.lajiao.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserHomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserHomeActivity substitute = (UserHomeActivity)target;
    // An absent extra yields null, which replaces the field's empty-string default.
    substitute.userId = substitute.getIntent().getStringExtra("userid");
  }
}
