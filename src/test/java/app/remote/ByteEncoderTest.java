/*
 * Checks that ByteEncoder produces exactly the standard Base64 of java.util.Base64, decodes it
 * back, and returns null for bad input.
 */
package app.remote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class ByteEncoderTest {
    @Test
    public void encodesAndDecodesEveryPaddingShape() {
        // Inputs of 0 to 3 bytes, plus two whose UTF-8 lengths (8 and 16) leave remainders 2 and
        // 1, cover every padding case.
        for (String s : new String[] {"", "M", "Ma", "Man", "léger\u00ff", "any carnal pleas"}) {
            byte[] raw = s.getBytes(StandardCharsets.UTF_8);
            String encoded = ByteEncoder.encode(raw);
            assertEquals(java.util.Base64.getEncoder().encodeToString(raw), encoded);
            assertArrayEquals(raw, ByteEncoder.decode(encoded));
        }
        // Whitespace inside the text is skipped on decode.
        assertArrayEquals("Man".getBytes(StandardCharsets.UTF_8), ByteEncoder.decode(" TW\r\nFu\t"));
    }

    @Test
    public void rejectsMalformedInput() {
        assertNull(ByteEncoder.encode(null));
        assertNull(ByteEncoder.decode(null));
        // Each of these returns null: a length that is not a multiple of four, a character outside
        // the alphabet, padded groups with leftover bits set, and padding before the end.
        assertNull(ByteEncoder.decode("TWF"));
        assertNull(ByteEncoder.decode("TW*u"));
        assertNull(ByteEncoder.decode("QR=="));
        assertNull(ByteEncoder.decode("QUJ="));
        assertNull(ByteEncoder.decode("Q=Q="));
    }
}
