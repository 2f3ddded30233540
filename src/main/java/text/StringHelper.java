/*
 * Example: concat(null, "x") gives "nullx"; a null b also appends "null".
 */
package text;

public final class StringHelper {

    /** a + b, where a null a reads as "null". */
    public static String concat(String a, String b) {
        return String.valueOf(a) + b;
    }
}
