package app.remote;

/**
 * Reads an int from a value of any type, falling back to a default.
 */
public final class IntParser {
    private IntParser() {
    }

    // A Number gives its int value; anything else is parsed from its text, and null or text that
    // is no int gives def.
    public static int parse(Object value, int def) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value == null) {
            return def;
        }
        try {
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
