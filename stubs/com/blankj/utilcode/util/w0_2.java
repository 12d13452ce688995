// Stand-in for blankj AndroidUtilCode (obfuscated w0_2): blank-string check used on typed input.
package com.blankj.utilcode.util;

public final class w0_2 {
    private w0_2() {
    }

    /** True when the text is null, empty or only whitespace. */
    public static boolean d(String s) { return s == null || s.trim().isEmpty(); }
}
