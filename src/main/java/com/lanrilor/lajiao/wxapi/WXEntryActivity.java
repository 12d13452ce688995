package com.lanrilor.lajiao.wxapi;

import wechat.WxAuthManager;

import android.os.Bundle;

import com.lanrilor.lajiao.utils.SocialUtil;

import net.arvin.socialhelper.SocialHelper;
import net.arvin.socialhelper.WXHelperActivity;

/**
 * Activity built on WXHelperActivity that registers itself with WxAuthManager after the base
 * onCreate and supplies the base class with the shared SocialHelper held by SocialUtil.
 */
public class WXEntryActivity extends WXHelperActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WxAuthManager.register(this);
    }

    @Override
    protected SocialHelper getSocialHelper() {
        return SocialUtil.INSTANCE.socialHelper;
    }
}
