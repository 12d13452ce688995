// Stand-in for blankj AndroidUtilCode PathUtils.
package com.blankj.utilcode.util;

import java.io.File;

public final class PathUtils {
    private PathUtils() {
    }

    /** The external app cache, falling back to the internal cache when there is no external storage. */
    public static String getExternalAppCachePath() {
        File dir = Utils.getApp().getExternalCacheDir();
        if (dir == null) dir = Utils.getApp().getCacheDir();
        return dir.getAbsolutePath();
    }
}
