// Stand-in for blankj AndroidUtilCode ConvertUtils.
package com.blankj.utilcode.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ConvertUtils {
    private ConvertUtils() {
    }

    public static int dp2px(float dp) { return SizeUtils.dp2px(dp); }

    public static int px2dp(float px) { return SizeUtils.px2dp(px); }

    /** The stream's bytes; null when the stream is null or cannot be read. */
    public static byte[] inputStream2Bytes(InputStream is) {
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
