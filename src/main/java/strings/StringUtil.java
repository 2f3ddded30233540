/*
 * Null-tolerant three-part concatenation, e.g. concat("a", null, "c") gives "ac", and three nulls
 * give an empty result.
 */
package strings;

public final class StringUtil {
    /**
     * a + b + c; null parts count as "".
     */
    public static String concat(String a, String b, String c) {
        StringBuilder sb = new StringBuilder();
        if (a != null) sb.append(a);
        if (b != null) sb.append(b);
        if (c != null) sb.append(c);
        return sb.toString();
    }
}
