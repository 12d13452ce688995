// Stand-in for blankj AndroidUtilCode RomUtils: the ROM is told from Build.MANUFACTURER/BRAND.
package com.blankj.utilcode.util;

import android.os.Build;

import java.util.Locale;

public final class RomUtils {
    private RomUtils() {
    }

    public static boolean isHuawei() { return is("huawei", "honor"); }

    public static boolean isXiaomi() { return is("xiaomi", "redmi"); }

    public static boolean isVivo() { return is("vivo"); }

    public static RomInfo getRomInfo() {
        return new RomInfo(Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT));
    }

    private static boolean is(String... names) {
        String m = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String b = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        for (String n : names) {
            if (m.contains(n) || b.contains(n)) return true;
        }
        return false;
    }

    public static final class RomInfo {
        private final String name;

        RomInfo(String name) {
            this.name = name;
        }

        public String getName() { return name; }
    }
}
