/*
 * Keeps one process-wide Context in a static field and sets up the shared HTTP client from it. The
 * field is set as early as attachBaseContext and set again in onCreate. initEasyHttp reads the
 * base URL from SPUtils, sets the timeout, then adds the token header. Subclasses supply the user
 * through getUserInfo and call addHttpTokenHeader again whenever the user changes.
 */
package com.dorbero.base.mei;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dorbero.base.mei.entity.IUserInfo;

import http.HttpRequest;

/**
 * The app's base: the global context, the debug flag, and the HTTP client's set-up (base URL from
 * the SP key BASE_URL, the signed-in user's token as a common header).
 */
public abstract class BaseApplication extends Application {
    public static Context context;
    public static boolean isDebug = true;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Assigned here as well as in onCreate, so that Utils.init and any code run before
        // onCreate already find a non-null context.
        context = this;
        Utils.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public abstract IUserInfo getUserInfo();

    public static void initEasyHttp(Application application) {
        if (context == null) {
            context = application;
        }
        // An unset BASE_URL key gives an empty base URL, so this key must be stored before this
        // call runs.
        HttpRequest.setBaseUrl(SPUtils.getInstance().getString("BASE_URL", ""));
        HttpRequest.setTimeOut(15000);
        addHttpTokenHeader();
    }

    /** Sends the signed-in user's token with every request from now on; none when signed out. */
    public static void addHttpTokenHeader() {
        // When context is not a BaseApplication subclass, no user can be asked for, and the header
        // is set to null just as when signed out.
        IUserInfo user = context instanceof BaseApplication ? ((BaseApplication) context).getUserInfo() : null;
        String token = user == null ? null : user.getToken();
        HttpRequest.addCommonHeader("token", TextUtils.isEmpty(token) ? null : token);
    }
}
