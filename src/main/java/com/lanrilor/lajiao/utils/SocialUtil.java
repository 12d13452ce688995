/*
 * Single holder whose socialHelper is built once from the two app ids when the class loads, so
 * every caller shares that one instance.
 */
package com.lanrilor.lajiao.utils;

import net.arvin.socialhelper.SocialHelper;

/** Holds the one SocialHelper that signs in and shares through WeChat and QQ. */
public final class SocialUtil {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final SocialUtil INSTANCE = new SocialUtil();

    public final SocialHelper socialHelper = new SocialHelper(WX_APP_ID, QQ_APP_ID);

    /**
     * Private so that INSTANCE stays the only object.
     */
    private SocialUtil() {
    }
}
