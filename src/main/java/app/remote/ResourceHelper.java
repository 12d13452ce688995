/*
 * Resolves string and colour resource ids through BaseApplication.context, so callers without a
 * Context of their own can use them. An unknown id makes the platform throw.
 */
package app.remote;

import com.dorbero.base.mei.BaseApplication;

/**
 * Strings and colours from the application context.
 */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static String getString(int resId) {
        return BaseApplication.context.getString(resId);
    }

    public static int getColor(int resId) {
        return BaseApplication.context.getColor(resId);
    }
}
