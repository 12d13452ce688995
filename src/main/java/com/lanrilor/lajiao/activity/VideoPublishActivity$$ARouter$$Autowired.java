/*
 * Copies the "media" parcelable and the "from" string extras of the launching intent into the
 * matching fields of a VideoPublishActivity, so inject must run before those fields are read.
 */
package com.lanrilor.lajiao.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.entity.LocalMedia;

public class VideoPublishActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoPublishActivity substitute = (VideoPublishActivity)target;
    substitute.media = substitute.getIntent().getParcelableExtra("media");
    substitute.from = substitute.getIntent().getStringExtra("from");
  }
}
