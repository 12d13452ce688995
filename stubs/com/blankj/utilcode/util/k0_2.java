// Stand-in for blankj AndroidUtilCode RegexUtils under its obfuscated name k0_2.
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class k0_2 {
    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^1\\d{10}$");

    private k0_2() {
    }

    /** isMobileSimple: 11 digits starting with 1. */
    public static boolean b(CharSequence input) { return input != null && MOBILE_SIMPLE.matcher(input).matches(); }
}
