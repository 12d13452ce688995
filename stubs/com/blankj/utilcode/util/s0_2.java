// Stand-in for blankj AndroidUtilCode PathUtils under its obfuscated name s0_2.
package com.blankj.utilcode.util;

import java.io.File;

public final class s0_2 {
    private s0_2() {
    }

    /** getExternalAppCachePath, falling back to the internal cache when there is no external storage. */
    public static String b() {
        File dir = Utils.getApp().getExternalCacheDir();
        if (dir == null) dir = Utils.getApp().getCacheDir();
        return dir.getAbsolutePath();
    }
}
