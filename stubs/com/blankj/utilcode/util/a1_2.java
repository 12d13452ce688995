// Stand-in for blankj AndroidUtilCode RomUtils under its obfuscated name a1_2: the ROM is told from Build.MANUFACTURER/BRAND.
package com.blankj.utilcode.util;

import android.os.Build;

import java.util.Locale;

public final class a1_2 {
    private a1_2() {
    }

    /** isHuawei. */
    public static boolean m() { return is("huawei", "honor"); }

    /** isXiaomi. */
    public static boolean n() { return is("xiaomi", "redmi"); }

    /** isVivo. */
    public static boolean q() { return is("vivo"); }

    /** getRomInfo. */
    public static RomInfo f() {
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

        /** getName. */
        public String d() { return name; }
    }
}
