// Stand-in for blankj AndroidUtilCode ClipboardUtils under its obfuscated name m_2.
package com.blankj.utilcode.util;

public final class m_2 {
    private m_2() {
    }

    /** copyText. */
    public static void b(CharSequence text) { ClipboardUtils.copyText(text); }

    /** clear. */
    public static void a() { ClipboardUtils.clear(); }

    /** getText: "" when the clipboard holds no text. */
    public static CharSequence c() { return ClipboardUtils.getText(); }
}
