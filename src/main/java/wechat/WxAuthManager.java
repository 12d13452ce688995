/*
 * Creates the WeChat API object with the application context and SocialUtil.WX_APP_ID. Each
 * register call replaces the earlier object in the static field.
 */
package wechat;

import android.app.Activity;

import com.lanrilor.lajiao.utils.SocialUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Connects the WeChat callback activity to the WeChat API under the app's id. */
public class WxAuthManager {
    private static IWXAPI api;

    public static void register(Activity activity) {
        api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), SocialUtil.WX_APP_ID);
    }
}
