package android.support.v4.media;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * String-building helpers of this app that R8 moved under this name.
 */
public final class b_2 {

    /** a + b + c in a builder, for the caller to append more. */
    public static StringBuilder n(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static String i(String a, String b, String c) {
        return a + b + c;
    }

    /** Appends the next number of the counter (1, 2, ...) and returns the text. */
    public static String j(AtomicInteger counter, StringBuilder builder) {
        return builder.append(counter.incrementAndGet()).toString();
    }
}
