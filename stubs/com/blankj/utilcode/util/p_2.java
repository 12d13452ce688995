// Stand-in for blankj AndroidUtilCode ConvertUtils under its obfuscated name p_2.
package com.blankj.utilcode.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class p_2 {
    private p_2() {
    }

    /** dp2px. */
    public static int c(float dp) { return SizeUtils.dp2px(dp); }

    /** px2dp. */
    public static int f(float px) { return SizeUtils.px2dp(px); }

    /** inputStream2Bytes: null when the stream is null or cannot be read. */
    public static byte[] e(InputStream is) {
        if (is == null) return null;
        try (InputStream in = is) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
