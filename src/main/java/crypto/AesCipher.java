/*
 * Packs text into Base64 of IV plus CBC ciphertext, and unpacks it with a key given as Base64.
 * Keys come from parseKey, or from createKey for an arbitrary token; encrypt takes a parsed key,
 * while decrypt parses its key string itself.
 */
package crypto;

import app.remote.ByteEncoder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128/CBC/PKCS5 with a random IV in front of the ciphertext, Base64 (ByteEncoder) text on the
 * wire. A key travels as the Base64 of its 16, 24 or 32 bytes; createKey turns any token into
 * such a key.
 */
public class AesCipher {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Derives a key (Base64 of 16 bytes) from any token: the first half of its SHA-256. */
    public static String createKey(String token) throws Exception {
        // The token's UTF-8 bytes are hashed to 32 bytes, and the first 16 make an AES-128 key.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(token.getBytes(StandardCharsets.UTF_8));
        return ByteEncoder.encode(Arrays.copyOf(hash, 16));
    }

    /** Parses a Base64 key; anything that is not 16, 24 or 32 bytes is refused. */
    public static SecretKeySpec parseKey(String key) {
        byte[] raw = key == null ? null : ByteEncoder.decode(key);
        // Decoding failure and wrong lengths both end in the same exception.
        if (raw == null || (raw.length != 16 && raw.length != 24 && raw.length != 32)) {
            throw new IllegalArgumentException("not an AES key");
        }
        return new SecretKeySpec(raw, "AES");
    }

    public static String encrypt(SecretKeySpec key, String content) throws Exception {
        // A fresh IV per call makes the same text encrypt differently each time.
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        // Layout: IV in bytes 0–15, ciphertext after it. PKCS5 always adds padding, so 16 bytes of
        // text give a 32-byte body and 48 bytes in all.
        byte[] out = new byte[16 + body.length];
        System.arraycopy(iv, 0, out, 0, 16);
        System.arraycopy(body, 0, out, 16, body.length);
        return ByteEncoder.encode(out);
    }

    public static String decrypt(String key, String data) throws Exception {
        byte[] raw = ByteEncoder.decode(data);
        // At least the IV plus one cipher block is needed, which is 32 bytes.
        if (raw == null || raw.length < 32) {
            throw new IllegalArgumentException("not AES data");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, parseKey(key), new IvParameterSpec(raw, 0, 16));
        // A wrong key usually fails the padding check here and throws.
        return new String(cipher.doFinal(raw, 16, raw.length - 16), StandardCharsets.UTF_8);
    }
}
