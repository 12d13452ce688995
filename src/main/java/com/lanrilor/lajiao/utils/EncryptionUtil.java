/*
 * Two stateless helpers. One turns ByteEncoder-encoded server values back into text by XOR with
 * the app key bytes. The other signs a gold submission with a SHA-256 digest.
 */
package com.lanrilor.lajiao.utils;

import app.media.AppSecurityUtils;
import app.remote.ByteEncoder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The server's binary-encoded values (keys, copy texts) and the sign of a gold submission.
 */
public class EncryptionUtil {

    /**
     * Reverses CommonAppTools.xorEncryptToString(AppSecurityUtils.privateKey, text): Base64, then
     * XOR with the app key. Text that is not Base64 comes back as it is.
     */
    public static String generateBinaryDecrypt(String data) {
        byte[] raw = data == null ? null : ByteEncoder.decode(data);
        if (raw == null) {
            return data;
        }
        byte[] key = AppSecurityUtils.privateKey.getBytes(StandardCharsets.UTF_8);
        // The key repeats across the data: byte i uses key byte i mod the key length, so with a
        // 4-byte key, byte 5 uses key byte 1.
        for (int i = 0; i < raw.length; i++) {
            raw[i] = (byte) (raw[i] ^ key[i % key.length]);
        }
        return new String(raw, StandardCharsets.UTF_8);
    }

    /** SHA-256 (lower-case hex) of the parts joined with "&", in the order given. */
    public static String generateGoldSign(String... parts) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest(String.join("&", parts).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // Two hex digits per byte, so the result is always 64 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
