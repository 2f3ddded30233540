/*
 * Fixes the charset for line reading to US-ASCII.
 */
package app.io.linereader;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Util {
    /** The only charset LineReader accepts. */
    public static final Charset CHARSET = StandardCharsets.US_ASCII;
}
