/*
 * Converts between bytes and standard Base64 text, using the letters, digits, '+', '/' and '='
 * padding, through two lookup tables built once in the static initializer. encode maps each 3
 * input bytes to 4 characters and pads a 1- or 2-byte tail with "==" or "=". decode drops spaces,
 * tabs, CR and LF, requires a multiple of 4 remaining characters, accepts padding only in the last
 * group, and returns null for null input and for the malformed shapes it checks.
 */
package app.remote;

public final class ByteEncoder {
    /**
     * Maps an ASCII code 0–127 to its 6-bit value, or -1 when the character is outside the
     * alphabet.
     */
    private static byte[] DECODE_TABLE = null;
    private static char[] ENCODE_TABLE = null;
    /**
     * 61 is the ASCII code of '=', the padding character.
     */
    private static char PAD_CHAR = 61;

    static {
        DECODE_TABLE = new byte[128];
        int digit = 0;
        for (int i = 0; i < 128; i++) {
            DECODE_TABLE[i] = -1;
        }
        // Uppercase 'A'–'Z' (codes 65–90) take values 0–25, lowercase 26–51, digits 52–61, and '+'
        // and '/' the last two; ENCODE_TABLE below is filled in the same order so the tables stay
        // inverse.
        for (int ch = 65; ch <= 90; ch++) {
            DECODE_TABLE[ch] = (byte) (ch - 65);
        }
        for (int ch = 97; ch <= 122; ch++) {
            DECODE_TABLE[ch] = (byte) ((ch - 97) + 26);
        }
        for (int ch = 48; ch <= 57; ch++) {
            DECODE_TABLE[ch] = (byte) ((ch - 48) + 52);
        }
        byte[] decodeTable = DECODE_TABLE;
        decodeTable[43] = 62;
        decodeTable[47] = 63;
        ENCODE_TABLE = new char[64];
        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) (i + 65);
        }
        int lowerIndex = 26;
        int letter = 0;
        while (lowerIndex <= 51) {
            ENCODE_TABLE[lowerIndex] = (char) (letter + 97);
            lowerIndex++;
            letter++;
        }
        int digitIndex = 52;
        while (digitIndex <= 61) {
            ENCODE_TABLE[digitIndex] = (char) (digit + 48);
            digitIndex++;
            digit++;
        }
        char[] encodeTable = ENCODE_TABLE;
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    public static byte[] decode(String str) {
        byte[] result = null;
        if (str == null) {
            return null;
        }
        char[] chars = str.toCharArray();
        // Whitespace is squeezed out in place first, so line-wrapped input such as "TW\nFu" counts
        // as 4 characters.
        int length = removeWhitespace(chars);
        if (length % 4 != 0) {
            return null;
        }
        int quadCount = length / 4;
        if (quadCount == 0) {
            return new byte[0];
        }
        // Sized for full 3-byte groups; a padded final group makes the code copy into a shorter
        // array.
        byte[] decoded = new byte[quadCount * 3];
        int charIndex = 0;
        int byteIndex = 0;
        // Every group but the last must hold four alphabet characters; '=' or any other character
        // there makes the whole decode return null.
        for (int quad = 0; quad < quadCount - 1; quad++) {
            int pos = charIndex + 1;
            char ch1 = chars[charIndex];
            if (isValidBase64Char(ch1)) {
                int pos2 = pos + 1;
                char ch2 = chars[pos];
                if (isValidBase64Char(ch2)) {
                    int pos3 = pos2 + 1;
                    char ch3 = chars[pos2];
                    if (isValidBase64Char(ch3)) {
                        charIndex = pos3 + 1;
                        char ch4 = chars[pos3];
                        if (isValidBase64Char(ch4)) {
                            byte[] table = DECODE_TABLE;
                            byte bits1 = table[ch1];
                            byte bits2 = table[ch2];
                            byte bits3 = table[ch3];
                            byte bits4 = table[ch4];
                            int out2 = byteIndex + 1;
                            // The four 6-bit values are regrouped into three bytes: "TWFu" gives
                            // 19, 22, 5, 46, which become 77, 97, 110.
                            decoded[byteIndex] = (byte) ((bits1 << 2) | (bits2 >> 4));
                            int out3 = out2 + 1;
                            decoded[out2] = (byte) (((bits2 & 15) << 4) | ((bits3 >> 2) & 15));
                            byteIndex = out3 + 1;
                            decoded[out3] = (byte) ((bits3 << 6) | bits4);
                            continue;
                        }
                    }
                }
            }
            return null;
        }
        int pos = charIndex + 1;
        char ch1 = chars[charIndex];
        if (isValidBase64Char(ch1)) {
            int pos2 = pos + 1;
            char ch2 = chars[pos];
            if (isValidBase64Char(ch2)) {
                byte[] table = DECODE_TABLE;
                byte bits1 = table[ch1];
                byte bits2 = table[ch2];
                char ch3 = chars[pos2];
                char ch4 = chars[pos2 + 1];
                // The last group takes one of three shapes: four data characters, two data
                // characters plus "==", or three plus "="; any other shape leaves result null.
                if (isValidBase64Char(ch3) && isValidBase64Char(ch4)) {
                    byte bits3 = table[ch3];
                    byte bits4 = table[ch4];
                    int out2 = byteIndex + 1;
                    decoded[byteIndex] = (byte) ((bits1 << 2) | (bits2 >> 4));
                    decoded[out2] = (byte) ((bits3 >> 2) | ((bits2 & 15) << 4));
                    decoded[out2 + 1] = (byte) (bits4 | (bits3 << 6));
                    return decoded;
                } else if (isPadChar(ch3) && isPadChar(ch4)) {
                    // With "==" only 8 bits are used, so the low 4 bits of the second value must
                    // be zero; "TQ==" passes (16 & 15 is 0) and yields the single byte 77.
                    if ((bits2 & 15) != 0) {
                        return null;
                    }
                    int fullLength = (quadCount - 1) * 3;
                    byte[] trimmed = new byte[fullLength + 1];
                    System.arraycopy(decoded, 0, trimmed, 0, fullLength);
                    trimmed[byteIndex] = (byte) ((bits1 << 2) | (bits2 >> 4));
                    return trimmed;
                } else if (!isPadChar(ch3) && isPadChar(ch4)) {
                    byte bits3 = DECODE_TABLE[ch3];
                    // With one "=" only 16 bits are used, so the low 2 bits of the third value
                    // must be zero; "TWE=" has third value 4 and yields 77, 97.
                    if ((bits3 & 3) != 0) {
                        return null;
                    }
                    int fullLength = (quadCount - 1) * 3;
                    result = new byte[fullLength + 2];
                    System.arraycopy(decoded, 0, result, 0, fullLength);
                    result[byteIndex] = (byte) ((bits1 << 2) | (bits2 >> 4));
                    result[byteIndex + 1] = (byte) (((bits2 & 15) << 4) | ((bits3 >> 2) & 15));
                }
            }
        }
        return result;
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        int bitLength = data.length * 8;
        if (bitLength == 0) {
            return "";
        }
        int remainder = bitLength % 24;
        int groups = bitLength / 24;
        // Output length rounds up to whole 4-character groups: 4 bytes are one full group plus 8
        // leftover bits, so 8 characters.
        char[] out = new char[(remainder != 0 ? groups + 1 : groups) * 4];
        int dataIndex = 0;
        int outIndex = 0;
        for (int group = 0; group < groups; group++) {
            int pos = dataIndex + 1;
            byte byte1 = data[dataIndex];
            int pos2 = pos + 1;
            byte byte2 = data[pos];
            dataIndex = pos2 + 1;
            byte byte3 = data[pos2];
            // negative bytes are shifted with sign extension, so the high bits are masked off
            byte high2 = (byte) ((byte2 & -128) == 0 ? byte2 >> 4 : (byte2 >> 4) ^ 240);
            byte high3 = (byte) ((byte3 & -128) == 0 ? byte3 >> 6 : (byte3 >> 6) ^ 252);
            // For byte 0xFF, byte1 >> 2 stays -1 and the XOR with 192 leaves 63, the top six bits
            // read as unsigned.
            byte high1 = (byte) ((byte1 & -128) == 0 ? byte1 >> 2 : (byte1 >> 2) ^ 192);
            byte low3 = (byte) (byte3 & 63);
            int out2 = outIndex + 1;
            char[] table = ENCODE_TABLE;
            // Bytes 77, 97, 110 give indexes 19, 22, 5, 46 and the text "TWFu".
            out[outIndex] = table[high1];
            int out3 = out2 + 1;
            out[out2] = table[((byte1 & 3) << 4) | high2];
            int out4 = out3 + 1;
            out[out3] = table[((byte2 & 15) << 2) | high3];
            outIndex = out4 + 1;
            out[out4] = table[low3];
        }
        // Since the bit length is a multiple of 8, the remainder can only be 0, 8 or 16; 0 needs
        // no tail.
        if (remainder == 8) {
            byte last = data[dataIndex];
            byte high = (byte) ((last & -128) == 0 ? last >> 2 : (last >> 2) ^ 192);
            int out2 = outIndex + 1;
            char[] table = ENCODE_TABLE;
            // One leftover byte fills two characters plus "==": byte 77 gives 19 and (77 << 4) &
            // 63 = 16, so "TQ==".
            out[outIndex] = table[high];
            int out3 = out2 + 1;
            out[out2] = table[(last << 4) & 63];
            out[out3 + 1] = PAD_CHAR;
            out[out3] = PAD_CHAR;
        } else if (remainder == 16) {
            int pos = dataIndex + 1;
            byte byte1 = data[dataIndex];
            byte byte2 = data[pos];
            byte high2 = (byte) ((byte2 & -128) == 0 ? byte2 >> 4 : (byte2 >> 4) ^ 240);
            byte low2 = (byte) ((byte2 << 2) & 63);
            byte high1 = (byte) ((byte1 & -128) == 0 ? byte1 >> 2 : (byte1 >> 2) ^ 192);
            int out2 = outIndex + 1;
            char[] table = ENCODE_TABLE;
            // Two leftover bytes fill three characters plus "=": 77, 97 give 19, 22 and 4, so
            // "TWE=".
            out[outIndex] = table[high1];
            int out3 = out2 + 1;
            out[out2] = table[((byte1 << 4) & 63) | high2];
            out[out3] = table[low2];
            out[out3 + 1] = PAD_CHAR;
        }
        return new String(out);
    }

    private static int removeWhitespace(char[] chars) {
        if (chars == null) {
            return 0;
        }
        int length = chars.length;
        int i = 0;
        int count = 0;
        while (i < length) {
            if (!isWhitespace(chars[i])) {
                // Kept characters are shifted down over removed ones; slots past the returned
                // count hold stale characters, and decode reads only up to the count.
                chars[count] = chars[i];
                count++;
            }
            i++;
        }
        return count;
    }

    private static boolean isValidBase64Char(char c) {
        // The c < 128 test comes first so the table is never indexed past its 128 entries.
        return c < 128 && DECODE_TABLE[c] != -1;
    }

    private static boolean isPadChar(char c) {
        return c == PAD_CHAR;
    }

    private static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }
}
