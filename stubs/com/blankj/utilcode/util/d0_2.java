// Stand-in for blankj AndroidUtilCode EncryptUtils under its obfuscated name d0_2, on java.security.
package com.blankj.utilcode.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class d0_2 {
    private d0_2() {
    }

    /** encryptMD5ToString: upper-case hex; "" for null. */
    public static String d(String data) {
        if (data == null) return "";
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
