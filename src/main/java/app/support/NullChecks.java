/*
 * Static guards that throw when a value is null, after removing the NullChecks frames from the
 * exception's stack trace so the top frame is the code that called the check. The four check
 * methods differ only in exception type and message: no message, "<name> must not be null", or a
 * parameter message that names a method taken from the current thread's stack. areEqual and concat
 * are small helpers outside the throwing path.
 */
package app.support;

import java.util.Arrays;

import text.StringHelper;

public final class NullChecks {

    /**
     * Null-tolerant equality: two nulls are equal, null against non-null is not, and otherwise
     * a.equals(b) decides.
     */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static void checkStateNotNull(Object obj, String str) {
        if (obj != null) {
            return;
        }
        IllegalStateException illegalStateException = new IllegalStateException(StringHelper.concat(str, " must not be null"));
        NullChecks.trimStackTrace(illegalStateException);
        throw illegalStateException;
    }

    public static void checkNotNull(Object obj) {
        if (obj != null) {
            return;
        }
        NullPointerException nullPointerException = new NullPointerException();
        NullChecks.trimStackTrace(nullPointerException);
        throw nullPointerException;
    }

    public static void checkNotNull(Object obj, String str) {
        if (obj != null) {
            return;
        }
        NullPointerException nullPointerException = new NullPointerException(StringHelper.concat(str, " must not be null"));
        NullChecks.trimStackTrace(nullPointerException);
        throw nullPointerException;
    }

    public static void checkParameterNotNull(Object obj, String str) {
        if (obj != null) {
            return;
        }
        NullPointerException nullPointerException = new NullPointerException(NullChecks.buildParameterMessage(str));
        NullChecks.trimStackTrace(nullPointerException);
        throw nullPointerException;
    }

    public static void checkArgumentNotNull(Object obj, String str) {
        if (obj != null) {
            return;
        }
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException(NullChecks.buildParameterMessage(str));
        NullChecks.trimStackTrace(illegalArgumentException);
        throw illegalArgumentException;
    }

    public static String buildParameterMessage(String paramName) {
        // Index 4 counts a fixed number of frames up from getStackTrace, so the named method
        // depends on this being reached through exactly one check method.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        return "Parameter specified as non-null is null: method "
                + caller.getClassName() + "." + caller.getMethodName()
                + ", parameter " + paramName;
    }

    public static void trimStackTrace(RuntimeException ex) {
        String name = NullChecks.class.getName();
        StackTraceElement[] elements = ex.getStackTrace();
        // Starting at -1 means that if no NullChecks frame is found, the copy starts at 0 and
        // keeps the whole trace.
        int i = -1;
        int count = elements.length;
        // The last match wins, so every frame up to the deepest NullChecks frame is dropped.
        for (int j = 0; j < count; ++j) {
            if (name.equals(elements[j].getClassName())) {
                i = j;
            }
        }
        // Example: [NullChecks.checkNotNull, Foo.bar, Main.main] gives i = 0 and leaves [Foo.bar,
        // Main.main].
        ex.setStackTrace(Arrays.copyOfRange(elements, i + 1, count));
    }

    /**
     * The string comes first, so concat(5, "n=") returns "n=5", and a null obj appends "null".
     */
    public static String concat(Object obj, String str) {
        return str + obj;
    }
}
